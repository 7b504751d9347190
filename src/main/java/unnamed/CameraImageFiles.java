package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

/**
 * Files handed to other apps.
 */
public final class CameraImageFiles {
    /**
     * A new empty image file in the cache for a camera app to write into, as a content URI of
     * the app's file provider.
     */
    public static Uri createImageUri(Context context) throws IOException {
        File dir = new File(context.getCacheDir(), "pictures");
        dir.mkdirs();
        File file = File.createTempFile("picture", ".jpg", dir);
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
