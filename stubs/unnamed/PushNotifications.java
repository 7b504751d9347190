package unnamed;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the push SDK stand-in: click listeners and the notification-permission request. A
 * notification "opened" through {@link #notifyClicked} reaches every listener, as a tapped push
 * would; a permission request is counted and answered with "not granted", as no device is there.
 */
public final class PushNotifications {
    public final List<PushClickListener> clickListeners = new ArrayList<>();
    public int permissionRequests;

    public void addClickListener(PushClickListener listener) {
        clickListeners.add(listener);
    }

    public void requestPermission(boolean fallbackToSettings, NotificationPermissionRequest request) {
        permissionRequests++;
        request.onResult(false);
    }

    public void notifyClicked(JSONObject additionalData) {
        for (PushClickListener listener : new ArrayList<>(clickListeners)) {
            listener.onClick(additionalData);
        }
    }

    /** The SDK's click-listener interface. */
    public interface PushClickListener {
        void onClick(JSONObject additionalData);
    }
}
