package unnamed;

import android.content.Context;

/**
 * Stand-in for the push-notification SDK (not served here). It keeps the app id it was started
 * with and hands out its notifications manager; no push service is contacted.
 */
public final class PushSdk {
    public Context context;
    public String appId;
    private final PushNotifications notifications = new PushNotifications();

    public void initWithContext(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
    }

    public PushNotifications getNotifications() {
        return notifications;
    }
}
