package unnamed;

import android.app.Activity;

import androidx.core.content.ContextCompat;

/**
 * Colours the status bar of an activity.
 */
public final class WindowUtils {
    public static void applyStatusBarTheme(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
