/*
 * Gives the asset picker typed access to its toolbar and image grid, with nothing bound into them.
 * mapBindings fills three slots, the root by its binding tag and the other two by id;
 * executeBindings only clears the dirty flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import es.garterio.stickereditor.R;

/**
 * Generated binding of fragment_select_asset: the asset picker's toolbar and its grid of images.
 * No variables.
 */
public final class FragmentSelectAssetBinding extends ViewDataBinding {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public final MaterialToolbar toolbar;
    public final RecyclerView recyclerView;
    public long dirtyFlags = -1L;

    static {
        VIEW_ID_MAP.put(R.id.toolbar, 1);
        VIEW_ID_MAP.put(R.id.recyclerView, 2);
    }

    public FragmentSelectAssetBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 3, null, VIEW_ID_MAP));
    }

    private FragmentSelectAssetBinding(View view, Object[] bindings) {
        // The 0 declares no observable fields, so the library has nothing to report through
        // onFieldChange.
        super(null, view, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        toolbar = (MaterialToolbar) bindings[1];
        recyclerView = (RecyclerView) bindings[2];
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
        // Accepts every id and value without storing anything, so callers always get true even
        // though no view changes.
        return true;
    }

    @Override
    public final void executeBindings() {
        // The only state is the dirty flag; clearing it makes hasPendingBindings false until the
        // next invalidateAll.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
