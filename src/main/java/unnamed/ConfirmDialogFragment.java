package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class ConfirmDialogFragment
        extends DialogFragment {

    public boolean confirmed;

    public static ConfirmDialogFragment newInstance(int n, String string) {
        ConfirmDialogFragment fragmentConfirmDialogFragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("title_id", n);
        bundle.putString("message", string);
        fragmentConfirmDialogFragment.d0(bundle);
        return fragmentConfirmDialogFragment;
    }

    @Override
    public final Dialog l0(Bundle bundle) {
        int titleId = this.Y().getInt("title_id");
        String message = this.Y().getString("message");
        AlertBuilder builder = new AlertBuilder(this.X());
        builder.setMessage(message);
        AlertParams params = (AlertParams)builder.params;
        params.negativeButtonText = params.context.getText(android.R.string.cancel);
        ((AlertParams)builder.params).negativeButtonListener = null;
        builder.setPositiveListener(new DialogButtonListener(2, this));
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        return builder.create();
    }

    // Reports the result to the target fragment: -1 when confirmed, 0 otherwise.
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (this.y(true) != null && this.y(true).t() != null) {
            int n4 = this.confirmed ? -1 : 0;
            this.y(true).H(this.z(), n4, null);
        }
    }
}
