package unnamed;

import android.content.Context;

/**
 * Starts the ads SDK off the main thread (StickerTask 3) and reports back through taskRunner's
 * main thread.
 */
public final class AdsInitializer {
    public final TaskRunner taskRunner;

    public AdsInitializer(TaskRunner taskRunner) {
        this.taskRunner = taskRunner;
    }

    /** Starts the SDK for the screen; the listener hears of it on the main thread while the screen lives. */
    public final void initialize(Context context, ResultCallback listener) {
        taskRunner.networkExecutor.execute(new StickerTask(this, new WeakContextRef(context), context.getApplicationContext(), listener, 3));
    }
}
