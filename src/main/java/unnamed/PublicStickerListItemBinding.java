/*
 * Holds one word of dirty flags for a layout with nothing to bind. Construction and invalidateAll
 * set the flags to 1 and request a rebind. executeBindings only clears them. setVariable and
 * onFieldChange always return false, so no value or field change ever marks the binding dirty.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import es.garterio.stickereditor.R;

/**
 * Generated binding of public_sticker_list_item: one public sticker (or meme) in a list: its image. No variables.
 */
public final class PublicStickerListItemBinding extends ViewDataBinding {
    /**
     * Starts non-zero, so hasPendingBindings is true until the first executeBindings.
     */
    public long dirtyFlags = -1L;
    public final SimpleDraweeView image;

    public PublicStickerListItemBinding(View view) {
        // mapBindings collects one bound view from the layout, and slot 0 holds the image.
        this(view, ViewDataBinding.mapBindings(view, 1, null, null));
    }

    private PublicStickerListItemBinding(View view, Object[] bindings) {
        super(null, view, 0);
        image = (SimpleDraweeView) bindings[0];
        image.setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding find it from the
        // view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // There is nothing to bind, so clearing the flags is all it does.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
