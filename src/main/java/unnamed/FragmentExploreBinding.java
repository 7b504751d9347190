/*
 * Gives the explore screen direct access to its toolbar, tab strip and page frame; with no
 * variables, rebinding only clears the pending bit.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import es.garterio.stickereditor.R;

/**
 * Generated binding of fragment_explore: the explore screen: its toolbar, its tabs and the frame of its pages. No variables.
 */
public final class FragmentExploreBinding extends ViewDataBinding {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        // Indices 1 to 3 are found by id; index 0 is the root, found by its layout tag.
        VIEW_ID_MAP.put(R.id.toolbar, 1);
        VIEW_ID_MAP.put(R.id.tabs, 2);
        VIEW_ID_MAP.put(R.id.pages, 3);
    }

    /**
     * All bits set until invalidateAll in the constructor leaves just 0x1.
     */
    public long dirtyFlags = -1L;
    public final MaterialToolbar toolbar;
    public final TabLayout tabs;
    public final FrameLayout pages;

    public FragmentExploreBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 4, null, VIEW_ID_MAP));
    }

    private FragmentExploreBinding(View view, Object[] bindings) {
        // No observable slots, since nothing in this layout is bound to data.
        super(null, view, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        toolbar = (MaterialToolbar) bindings[1];
        tabs = (TabLayout) bindings[2];
        pages = (FrameLayout) bindings[3];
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
        // Every variable id is refused, so nothing can be set by id.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clears the bit without reading it; no view depends on data.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
