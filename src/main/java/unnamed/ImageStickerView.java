package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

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
        TaskRunner.execute(remote ? taskRunner.networkExecutor : taskRunner.fileExecutor, () -> StickerUtils.loadBitmap(uri), (bitmap, error) -> {
            if (bitmap != null) {
                setImageBitmap(bitmap);
            }
        });
    }
}
