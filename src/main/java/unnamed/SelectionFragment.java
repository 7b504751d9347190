package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ActionMode;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * A page that lists items to choose and delete (the cutout and download managers). Its ListBinding
 * is in bindingRef and its ItemAdapter in adapterRef. A long press chooses an item, or lets it go;
 * the number chosen drives the action mode (SelectionObserver), whose delete item deletes them
 * (SelectionModeCallback). selectedItems holds the keys of the chosen items.
 */
public abstract class SelectionFragment extends SelectableFragment {
    public static final String TAG = "SelectionFragment";
    public OwnedValue bindingRef;
    public OwnedValue adapterRef;
    public ActionModeHolder actionMode;
    public final ActionMode.Callback actionModeCallback = new SelectionModeCallback(this);
    public final MutableLiveData<Integer> selectionCount = new MutableLiveData<>(0);
    public TaskRunner appExecutors;

    /** The page's layout, with a ListBinding. */
    public abstract int layout();

    /** The layout of one item. */
    public abstract int itemLayout();

    /** The listed items, as a Resource of a list. */
    public abstract LiveData items();

    /** What identifies an item in selectedItems. */
    public abstract Object keyOf(Object item);

    public abstract void bindItem(ViewDataBinding binding, Object item);

    /** Deletes the chosen items. */
    public abstract void deleteSelected();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DataBindingUtil.inflate(inflater, layout(), container, false).getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        bindingRef = new OwnedValue(this, DataBindingUtil.getBinding(view));
        ItemAdapter adapter = new ItemAdapter(this);
        adapterRef = new OwnedValue(this, adapter);
        ((ListBinding) bindingRef.value).recyclerView.setAdapter(adapter);
        items().observe(getViewLifecycleOwner(), new SelectionObserver(this, 0));
        selectionCount.observe(getViewLifecycleOwner(), new SelectionObserver(this, 1));
    }

    @Override
    public final void onDestroyView() {
        // The action mode belongs to this page: it does not stay over the next one.
        if (actionMode != null) {
            ((ActionMode) actionMode.mode).finish();
            actionMode = null;
        }
        super.onDestroyView();
    }

    public final boolean isSelected(Object item) {
        return selectedItems.contains(keyOf(item));
    }

    /** Chooses the item, or lets it go if it was chosen. */
    public final void toggle(Object item) {
        Object key = keyOf(item);
        if (!selectedItems.remove(key)) {
            selectedItems.add(key);
        }
        ItemAdapter adapter = (ItemAdapter) adapterRef.value;
        adapter.refreshItem(adapter.items.indexOf(item));
        selectionCount.setValue(selectedItems.size());
    }

    public final void clearSelection() {
        selectedItems.clear();
        if (adapterRef != null && adapterRef.value != null) {
            ((ItemAdapter) adapterRef.value).notifyDataSetChanged();
        }
        selectionCount.setValue(0);
    }
}
