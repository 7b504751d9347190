package unnamed;

import es.garterio.stickereditor.MagicStickerEditor;

import org.json.JSONObject;

/**
 * Opens the "new feature" screen for a tapped push notification, from its additional data.
 */
public final class NotificationClickListener implements PushNotifications.PushClickListener {
    public final MagicStickerEditor application;

    public NotificationClickListener(MagicStickerEditor application) {
        this.application = application;
    }

    @Override
    public void onClick(JSONObject additionalData) {
        if (additionalData != null) {
            MagicStickerEditor.openNewFeatureInfo(application, additionalData);
        }
    }
}
