package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Layout params of a layer in StickerContainer: whether it can be selected, is brought to the
 * front when selected, can be dragged to the delete area, and can be locked (and is locked).
 * A layer added from code can do all of it and starts unlocked, centred in the container with the
 * margins it was given.
 */
public final class StickerLayoutParams extends FrameLayout.LayoutParams {
    public boolean selectable = true;
    public boolean bringToFrontOnSelect = true;
    public boolean deletable = true;
    public boolean locked;
    public boolean lockable = true;

    public StickerLayoutParams(int width, int height) {
        super(width, height);
    }

    public StickerLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
        if (source instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) source;
            setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
        }
        gravity = Gravity.CENTER;
    }

    public StickerLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
