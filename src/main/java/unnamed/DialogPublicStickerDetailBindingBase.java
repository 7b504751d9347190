/*
 * Holds the five values of the public sticker dialog. DialogPublicStickerDetailBinding implements
 * each setter to store into these fields, mark one dirty bit (1, 2, 4, 8, 16 in declaration order)
 * and notify its id. It then reads the fields in executeBindings.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Generated binding base of dialog_public_sticker_detail (DialogPublicStickerDetailBinding): the icon and
 * the three button listeners, and whether the third button shows.
 */
public abstract class DialogPublicStickerDetailBindingBase extends ViewDataBinding {
    public View.OnClickListener primaryClickListener;
    public Uri iconUri;
    public View.OnClickListener secondaryClickListener;
    public View.OnClickListener tertiaryClickListener;
    /**
     * Boxed, so it may be null; executeBindings unboxes it with safeUnbox, which turns null into
     * false and so hides the spacer and the third button.
     */
    public Boolean visible;

    public DialogPublicStickerDetailBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setPrimaryClickListener(View.OnClickListener listener);

    public abstract void setIconUri(Uri iconUri);

    public abstract void setSecondaryClickListener(View.OnClickListener listener);

    public abstract void setTertiaryClickListener(View.OnClickListener listener);

    public abstract void setVisible(Boolean visible);
}
