package unnamed;

/**
 * What a background job hands its end to: the activity that started it and the listener to tell
 * when it is done. kind names the job (7: the first-run move of the legacy packs, StickerTask 6).
 */
public final class ProgressCallback {
    public final Object activity;
    public final int kind;
    public final Object listener;

    public ProgressCallback(Object activity, int kind, Object listener) {
        this.activity = activity;
        this.kind = kind;
        this.listener = listener;
    }
}
