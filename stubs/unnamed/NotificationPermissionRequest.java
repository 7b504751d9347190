package unnamed;

import android.util.Log;

/**
 * Part of the push SDK stand-in: the callback handed to requestPermission, which only logs the
 * answer.
 */
public class NotificationPermissionRequest {
    public void onResult(boolean granted) {
        Log.i("PushSdk", "notification permission granted: " + granted);
    }
}
