/*
 * Declares the three header views and the pack the concrete binding displays.
 * DetailPublicStickerPackHeaderBinding passes the mapped views up and implements setPack. Its
 * setPack stores the pack here, marks a dirty bit and schedules the rebind that copies name,
 * publisher and icon.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import es.garterio.stickereditor.model.PublicStickerPack;

/**
 * Generated binding base of detail_public_sticker_pack_header (DetailPublicStickerPackHeaderBinding): name,
 * publisher and icon of the pack variable.
 */
public abstract class DetailPublicStickerPackHeaderBindingBase extends ViewDataBinding {
    public final TextView publisherView;
    public final TextView nameView;
    public final SimpleDraweeView iconView;
    /**
     * Read once per pass by executeBindings; a null pack clears all three views.
     */
    public PublicStickerPack pack;

    public DetailPublicStickerPackHeaderBindingBase(Object bindingComponent, View root, TextView publisherView,
            TextView nameView, SimpleDraweeView iconView) {
        super(bindingComponent, root, 0);
        this.publisherView = publisherView;
        this.nameView = nameView;
        this.iconView = iconView;
    }

    public abstract void setPack(PublicStickerPack pack);
}
