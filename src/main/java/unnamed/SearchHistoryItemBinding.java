/*
 * Binds a search-history row with no variables. The constructor takes the root and the query text
 * view from the mapped array, clears their tags and registers itself on the root. The only state
 * left is the dirty flag, which invalidateAll sets and executeBindings clears.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import es.garterio.stickereditor.R;

/**
 * Generated binding of search_history_item: one past search. No variables.
 */
public final class SearchHistoryItemBinding extends ViewDataBinding {
    /**
     * Starts at -1, meaning all dirty, until invalidateAll narrows it to 0x1; it is guarded by
     * this object's lock.
     */
    public long dirtyFlags = -1L;
    public final TextView query;

    public SearchHistoryItemBinding(View view) {
        // The count 2 covers the root at index 0 and the query text at index 1.
        this(view, ViewDataBinding.mapBindings(view, 2, null, null));
    }

    private SearchHistoryItemBinding(View view, Object[] bindings) {
        super(null, view, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        query = (TextView) bindings[1];
        query.setTag(null);
        // Lets DataBindingUtil.getBinding return this binding from the row's root view.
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
        // No variable id is accepted, so every call returns false.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a rebind only marks the binding clean.
            dirtyFlags = 0L;
        }
    }
}
