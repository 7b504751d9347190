package unnamed;

import android.content.Intent;
import android.net.Uri;

/**
 * Takes the choice made in the sticker source chooser for slot requestIndex: an in-app source
 * (sourceId 2 memes, otherwise cutouts), a picked image, or another app's intent to start.
 */
public interface SourceSelectionListener {
    void onSourceSelected(int requestIndex, int sourceId);

    void onImageSelected(int requestIndex, Uri imageUri);

    void launchSourceIntent(int requestIndex, Intent cameraIntent);
}
