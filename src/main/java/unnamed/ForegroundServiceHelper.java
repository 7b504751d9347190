/*
 * Forwards a foreground-service start to Service.startForeground, passing the notification id,
 * notification and foreground service type unchanged.
 */
package unnamed;

import android.app.Notification;
import android.app.Service;

public abstract class ForegroundServiceHelper {
    public static void startForegroundCompat(Service service, int id, Notification notification, int foregroundServiceType) {
        service.startForeground(id, notification, foregroundServiceType);
    }

}
