/*
 * Binds no data: it maps the one progress view, clears its tag and tags the root with itself, like
 * the other chooser rows. Its dirty flags only record whether a rebind is pending. executeBindings
 * clears them and changes nothing on screen.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import es.garterio.stickereditor.R;
import es.garterio.stickereditor.ui.common.ProgressBar;

/**
 * Generated binding of chooser_item_progress: the spinner shown while the source chooser lists
 * images. No variables.
 */
public final class ChooserItemProgressBinding extends ViewDataBinding {
    public long dirtyFlags = -1L;

    public ChooserItemProgressBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 1, null, null));
    }

    private ChooserItemProgressBinding(View view, Object[] bindings) {
        super(null, view, 0);
        ((ProgressBar) bindings[0]).setTag(null);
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
            // With no variables, a single bit is enough to mark the one empty pass as pending.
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
        // Returns true for every id, even ids this layout does not declare, and stores nothing.
        return true;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            // Clearing the flags is the whole pass, so hasPendingBindings turns false afterwards.
            dirtyFlags = 0L;
        }
    }
}
