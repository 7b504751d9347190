/*
 * Shows a list of StickerPack rows through RecyclerView's ListAdapter. Each row inflates
 * sticker_pack_list_item. A submitted list is diffed by pack identifier and by a few content
 * fields. Every bind passes the row's pack to the binding and wires two taps: the whole row goes
 * to rowListener and the tray image goes to trayListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import es.garterio.stickereditor.R;
import es.garterio.stickereditor.model.StickerPack;

import java.util.Objects;

/**
 * The rows of the packs screen: a pack's tray image, name and publisher. A tap on the row or on
 * the tray image goes to its listener.
 */
public final class PackListAdapter extends ListAdapter<StickerPack, PackListAdapter.PackHolder> {
    public final PackListItemListener rowListener;
    public final PackListItemListener trayListener;

    public PackListAdapter(PackListItemListener rowListener, PackListItemListener trayListener) {
        // Two packs count as one row when their identifiers match. The row is redrawn only if
        // name, publisher, dataVersion or stickers differ. For example, the same identifier with a
        // renamed pack stays one row and rebinds in place. A change in any other field leaves the
        // old row as drawn.
        super(new DiffUtil.ItemCallback<StickerPack>() {
            @Override
            public boolean areItemsTheSame(@NonNull StickerPack oldItem, @NonNull StickerPack newItem) {
                return Objects.equals(oldItem.identifier, newItem.identifier);
            }

            @Override
            public boolean areContentsTheSame(@NonNull StickerPack oldItem, @NonNull StickerPack newItem) {
                return Objects.equals(oldItem.name, newItem.name) && Objects.equals(oldItem.publisher, newItem.publisher)
                        && Objects.equals(oldItem.dataVersion, newItem.dataVersion) && Objects.equals(oldItem.stickers, newItem.stickers);
            }
        });
        this.rowListener = rowListener;
        this.trayListener = trayListener;
    }

    @NonNull
    @Override
    public PackHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        StickerPackListItemBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.sticker_pack_list_item, parent, false);
        return new PackHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PackHolder holder, int position) {
        StickerPack pack = getItem(position);
        holder.binding.bind(pack);
        // Applies the pack to the views now instead of on the next frame, so the row is measured
        // with its real content.
        holder.binding.executePendingBindings();
        // Both listeners are set again on every bind, capturing the pack at this position. A
        // recycled holder therefore never reports the pack it showed before.
        holder.binding.getRoot().setOnClickListener(view -> rowListener.onPackClick(pack));
        holder.binding.trayImage.setOnClickListener(view -> trayListener.onPackClick(pack));
    }

    public static final class PackHolder extends RecyclerView.ViewHolder {
        public final StickerPackListItemBindingBase binding;

        public PackHolder(StickerPackListItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
