/*
 * Immutable pair of a Uri and an ignoreCache flag; DispatchingClickListener's default branch
 * pushes it into a MutableLiveData.
 */
package unnamed;

import android.net.Uri;

public final class UriRequest {
    public final Uri uri;
    public final boolean ignoreCache;

    public UriRequest(Uri uri, boolean ignoreCache) {
        this.uri = uri;
        this.ignoreCache = ignoreCache;
    }
}
