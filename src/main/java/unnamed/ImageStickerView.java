package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * An image layer of the editor: shows the image at the uri, in a square of size pixels, or at
 * its own size when size is -1. The image is read on a background thread from its file, content,
 * asset (asset:///path) or http(s) uri.
 */
public final class ImageStickerView extends AppCompatImageView {
    public final Uri uri;

    public ImageStickerView(Context context, Uri uri, int size) {
        super(context);
        this.uri = uri;
        setAdjustViewBounds(true);
        setScaleType(ScaleType.FIT_CENTER);
        int side = size != -1 ? size : ViewGroup.LayoutParams.WRAP_CONTENT;
        setLayoutParams(new ViewGroup.LayoutParams(side, side));
        TaskRunner taskRunner = ((ComponentProvider) context.getApplicationContext()).getComponent().taskRunner;
        boolean remote = "http".equals(uri.getScheme()) || "https".equals(uri.getScheme());
        TaskRunner.execute(remote ? taskRunner.networkExecutor : taskRunner.fileExecutor, this::decode, (bitmap, error) -> {
            if (bitmap != null) {
                setImageBitmap(bitmap);
            }
        });
    }

    private Bitmap decode() throws IOException {
        String scheme = uri.getScheme();
        try (InputStream in = "asset".equals(scheme) ? getContext().getAssets().open(uri.getPath().substring(1))
                : "http".equals(scheme) || "https".equals(scheme) ? new URL(uri.toString()).openStream()
                : getContext().getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("No image at " + uri);
            }
            return bitmap;
        }
    }
}
