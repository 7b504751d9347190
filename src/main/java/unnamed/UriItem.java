package unnamed;

import android.net.Uri;

/**
 * List row carrying a URI; every instance reports the same layout id.
 */
public final class UriItem implements ListItem {
   public Uri uri;

   @Override
   public final int getLayoutId() {
      return 2131492903;
   }
}
