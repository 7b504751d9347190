/*
 * Gives the explore screen typed access to its tab row and to the frame that holds the current
 * page, with nothing to bind into them. mapBindings fills a three-slot array: the root lands in
 * slot 0 through its binding tag, and the tabs and frame land through the id map. After the
 * constructor invalidates, executeBindings only clears the dirty flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import es.garterio.stickereditor.R;

/**
 * Generated binding of fragment_explore_packs: the public packs of explore: their order and the frame of their page. No variables.
 */
public final class FragmentExplorePacksBinding extends ViewDataBinding {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.sortTabs, 1);
        VIEW_ID_MAP.put(R.id.pageContainer, 2);
    }

    /**
     * All bits are set so the binding reads as pending until the constructor's invalidateAll
     * narrows this to bit 1 and executeBindings clears it.
     */
    public long dirtyFlags = -1L;
    public final TabLayout sortTabs;
    public final FrameLayout pageContainer;

    public FragmentExplorePacksBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 3, null, VIEW_ID_MAP));
    }

    private FragmentExplorePacksBinding(View view, Object[] bindings) {
        super(null, view, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        sortTabs = (TabLayout) bindings[1];
        pageContainer = (FrameLayout) bindings[2];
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
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
