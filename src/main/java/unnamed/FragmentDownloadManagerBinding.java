/*
 * Shows the downloaded-pack list with a spinner while loading is true and an empty-state text
 * while empty is true. Setters record a value and a dirty bit and request a rebind;
 * executeBindings swaps the bits out under the lock, so a set arriving mid-pass is kept for the
 * next one, and touches only views whose bits were set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.garterio.stickereditor.R;
import es.garterio.stickereditor.ui.common.ProgressBar;

/**
 * Generated binding of fragment_download_manager: the list of downloaded packs, with a spinner while loading and a
 * text while it is empty.
 */
public final class FragmentDownloadManagerBinding extends ListBinding {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public final ProgressBar progressBar;
    public final TextView emptyText;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4.
     */
    public long dirtyFlags = -1L;

    static {
        // The list is the only view found by id, landing at index 3 for the base class; the frame,
        // spinner and text at 0 to 2 come from layout tags.
        VIEW_ID_MAP.put(R.id.recyclerView, 3);
    }

    public FragmentDownloadManagerBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 4, null, VIEW_ID_MAP));
    }

    private FragmentDownloadManagerBinding(View view, Object[] bindings) {
        super(null, view, (RecyclerView) bindings[3]);
        ((FrameLayout) bindings[0]).setTag(null);
        progressBar = (ProgressBar) bindings[1];
        progressBar.setTag(null);
        emptyText = (TextView) bindings[2];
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
        // Variable ids 18 and 39 are the ones setEmpty and setLoading notify; a null value fails
        // on unboxing, and any other id returns false.
        if (18 == variableId) {
            setEmpty((Boolean) value);
        } else if (39 == variableId) {
            setLoading((Boolean) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void setLoading(boolean loading) {
        this.loading = loading;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        requestRebind();
    }

    @Override
    public final void setEmpty(boolean empty) {
        this.empty = empty;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        boolean loading = this.loading;
        boolean empty = this.empty;
        if ((flags & 0x5L) != 0L) {
            BindingAdapters.setVisible(progressBar, loading);
        }
        // setEmpty alone leaves flags 0x2, which meets 0x6 but not 0x5, so only the empty text is
        // refreshed.
        if ((flags & 0x6L) != 0L) {
            BindingAdapters.setVisible(emptyText, empty);
        }
    }
}
