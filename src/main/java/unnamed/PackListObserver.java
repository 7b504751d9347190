package unnamed;

import androidx.lifecycle.Observer;

import es.garterio.stickereditor.model.Status;

import java.util.List;

/**
 * The packs screen's observers: kind 0 shows the list of packs, kind 1 enables the screen's
 * buttons while no load is running.
 */
public final class PackListObserver implements Observer<Object> {
    public final PackListFragment fragment;
    public final int kind;

    public PackListObserver(PackListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 0) {
            ((PackListAdapter) fragment.adapter.value).submitList((List) value);
        } else {
            ((FragmentHomeBinding) fragment.binding.value).setEnabled(value != Status.LOADING);
        }
    }
}
