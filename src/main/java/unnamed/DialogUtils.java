package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

/**
 * Shows and dismisses dialogs only while their activity is alive, so a late call never throws.
 */
public final class DialogUtils {
    public static void show(Dialog dialog, Context context) {
        if (dialog != null && !(context instanceof Activity && ((Activity) context).isFinishing())) {
            dialog.show();
        }
    }

    /** Shows a message dialog with the title, unless the fragment manager has saved its state. */
    public static void show(FragmentManager fragmentManager, String title, String message) {
        if (!fragmentManager.isStateSaved()) {
            MessageDialogFragment.newInstance(title, message).show(fragmentManager, "message-dialog");
        }
    }

    public static void dismiss(Dialog dialog, Context context) {
        if (dialog != null && dialog.isShowing()
                && !(context instanceof Activity && ((Activity) context).isDestroyed())) {
            dialog.dismiss();
        }
    }
}
