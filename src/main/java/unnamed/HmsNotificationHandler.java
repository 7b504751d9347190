/*
 * Declares a handler for an activity's notification-open intent that completes through a
 * continuation carrying UnitValue.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public interface HmsNotificationHandler {

    Object handleHMSNotificationOpenIntent(Activity activity, Intent intent,
                                           TaskContinuation<? super UnitValue> continuation);
}
