/*
 * Keeps only a dirty flag over the source list layout. invalidateAll sets the flag and requests a
 * rebind, executeBindings resets it, and setVariable accepts any id without storing anything.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Generated binding of dialog_source_chooser: the list of image sources (ItemListAdapter). No
 * variables; DataBinderMapperImpl builds it and stores it on the root.
 */
public final class DialogSourceChooserBinding extends BindingBase {
    /**
     * Left at 0 by the constructor, which does not call invalidateAll, so no pass is pending until
     * invalidateAll runs.
     */
    public long dirtyFlags;

    public DialogSourceChooserBinding(Object bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, recyclerView);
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
