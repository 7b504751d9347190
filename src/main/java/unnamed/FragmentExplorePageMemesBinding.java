/*
 * Binds a page of memes in explore, where the Boolean inputs loading and refreshing drive the
 * visibility of two progress bars and an empty text. Each setter, called directly or through
 * setVariable, stores its value, sets its dirty bit and schedules a rebind. executeBindings takes
 * and clears the bits under the lock and recomputes all three visibilities when any bit is set.
 * The recycler and the refresh layout go to the base constructor.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import es.garterio.stickereditor.R;
import es.garterio.stickereditor.ui.common.ProgressBar;

/**
 * Generated binding of fragment_explore_page_memes: a page of memes in explore, bound as
 * FragmentExplorePagePacksBinding binds the page of packs: the progress bars show while refreshing, the empty text
 * when loading is set and nothing refreshes. Its order tabs above.
 */
public final class FragmentExplorePageMemesBinding extends BaseBinding {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final TabLayout sortTabs;
    public final ProgressBar loadingBar;
    public final ProgressBar refreshBar;
    public final TextView emptyText;

    static {
        // These three views are found by id in slots 4 to 6, while slots 0 to 3 come from binding
        // tags, so 7 is the slot count passed to mapBindings.
        VIEW_ID_MAP.put(R.id.sortTabs, 4);
        VIEW_ID_MAP.put(R.id.refreshLayout, 5);
        VIEW_ID_MAP.put(R.id.recyclerView, 6);
    }

    public FragmentExplorePageMemesBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 7, null, VIEW_ID_MAP));
    }

    private FragmentExplorePageMemesBinding(View view, Object[] bindings) {
        super(null, view, (RecyclerView) bindings[6], (SwipeRefreshLayout) bindings[5]);
        ((View) bindings[0]).setTag(null);
        sortTabs = (TabLayout) bindings[4];
        loadingBar = (ProgressBar) bindings[1];
        loadingBar.setTag(null);
        refreshBar = (ProgressBar) bindings[2];
        refreshBar.setTag(null);
        emptyText = (TextView) bindings[3];
        emptyText.setTag(null);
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
            // Bit 4 stands for everything and lies inside the 0x7 mask, so a full invalidation
            // rebinds all three views.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Id 18 routes to loading and 39 to refreshing. Any other id returns false, telling the
        // caller the variable is not declared here. A value of the wrong type throws
        // ClassCastException at the cast.
        if (18 == variableId) {
            setLoading((Boolean) value);
        } else if (39 == variableId) {
            setRefreshing((Boolean) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void setLoading(Boolean loading) {
        this.loading = loading;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void setRefreshing(Boolean refreshing) {
        this.refreshing = refreshing;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        if ((flags & 0x7L) != 0L) {
            // safeUnbox turns a null into false. Example: refreshing true and loading true pass
            // true to both bars and false to the empty text; refreshing null and loading true pass
            // false, false, true.
            boolean isRefreshing = ViewDataBinding.safeUnbox(refreshing);
            BindingAdapters.setVisible(loadingBar, isRefreshing);
            BindingAdapters.setVisible(refreshBar, isRefreshing);
            BindingAdapters.setVisible(emptyText, !isRefreshing && ViewDataBinding.safeUnbox(loading));
        }
    }
}
