/*
 * List row holding a Uri, always shown with the chooser asset item layout.
 */
package unnamed;

import android.net.Uri;

import es.garterio.stickereditor.R;

public final class UriItem implements ListItem {
   public Uri uri;

   @Override
   public final int getLayoutId() {
      return R.layout.chooser_item_asset;
   }
}
