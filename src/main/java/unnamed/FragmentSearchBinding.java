/*
 * Binds the search screen, where its view model's loading LiveData drives the progress bar.
 * setViewModel stores the model, marks bit 2 and schedules a rebind. executeBindings then
 * re-registers the model's loading LiveData in observation slot 0 and passes its value to
 * setVisible. When that LiveData later changes, onFieldChange marks bit 1 so the next pass reads
 * the new value.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import es.garterio.stickereditor.R;
import es.garterio.stickereditor.ui.common.ProgressBar;

/**
 * Generated binding of fragment_search: the search of public packs. Its view model's loading flag
 * shows the progress bar; the packs found are the primary list, the past searches the secondary.
 */
public final class FragmentSearchBinding extends FragmentSearchBindingBase {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // The toolbar and search view are found by id in slots 4 and 5; slots 0 to 3 come from
        // binding tags.
        VIEW_ID_MAP.put(R.id.toolbar, 4);
        VIEW_ID_MAP.put(R.id.searchView, 5);
    }

    public FragmentSearchBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 6, null, VIEW_ID_MAP));
    }

    private FragmentSearchBinding(View view, Object[] bindings) {
        super(null, view, (ProgressBar) bindings[1], (RecyclerView) bindings[2], (RecyclerView) bindings[3],
                (SearchView) bindings[5], (MaterialToolbar) bindings[4]);
        ((LinearLayout) bindings[0]).setTag(null);
        progressBar.setTag(null);
        primaryList.setTag(null);
        secondaryList.setTag(null);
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
        // Slot 0 is the loading LiveData; returning true makes the library schedule a rebind.
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (50 == variableId) {
            setViewModel((SearchViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(SearchViewModel viewModel) {
        this.viewModel = viewModel;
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
            LiveData<Boolean> loading = viewModel != null ? viewModel.loading : null;
            // Moves observation in slot 0 to the current model's LiveData, dropping any earlier
            // one; with a null model it only drops it. LiveData is observed only once a lifecycle
            // owner is set on the binding.
            updateLiveDataRegistration(0, loading);
            // A null model, a null LiveData or a null value each ends up as false.
            BindingAdapters.setVisible(progressBar, ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null));
        }
    }
}
