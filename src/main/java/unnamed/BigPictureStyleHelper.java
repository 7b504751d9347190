/*
 * Static pass-through helpers that set a big-picture notification style's large icon and summary
 * text on the platform style object.
 */
package unnamed;

import android.app.Notification;
import android.graphics.Bitmap;

public abstract class BigPictureStyleHelper {
    public static void setLargeIcon(Notification.BigPictureStyle bigPictureStyle, Bitmap bitmap) {
        bigPictureStyle.bigLargeIcon(bitmap);
    }

    public static void setSummaryText(Notification.BigPictureStyle bigPictureStyle, CharSequence charSequence) {
        bigPictureStyle.setSummaryText(charSequence);
    }
}
