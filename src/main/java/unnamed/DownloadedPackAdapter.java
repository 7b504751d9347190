package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import es.garterio.stickereditor.R;
import es.garterio.stickereditor.model.StickerPack;

/**
 * A downloaded pack's page list: a header with the pack, then one cell per sticker, read from the
 * pack's own files. The view type is the layout id.
 */
public final class DownloadedPackAdapter extends RecyclerView.Adapter<BindingHolder> {
    public StickerPack pack;

    public final void setPack(StickerPack pack) {
        this.pack = pack;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return pack == null ? 0 : 1 + pack.stickers.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return position == 0 ? R.layout.detail_downloaded_sticker_pack_header : R.layout.detail_downloaded_sticker_pack_item;
    }

    @Override
    public final BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindingHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false));
    }

    @Override
    public final void onBindViewHolder(BindingHolder holder, int position) {
        if (position == 0) {
            ((DetailDownloadedStickerPackHeaderBinding) holder.binding).setPack(pack);
        } else {
            // The cell binds no variables: its root is the sticker's image.
            BindingAdapters.loadImage((SimpleDraweeView) holder.binding.getRoot(), pack.getStickerUri(pack.stickers.get(position - 1)));
        }
        holder.binding.executePendingBindings();
    }
}
