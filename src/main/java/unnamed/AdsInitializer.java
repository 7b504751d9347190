package unnamed;

/**
 * Starts the ads SDK off the main thread (StickerTask 3) and reports back through taskRunner's
 * main thread.
 */
public final class AdsInitializer {
    public final TaskRunner taskRunner;

    public AdsInitializer(TaskRunner taskRunner) {
        this.taskRunner = taskRunner;
    }
}
