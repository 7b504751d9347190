/*
 * Binder interface made only of getters that describe one media item.
 */
package unnamed;

import android.net.Uri;
import android.os.IInterface;

public interface MediaInfo extends IInterface {
    PreviewHandle getPreview();

    double getProgress();

    int getSize();

    int getCount();

    Uri getContentUri();
}
