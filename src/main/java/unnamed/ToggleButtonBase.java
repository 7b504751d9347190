/*
 * Holds the three values that a crop-shape toggle item binds, and declares their setters for a
 * concrete binding subclass to implement.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Generated binding base of editor_fragment_crop_shape_item (ToggleButtonBinding): the image,
 * checked and onClick variables.
 */
public abstract class ToggleButtonBase extends ViewDataBinding {
    public Bitmap image;
    public boolean checked;
    public View.OnClickListener onClick;

    /**
     * localFieldCount is passed straight to ViewDataBinding; image and onClick start as null and
     * checked as false.
     */
    public ToggleButtonBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setImage(Bitmap image);

    public abstract void setChecked(boolean checked);

    public abstract void setOnClick(View.OnClickListener onClick);
}
