package unnamed;

import android.content.Intent;
import android.widget.Toast;

import es.garterio.stickereditor.R;
import es.garterio.stickereditor.RestoreAccountActivity;

/**
 * Kind 3: the answer to an account-restore request. On success the e-mail is kept as the
 * account, the user is told to check the mail and RestoreAccountActivity asks for the code the
 * mail holds; otherwise the error is shown.
 */
public final class AccountCallback {
    public final PackListFragment fragment;
    public final String email;
    public final int kind;

    public AccountCallback(PackListFragment fragment, String email, int kind) {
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
            fragment.startActivity(new Intent(fragment.requireContext(), RestoreAccountActivity.class).putExtra(Intent.EXTRA_EMAIL, email));
        } else {
            Toast.makeText(fragment.requireContext(), R.string.general_error_title, Toast.LENGTH_LONG).show();
        }
    }
}
