/*
 * Wraps a sticker preview row whose only view is a SimpleDraweeView and that has no variables. The
 * binding only tracks its dirty state: invalidation sets it and executeBindings clears it without
 * writing to any view.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import es.garterio.stickereditor.R;

/**
 * Generated binding of sticker_preview_list_item: one sticker preview in a list. No variables.
 */
public final class StickerPreviewListItemBinding extends ViewDataBinding {
    /**
     * Stays non-zero, so hasPendingBindings reports true, until executeBindings clears it.
     */
    public long dirtyFlags = -1L;

    public StickerPreviewListItemBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 1, null, null));
    }

    private StickerPreviewListItemBinding(View view, Object[] bindings) {
        super(null, view, 0);
        ((SimpleDraweeView) bindings[0]).setTag(null);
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
            // A single bit is enough, because there is no variable that needs a bit of its own.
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
        // Reports every variable as taken, although nothing is stored.
        return true;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            // Clearing under the lock makes hasPendingBindings false once the pass runs.
            dirtyFlags = 0L;
        }
    }
}
