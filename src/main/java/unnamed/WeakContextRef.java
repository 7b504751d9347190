package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * A weak reference to the screen that started a background task, so the task does not keep the
 * screen alive.
 */
public final class WeakContextRef extends WeakReference<Context> {
    public WeakContextRef(Context context) {
        super(context);
    }
}
