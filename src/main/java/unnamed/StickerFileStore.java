package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The user's pack files for work off the main thread. It keeps only the application context, so
 * a task never holds on to a page.
 */
public final class StickerFileStore {
    public final Context context;

    public StickerFileStore(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Writes the bitmap as fileName in the pack's folder, fitted into size by size. A lossy image
     * is encoded again at lower quality until it holds at most maxBytes, the provider's cap.
     */
    public final File writeImage(String identifier, String fileName, Bitmap bitmap, int size, Bitmap.CompressFormat format, int maxBytes)
            throws IOException {
        ByteArrayOutputStream encoded = new ByteArrayOutputStream();
        for (int quality = 90; ; quality -= 10) {
            encoded.reset();
            StickerUtils.compressBitmap(bitmap, encoded, size, size, ImageView.ScaleType.FIT_CENTER, format, quality);
            if (encoded.size() <= maxBytes) {
                break;
            }
            if (quality <= 10 || format == Bitmap.CompressFormat.PNG) {
                throw new IOException(fileName + " stays over " + maxBytes + " bytes");
            }
        }
        File file = StickerFiles.getFile(context, identifier, fileName, true);
        try (FileOutputStream out = new FileOutputStream(file)) {
            encoded.writeTo(out);
        }
        return file;
    }
}
