/*
 * Maps each chooser row to a layout id used as its view type, inflates that layout by data
 * binding, and binds text and clicks by the item's class. Pack rows pass the chosen pack to the
 * dialog through DispatchingClickListener kind 8, and the add-new row calls dialog.chooseNewPack.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.garterio.stickereditor.R;

/**
 * The pack chooser's rows (SwitchTask 17): a header, my packs or a message, and the "new pack"
 * row; a spinner while my packs load. The view type is the row's layout.
 */
public final class PackChooserAdapter extends BindingListAdapter {
    public final PackChooserDialog dialog;

    public PackChooserAdapter(PackChooserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof StickerPackItem) {
            return R.layout.pack_chooser_item_pack;
        }
        // A StatusItem with status 1 is the add-new row, and any other status shows the spinner.
        // Every other item, headers and messages alike, uses the header layout, which is why
        // bindItem casts both roots to TextView.
        if (item instanceof StatusItem) {
            return ((StatusItem) item).status == 1 ? R.layout.pack_chooser_item_add_new : R.layout.chooser_item_progress;
        }
        return R.layout.pack_chooser_item_header;
    }

    @Override
    public final ViewDataBinding createBinding(ViewGroup parent, int viewType) {
        // Since the view type is the layout id itself, it is inflated directly with no lookup.
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
    }

    @Override
    public final void bindItem(ViewDataBinding binding, Object item) {
        if (item instanceof HeaderItem) {
            ((TextView) binding.getRoot()).setText(((HeaderItem) item).title);
        } else if (item instanceof MessageItem) {
            ((TextView) binding.getRoot()).setText(((MessageItem) item).message);
        } else if (item instanceof StickerPackItem) {
            ((TextView) binding.getRoot()).setText(((StickerPackItem) item).pack.name);
            // Each bind sets a fresh listener that carries this row's pack, so a recycled view
            // never keeps an older pack.
            binding.getRoot().setOnClickListener(new DispatchingClickListener(dialog, 8, ((StickerPackItem) item).pack));
        } else if (item instanceof StatusItem && ((StatusItem) item).status == 1) {
            // Spinner rows get no listener.
            binding.getRoot().setOnClickListener(view -> dialog.chooseNewPack());
        }
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Rows count as the same only when they are the same object, so a rebuilt list replaces
        // every row.
        return oldItem == newItem;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        // Always false, so every row kept by the diff is rebound.
        return false;
    }

    @Override
    public final void clearState() {
    }
}
