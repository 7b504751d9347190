/*
 * Every close goes through the static dismiss. It looks the dialog up by tag in the given fragment
 * manager, so any helper with the same manager and tag can close it. show() builds a
 * ProgressFragment that carries the loading message in its arguments. Being a CompletionListener,
 * the helper closes the dialog when a job finishes. fail() also shows a long toast.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Shows a modal progress dialog, under its tag, with the loading message while a task runs;
 * dismiss() closes it, and fail() closes it and shows the error message.
 */
public final class ProgressDialogHelper implements CompletionListener {
    public final FragmentActivity activity;
    public final FragmentManager fragmentManager;
    public final String tag;
    public final String loadingMessage;
    public final String errorMessage;

    public ProgressDialogHelper(FragmentActivity activity, FragmentManager fragmentManager, String tag, String loadingMessage, String errorMessage) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.tag = tag;
        this.loadingMessage = loadingMessage;
        this.errorMessage = errorMessage;
    }

    /** Closes the progress dialog shown under the tag, if there is one. */
    public static void dismiss(FragmentManager fragmentManager, String tag) {
        Fragment dialog = fragmentManager.findFragmentByTag(tag);
        // Does nothing when the tag is absent or names a fragment that is not a dialog.
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismissAllowingStateLoss();
        }
    }

    public final void show() {
        ProgressFragment dialog = new ProgressFragment();
        Bundle arguments = new Bundle();
        arguments.putString("message", loadingMessage);
        dialog.setArguments(arguments);
        // Not cancelable, so back presses and outside taps leave it open. Only dismiss closes it.
        dialog.setCancelable(false);
        // Once state is saved, show() would throw, so the dialog is skipped. A later dismiss then
        // finds nothing to close.
        if (!fragmentManager.isStateSaved()) {
            dialog.show(fragmentManager, tag);
        }
    }

    public final void dismiss() {
        dismiss(fragmentManager, tag);
    }

    /** A finished job closes the dialog. */
    @Override
    public final void onComplete() {
        dismiss();
    }

    public final void fail() {
        dismiss();
        // A finishing activity gets no toast.
        if (!activity.isFinishing()) {
            Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    /** The dialog: a spinner beside the message. */
    public static final class ProgressFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            LinearLayout content = new LinearLayout(requireContext());
            // 24 dp in pixels: at density 2.0 this is 48 px.
            int padding = Math.round(24 * getResources().getDisplayMetrics().density);
            content.setPadding(padding, padding, padding, padding);
            content.addView(new ProgressBar(requireContext()));
            TextView text = new TextView(requireContext());
            text.setText(requireArguments().getString("message"));
            // Left padding only, which puts the same gap between the spinner and the text.
            text.setPadding(padding, 0, 0, 0);
            content.addView(text);
            // The spinner and text sit side by side because a LinearLayout is horizontal by
            // default.
            return new AlertDialog.Builder(requireContext()).setView(content).create();
        }
    }
}
