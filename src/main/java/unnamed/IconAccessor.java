/*
 * Static helpers that cast an Object to android.graphics.drawable.Icon and read its resource id,
 * resource package, type or URI; a non-Icon argument throws ClassCastException.
 */
package unnamed;

import android.graphics.drawable.Icon;
import android.net.Uri;

public abstract class IconAccessor {
  public static int getIconResId(Object instance) { return ((Icon)instance).getResId(); }
  public static String getIconResPackage(Object instance) { return ((Icon)instance).getResPackage(); }
  public static int getIconType(Object instance) { return ((Icon)instance).getType(); }
  public static Uri getIconUri(Object instance) { return ((Icon)instance).getUri(); }
}
