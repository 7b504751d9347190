/*
 * Wraps the inflated cliparts layout: mapBindings fills a three-slot array with the root and the
 * two views listed in VIEW_ID_MAP. The private constructor casts them into the final fields, then
 * tags the root with this binding and requests a first rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import es.garterio.stickereditor.R;

/**
 * Generated binding of editor_fragment_tool_cliparts: the cliparts tool: the strip of categories
 * and the pager of their cliparts. No variables.
 */
public final class EditorFragmentToolClipartsBinding extends ViewDataBinding {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public final RecyclerView recyclerView;
    public final ViewPager pager;
    /**
     * All bits are set until the first executeBindings, and the field is read and written only
     * inside synchronized blocks on this binding.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_ID_MAP.put(R.id.recyclerView, 1);
        VIEW_ID_MAP.put(R.id.pager, 2);
    }

    public EditorFragmentToolClipartsBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 3, null, VIEW_ID_MAP));
    }

    private EditorFragmentToolClipartsBinding(View view, Object[] bindings) {
        super(null, view, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        recyclerView = (RecyclerView) bindings[1];
        pager = (ViewPager) bindings[2];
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
        // Returns true for any id and stores nothing.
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
