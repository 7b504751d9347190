/*
 * Binds a page of packs in explore, where loading and refreshing drive two progress bars and an
 * empty text; the recycler is found by id and the refresh layout is the root. Each setter stores
 * its value, sets a dirty bit, notifies property observers and schedules a rebind. executeBindings
 * takes the bits under the lock, derives the empty text from loading only while nothing refreshes,
 * and touches only the views whose inputs changed.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import es.garterio.stickereditor.ui.common.ProgressBar;
import es.garterio.stickereditor.R;

public final class FragmentExplorePagePacksBinding extends BaseBinding {

    public static final SparseIntArray idToIndex;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        idToIndex = sparseIntArray;
        // Only the recycler is found by id, in slot 4; the root in slot 0 and the views in slots 1
        // to 3 come from binding tags.
        sparseIntArray.put(R.id.recyclerView, 4);
    }

    public long dirtyFlags = -1L;
    public final ProgressBar loadingBar;
    public final ProgressBar refreshBar;
    public final TextView emptyText;

    public FragmentExplorePagePacksBinding(View root) {
        this(root, ViewDataBinding.mapBindings(root, 5, null, idToIndex));
    }

    // The views are mapped before the base constructor needs them.
    private FragmentExplorePagePacksBinding(View root, Object[] bindings) {
        super(null, root, (RecyclerView) bindings[4], (SwipeRefreshLayout) bindings[0]);
        loadingBar = (ProgressBar) bindings[1];
        this.loadingBar.setTag(null);
        refreshBar = (ProgressBar) bindings[2];
        this.refreshBar.setTag(null);
        emptyText = (TextView) bindings[3];
        this.emptyText.setTag(null);
        this.refreshLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than ORing them, because bit 4 alone falls inside
            // every mask that executeBindings tests.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (18 == variableId) {
            this.setLoading((Boolean) value);
        } else {
            if (39 != variableId) {
                return false;
            }
            this.setRefreshing((Boolean) value);
        }
        return true;
    }

    @Override
    public final void setLoading(Boolean loading) {
        this.loading = loading;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Tells callbacks added through addOnPropertyChangedCallback that id 18 changed, before
        // the rebind is scheduled.
        this.notifyPropertyChanged(18);
        this.requestRebind();
    }

    @Override
    public final void setRefreshing(Boolean refreshing) {
        this.refreshing = refreshing;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(39);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean loadingValue = this.loading;
        Boolean refreshingValue = this.refreshing;
        boolean showEmpty = false;
        // Dirty bits: 1 = loading, 2 = refreshing, 4 = everything.
        long refreshDirty = flags & 7L;
        boolean isRefreshing;
        boolean notRefreshing;
        if (refreshDirty != 0L) {
            isRefreshing = ViewDataBinding.safeUnbox(refreshingValue);
            notRefreshing = !isRefreshing;
            if (refreshDirty != 0L) {
                // The extra bit 0x10 records that the empty text depends on loading because
                // nothing refreshes, and 8 records that it does not. These bits exist only in the
                // local copy.
                flags = notRefreshing ? (flags | 0x10L) : (flags | 8L);
            }
        } else {
            isRefreshing = false;
            notRefreshing = false;
        }
        // Loading is unboxed only on the 0x10 path, so while refreshing the empty text gets false
        // whatever loading holds; a null loading also gives false.
        boolean isLoading = (flags & 0x10L) != 0L ? ViewDataBinding.safeUnbox(loadingValue) : false;
        long emptyDirty = flags & 7L;
        if (emptyDirty != 0L && notRefreshing) {
            showEmpty = isLoading;
        }
        // Mask 6 means refreshing or everything, so a loading-only change leaves the bars alone.
        // Example: setLoading(true) with refreshing false gives flags 1, which becomes 0x11; the
        // bars are skipped and the empty text is passed true.
        if ((flags & 6L) != 0L) {
            BindingAdapters.setVisible(this.loadingBar, isRefreshing);
            BindingAdapters.setVisible(this.refreshBar, isRefreshing);
        }
        if (emptyDirty != 0L) {
            BindingAdapters.setVisible(this.emptyText, showEmpty);
        }
    }
}
