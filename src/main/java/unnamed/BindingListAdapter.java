package unnamed;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter whose rows are data-binding layouts: a new list is compared with the shown one
 * by areItemsTheSame and areContentsTheSame, and only the changed rows are bound again. clearState
 * lets go of what the adapter holds from its page once it leaves the RecyclerView.
 */
public abstract class BindingListAdapter extends RecyclerView.Adapter<BindingHolder> {
    public List items;

    public abstract ViewDataBinding createBinding(ViewGroup parent, int viewType);

    public abstract void bindItem(ViewDataBinding binding, Object item);

    public abstract boolean areItemsTheSame(Object oldItem, Object newItem);

    public abstract boolean areContentsTheSame(Object oldItem, Object newItem);

    public abstract void clearState();

    public final void submit(List newItems) {
        List oldItems = items;
        items = newItems;
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems == null ? 0 : oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems == null ? 0 : newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return BindingListAdapter.this.areItemsTheSame(oldItems.get(oldPosition), newItems.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return BindingListAdapter.this.areContentsTheSame(oldItems.get(oldPosition), newItems.get(newPosition));
            }
        }).dispatchUpdatesTo(this);
    }

    /** Binds the row again; -1 (no such row) does nothing. */
    public final void refreshItem(int position) {
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindingHolder(createBinding(parent, viewType));
    }

    @Override
    public final void onBindViewHolder(BindingHolder holder, int position) {
        bindItem(holder.binding, items.get(position));
        holder.binding.executePendingBindings();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        clearState();
    }
}
