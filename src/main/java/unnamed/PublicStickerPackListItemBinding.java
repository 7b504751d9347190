/*
 * Binds the pack row's layout with no variables to fill. The constructor takes the root and three
 * child views from the array that mapBindings returns, clears their tags and registers itself on
 * the root. After that the only state is a dirty flag: invalidateAll sets it and asks for a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import es.garterio.stickereditor.R;

/**
 * Generated binding of public_sticker_pack_list_item: one public pack in a list: its icon, name and publisher. No variables.
 */
public final class PublicStickerPackListItemBinding extends ViewDataBinding {
    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows it to
     * the single bit 0x1; it is read and written only under this object's lock.
     */
    public long dirtyFlags = -1L;
    public final SimpleDraweeView icon;
    public final TextView name;
    public final TextView publisher;

    public PublicStickerPackListItemBinding(View view) {
        // The count 4 covers the root and the three child views, which the constructor reads from
        // indices 0 to 3.
        this(view, ViewDataBinding.mapBindings(view, 4, null, null));
    }

    private PublicStickerPackListItemBinding(View view, Object[] bindings) {
        super(null, view, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        icon = (SimpleDraweeView) bindings[1];
        icon.setTag(null);
        name = (TextView) bindings[2];
        name.setTag(null);
        publisher = (TextView) bindings[3];
        publisher.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can find it
        // later from the view alone.
        view.setTag(R.id.dataBinding, this);
        // Schedules a first pass; executeBindings then only clears the flag, since nothing is
        // bound.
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
        // No observable fields are tracked, so no field change ever forces a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Returning false rejects every variable id.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
