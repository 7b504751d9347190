/*
 * Recycler adapter for a chooser list of mixed items, where each item's layout resource id serves
 * as its view type. getItemViewType reports that id, createBinding inflates it through data
 * binding, and bindItem fills the binding's variables according to the item's class. On a grid, a
 * span lookup built from this adapter and the span count is installed, and isFullSpan marks the
 * header layout as full-width.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;
import es.garterio.stickereditor.R;

public final class ItemListAdapter extends BindingListAdapter implements FullSpanAware {
    public final TouchController host;

    public ItemListAdapter(TouchController host) {
        this.host = host;
    }

    @Override
    public final boolean isFullSpan(int layoutResId) {
        return R.layout.chooser_item_header == layoutResId;
    }

    @Override
    public final void clearState() {
    }

    @Override
    public final int getItemViewType(int position) {
        Objects.requireNonNull(items);
        ListItem item = (ListItem) items.get(position);
        return item.getLayoutId();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Other layout managers get no span lookup.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(
                    new AdapterSpanSizeLookup(this, spanCount, 0));
        }
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Items are compared by reference, so a rebuilt but equal item counts as a different item
        // and is rebound.
        return oldItem == newItem;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return oldItem == newItem;
    }

    // The numbers are data binding variable ids of the item layouts
    @Override
    public final void bindItem(ViewDataBinding itemBinding, Object item) {
        if (item instanceof AppSourceItem) {
            AppSourceItem appSource = (AppSourceItem) item;
            itemBinding.setVariable(42, appSource.titleId);
            itemBinding.setVariable(21, appSource.iconId);
            itemBinding.setVariable(10, new DispatchingClickListener(this, 11, appSource));
        } else if (item instanceof CategoryHeaderItem) {
            CategoryHeaderItem categoryHeader = (CategoryHeaderItem) item;
            itemBinding.setVariable(42, categoryHeader.titleId);
            // A non-clickable header gets null, so a recycled view does not keep the listener of
            // an earlier clickable header.
            if (categoryHeader.clickable) {
                itemBinding.setVariable(24, new DispatchingClickListener(this, 10, categoryHeader));
            } else {
                itemBinding.setVariable(24, null);
            }
        } else if (item instanceof UriItem) {
            UriItem uriItem = (UriItem) item;
            itemBinding.setVariable(5, uriItem.uri);
            itemBinding.setVariable(10, new DispatchingClickListener(this, 9, uriItem));
        } else if (item instanceof DescriptionItem) {
            DescriptionItem descriptionItem = (DescriptionItem) item;
            // Description items set only the title; items of any other class leave the binding
            // unchanged.
            itemBinding.setVariable(42, descriptionItem.titleId);
        }
    }

    @Override
    public final ViewDataBinding createBinding(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // viewType is the layout id from getItemViewType; attachToParent is false because the
        // RecyclerView adds the view itself.
        return DataBindingUtil.inflate(layoutInflater, viewType, parent, false);
    }
}
