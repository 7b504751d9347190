package unnamed;

import android.net.Uri;

/**
 * An image layer: the image's uri (a cutout, a clipart or another image).
 */
public final class ImageItem extends EditorItem {
    public Uri uri;
}
