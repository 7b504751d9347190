/*
 * LiveData observer for a selection fragment that does one of two jobs, chosen by type. Type 0
 * pushes a loading resource into the list binding and the adapter. Any other type turns a
 * selected-item count into a started, retitled or finished action mode.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.lifecycle.Observer;

import es.garterio.stickereditor.R;
import es.garterio.stickereditor.model.Resource;
import es.garterio.stickereditor.model.Status;

import java.util.List;

public final class SelectionObserver implements Observer {
    public final int type;
    public final SelectionFragment fragment;

    public SelectionObserver(SelectionFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int type = this.type;
        SelectionFragment fragment = this.fragment;
        switch (type) {
            case 0:
                // Loading shows only for LOADING status, and empty counts null data and an empty
                // list alike.
                Resource resource = (Resource) value;
                ((ListBinding) fragment.bindingRef.value).setLoading(resource.status == Status.LOADING);
                ListBinding binding = (ListBinding) fragment.bindingRef.value;
                Object data = resource.data;
                binding.setEmpty(data == null || ((List) data).isEmpty());
                Object items = resource.data;
                // Null data leaves the adapter's current list in place rather than clearing it.
                if (items != null) {
                    ((ItemAdapter) fragment.adapterRef.value).submit((List) items);
                    return;
                }
                return;
            default:
                Integer count = (Integer) value;
                fragment.getClass();
                if (count.intValue() > 0) {
                    // The action mode starts only once; later positive counts just retitle the
                    // mode already held.
                    if (fragment.actionMode == null) {
                        fragment.actionMode = new ActionModeHolder(fragment, ((AppCompatActivity) fragment.requireHost()).getDelegate().startSupportActionMode(fragment.actionModeCallback));
                    }
                    ((ActionMode) fragment.actionMode.mode).setTitle(fragment.getResources().getQuantityString(R.plurals.items_selected, count.intValue(), count));
                } else {
                    // A count of zero or below ends any running mode and drops the holder, so the
                    // next positive count starts a fresh mode.
                    ActionModeHolder holder = fragment.actionMode;
                    if (holder != null && holder.mode != null) {
                        ((ActionMode) holder.mode).finish();
                    }
                    fragment.actionMode = null;
                }
                return;
        }
    }
}
