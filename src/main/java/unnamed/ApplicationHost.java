package unnamed;

import android.net.Uri;

/**
 * The editor's host activity, which opens a chosen image (DispatchingClickListener 5).
 */
public interface ApplicationHost {
    void openUri(Uri uri);
}
