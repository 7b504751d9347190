package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import es.garterio.stickereditor.ui.common.ProgressBar;
import es.garterio.stickereditor.R;

public final class LoadingBinding extends BaseBinding {

    public static final SparseIntArray idToIndex;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        idToIndex = sparseIntArray;
        sparseIntArray.put(R.id.recyclerView, 4);
    }

    public long dirtyFlags = -1L;
    public final ProgressBar loadingBar;
    public final ProgressBar refreshBar;
    public final TextView emptyText;

    public LoadingBinding(View root) {
        this(root, ViewDataBinding.mapBindings(root, 5, null, idToIndex));
    }

    // The views are mapped before the base constructor needs them.
    private LoadingBinding(View root, Object[] objs) {
        super(null, root, (RecyclerView) objs[4], (SwipeRefreshLayout) objs[0]);
        loadingBar = (ProgressBar) objs[1];
        this.loadingBar.setTag(null);
        refreshBar = (ProgressBar) objs[2];
        this.refreshBar.setTag(null);
        emptyText = (TextView) objs[3];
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
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        boolean flag = false;
        return flag;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        if (18 == variableId) {
            this.setLoading((Boolean) object);
        } else {
            if (39 != variableId) {
                return false;
            }
            this.setRefreshing((Boolean) object);
        }
        return true;
    }

    @Override
    public final void setLoading(Boolean bl) {
        this.loading = bl;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(18);
        this.requestRebind();
    }

    @Override
    public final void setRefreshing(Boolean bl) {
        this.refreshing = bl;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(39);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long l;
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean loadingValue = this.loading;
        Boolean refreshingValue = this.refreshing;
        boolean showEmpty = false;
        // Dirty bits: 1 = loading, 2 = refreshing, 4 = everything.
        long l2 = l & 7L;
        boolean isRefreshing;
        boolean notRefreshing;
        if (l2 != 0L) {
            isRefreshing = ViewDataBinding.safeUnbox(refreshingValue);
            notRefreshing = !isRefreshing;
            if (l2 != 0L) {
                l = notRefreshing ? (l | 0x10L) : (l | 8L);
            }
        } else {
            isRefreshing = false;
            notRefreshing = false;
        }
        boolean isLoading = (l & 0x10L) != 0L ? ViewDataBinding.safeUnbox(loadingValue) : false;
        long l3 = l & 7L;
        if (l3 != 0L && notRefreshing) {
            showEmpty = isLoading;
        }
        if ((l & 6L) != 0L) {
            BindingAdapters.setVisible(this.loadingBar, isRefreshing);
            BindingAdapters.setVisible(this.refreshBar, isRefreshing);
        }
        if (l3 != 0L) {
            BindingAdapters.setVisible(this.emptyText, showEmpty);
        }
    }
}
