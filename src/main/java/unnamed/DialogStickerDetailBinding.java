/*
 * Binds the root layout of the sticker detail dialog. The constructor maps that one view, tags the
 * root with this binding and invalidates. With no variables declared, a rebind just clears the
 * dirty bit.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import es.garterio.stickereditor.R;

/**
 * Generated binding of dialog_sticker_detail: a sticker shown large in a dialog. No variables.
 */
public final class DialogStickerDetailBinding extends ViewDataBinding {
    /**
     * Starts with every bit set; invalidateAll in the constructor leaves just bit 1.
     */
    public long dirtyFlags = -1L;

    public DialogStickerDetailBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 1, null, null));
    }

    private DialogStickerDetailBinding(View view, Object[] bindings) {
        super(null, view, 0);
        ((LinearLayout) bindings[0]).setTag(null);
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
        // Any id is accepted and its value dropped, since there is nothing to bind.
        return true;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
    }
}
