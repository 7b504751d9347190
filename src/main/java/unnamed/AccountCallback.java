package unnamed;

import android.widget.Toast;

import es.garterio.stickereditor.R;

/**
 * Kind 3: the answer to an account-restore request. On success the e-mail is kept as the
 * account and the user is told to check the mail; otherwise the error is shown.
 */
public final class AccountCallback {
    public final ImporterFragment fragment;
    public final String email;
    public final int kind;

    public AccountCallback(ImporterFragment fragment, String email, int kind) {
        this.fragment = fragment;
        this.email = email;
        this.kind = kind;
    }

    public void onResult(ApiResponse response) {
        if (fragment.getContext() == null) {
            return;
        }
        if (response.isSuccessful()) {
            Segmenter.saveAccount(fragment.requireContext(), email);
            Toast.makeText(fragment.requireContext(), R.string.restore_email_sent, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.requireContext(), R.string.general_error_title, Toast.LENGTH_LONG).show();
        }
    }
}
