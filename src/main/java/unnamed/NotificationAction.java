/*
 * Data for one notification action: icon, sanitized title, pending intent and a new empty extras
 * bundle. Generated replies are allowed and autoCancel is set to true.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction {
    public IconCompat icon;
    public final PendingIntent actionIntent;
    public final CharSequence title;
    public final Bundle extras;
    public final boolean allowGeneratedReplies;
    public boolean autoCancel;
    public int iconResId;

    public NotificationAction(int iconResId, String title, PendingIntent pendingIntent) {
        IconCompat iconCompat;
        // Resource id 0 means no icon: icon stays null and iconResId keeps its default of 0.
        if (iconResId == 0) {
            iconCompat = null;
        } else {
            iconCompat = IconCompat.b(iconResId);
        }
        Bundle bundle = new Bundle();
        this.autoCancel = true;
        this.icon = iconCompat;
        // iconResId is copied from the icon only when e() returns 2; otherwise it stays 0.
        if (iconCompat != null && iconCompat.e() == 2) {
            this.iconResId = iconCompat.d();
        }
        // The title is stored only after passing through TextSanitizer.sanitize.
        this.title = TextSanitizer.sanitize(title);
        this.actionIntent = pendingIntent;
        this.extras = bundle;
        this.allowGeneratedReplies = true;
        this.autoCancel = true;
    }
}
