/*
 * Notification and connectivity helpers on the Android framework: builds an intent for the app's
 * notification settings screen, registers the app's notification channel, reports whether that
 * channel is blocked, and reports a coarse connection type from permission and mobile-data state.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

public class NotificationPermissionHelper extends NotificationHelperBase {

    @Override
    public final Intent createSettingsIntent(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
        return intent;
    }

    @Override
    public final void ensureChannel(Context context) {
        // The channel is configured before it is handed to the manager.
        NotificationChannel channel = NotificationChannels.create();
        NotificationChannels.configure(channel);
        NotificationManager manager = (NotificationManager) ContextUtils.getSystemService(context);
        manager.createNotificationChannel(channel);
    }

    @Override
    public final boolean isChannelDisabled(Context context) {
        NotificationManager manager = (NotificationManager) ContextUtils.getSystemService(context);
        NotificationChannel channel = NotificationChannels.getChannel(manager);
        // A missing channel counts as not disabled; only importance IMPORTANCE_NONE means blocked,
        // so low importance still returns false.
        if (channel == null) {
            return false;
        }
        int importance = channel.getImportance();
        return importance == NotificationManager.IMPORTANCE_NONE;
    }

    @Override
    public final int getConnectionType(Context context, TelephonyManager telephonyManager) {
        PermissionHelper checker = ConnectionTypeHelper.instance.permissionChecker;
        boolean hasPermission = PermissionHelper.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE");
        // Starts at 1 and becomes 2 only when ACCESS_NETWORK_STATE is granted and mobile data is
        // enabled; without the permission isDataEnabled is never called.
        int connectionType = 1;
        if (hasPermission) {
            boolean isDataEnabled = telephonyManager.isDataEnabled();
            if (isDataEnabled) {
                connectionType = 2;
            }
        }
        return connectionType;
    }
}
