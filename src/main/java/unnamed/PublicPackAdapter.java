package unnamed;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import es.garterio.stickereditor.R;
import es.garterio.stickereditor.model.PublicStickerPack;

/**
 * The public pack page's list: a header with the pack, then one cell per sticker. The view type
 * is the layout id. A tapped sticker goes to the listener.
 */
public final class PublicPackAdapter extends RecyclerView.Adapter<PublicPackAdapter.BindingHolder> {
    public final MenuItemHandler listener;
    public PublicStickerPack pack;

    public PublicPackAdapter(MenuItemHandler listener) {
        this.listener = listener;
    }

    public final void setPack(PublicStickerPack pack) {
        this.pack = pack;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return pack == null ? 0 : 1 + pack.stickers.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return position == 0 ? R.layout.detail_public_sticker_pack_header : R.layout.detail_public_sticker_pack_item;
    }

    @Override
    public final BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindingHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false));
    }

    @Override
    public final void onBindViewHolder(BindingHolder holder, int position) {
        if (position == 0) {
            ((DetailPublicStickerPackHeaderBinding) holder.binding).setPack(pack);
        } else {
            String sticker = pack.stickers.get(position - 1);
            Uri uri = PublicStickerPack.getAssetUri(sticker);
            // The cell binds no variables: its root is the sticker's image.
            SimpleDraweeView image = (SimpleDraweeView) holder.binding.getRoot();
            BindingAdapters.loadImage(image, uri);
            image.setOnClickListener(view -> listener.onStickerClick(sticker, uri));
        }
        holder.binding.executePendingBindings();
    }

    /** Holds the binding of one row. */
    public static final class BindingHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        public BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
