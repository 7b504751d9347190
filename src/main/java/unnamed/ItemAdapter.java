package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.garterio.stickereditor.R;

import java.util.Objects;

/**
 * The list of a SelectionFragment: the page binds each item into its item layout; a chosen item is
 * shown on the selection colour, and a long press chooses an item or lets it go.
 */
public final class ItemAdapter extends BindingListAdapter {
    public final SelectionFragment fragment;

    public ItemAdapter(SelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final ViewDataBinding createBinding(ViewGroup parent, int viewType) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), fragment.itemLayout(), parent, false);
    }

    @Override
    public final void bindItem(ViewDataBinding binding, Object item) {
        fragment.bindItem(binding, item);
        View row = binding.getRoot();
        row.setBackgroundColor(fragment.isSelected(item) ? ContextCompat.getColor(row.getContext(), R.color.selected_item_background) : Color.TRANSPARENT);
        row.setOnLongClickListener(view -> {
            fragment.toggle(item);
            return true;
        });
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        return Objects.equals(fragment.keyOf(oldItem), fragment.keyOf(newItem));
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public final void clearState() {
    }
}
