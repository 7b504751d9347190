/*
 * Only kind 28 is tested, and it reads argument as a Bundle; every other kind, not just 29, takes
 * the counter path and reads argument as a WeakContextRef, so kind and argument must be paired
 * when the task is built.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import es.garterio.stickereditor.MagicStickerEditor;
import es.garterio.stickereditor.MainActivity;

/**
 * MainActivity's deferred tasks: 28 handles the launch intent after a restore; 29 counts this
 * launch towards the review request, off the main thread.
 */
public final class ActivityTask implements Runnable {
    public final MainActivity activity;
    public final int kind;
    public final Object argument;

    public ActivityTask(MainActivity activity, int kind, Object argument) {
        this.activity = activity;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (kind == 28) {
            activity.handleLaunchIntent((Bundle) argument);
            return;
        }
        // The context may be gone by the time the task runs, and then nothing is counted.
        Context context = ((WeakContextRef) argument).get();
        if (context != null) {
            MagicStickerEditor application = (MagicStickerEditor) context.getApplicationContext();
            // Reads "review_counter" from the package-named preferences, 0 when absent, and hands
            // one more to saveCounter under "review"; e.g. a stored 4 is passed on as 5.
            int launches = application.getSharedPreferences(application.getPackageName(), Context.MODE_PRIVATE).getInt("review".concat("_counter"), 0);
            application.saveCounter(launches + 1, "review");
        }
    }
}
