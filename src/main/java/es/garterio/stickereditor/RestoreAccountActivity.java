package es.garterio.stickereditor;

import unnamed.BaseActivity;

/**
 * Restores an account's packs by e-mail: the packs screen opens it for request 4 and it answers
 * with the e-mail (Intent.EXTRA_EMAIL); CallbackDispatcher case 0 reports the restored packs. Its
 * page comes with the account-restore job.
 */
public class RestoreAccountActivity extends BaseActivity {
    public static final int NONE = 0;
}
