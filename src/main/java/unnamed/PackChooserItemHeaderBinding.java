/*
 * Binds a header row layout with a single TextView and no variables. Construction maps the view,
 * attaches this binding to the root's tag and schedules a rebind. That rebind only resets the
 * dirty flags.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import es.garterio.stickereditor.R;

/**
 * Generated binding of pack_chooser_item_header: a header row of the pack chooser. No variables.
 */
public final class PackChooserItemHeaderBinding extends ViewDataBinding {
    /**
     * All bits set at first. invalidateAll in the constructor narrows it to 1, and executeBindings
     * drops it to 0, ending pending bindings.
     */
    public long dirtyFlags = -1L;

    public PackChooserItemHeaderBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 1, null, null));
    }

    private PackChooserItemHeaderBinding(View view, Object[] bindings) {
        super(null, view, 0);
        ((TextView) bindings[0]).setTag(null);
        // DataBindingUtil.getBinding looks up this tag to find the binding from the root view.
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
        // Reports success for every variable id while storing nothing.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
