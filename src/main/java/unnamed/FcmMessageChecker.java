package unnamed;

import android.content.Intent;

/**
 * Class to verify that an intent received is a valid FCM message.
 */
public final class FcmMessageChecker {

    public FcmMessageChecker(ConstructorMarker marker) {
        this();
    }

    /**
     * Verifies that the intent is an FCM message.
     */
    public final boolean isFCMMessage(Intent intent) {
        boolean result = false;
        // Only the RECEIVE action qualifies; other actions return false.
        if (RuntimeChecks.areEqual("com.google.android.c2dm.intent.RECEIVE", intent.getAction())) {
            String type = intent.getStringExtra("message_type");
            // A missing message_type counts as a regular gcm message; any other type returns
            // false.
            result = type == null || RuntimeChecks.areEqual("gcm", type);
        }
        return result;
    }

    private FcmMessageChecker() {
    }
}
