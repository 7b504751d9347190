package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image layer of the editor: shows the image at the uri, in a square of size pixels, or at
 * its own size when size is -1.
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
        setImageURI(uri);
    }
}
