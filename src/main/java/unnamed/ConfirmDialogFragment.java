/*
 * Shows a cancel/OK confirmation dialog and reports the choice to its target fragment through
 * onActivityResult. It must be built with newInstance, because onCreateDialog reads the title id
 * and message from the arguments that newInstance stores.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class ConfirmDialogFragment
        extends DialogFragment {

    /**
     * Set only by the OK button; cancel, back or tapping outside leave it false.
     */
    public boolean confirmed;

    public static ConfirmDialogFragment newInstance(int titleId, String message) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("title_id", titleId);
        bundle.putString("message", message);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        int titleId = this.requireArguments().getInt("title_id");
        String message = this.requireArguments().getString("message");
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext());
        builder.setMessage(message);
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> this.confirmed = true);
        // A title id of 0 means the dialog has no title.
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        return builder.create();
    }

    // Reports the result to the target fragment: -1 when confirmed, 0 otherwise.
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (this.getTargetFragment() != null && this.getTargetFragment().getActivity() != null) {
            // -1 and 0 are the values of Activity.RESULT_OK and RESULT_CANCELED; nothing is
            // reported when the target or its activity is gone.
            int resultCode = this.confirmed ? -1 : 0;
            this.getTargetFragment().onActivityResult(this.getTargetRequestCode(), resultCode, null);
        }
    }
}
