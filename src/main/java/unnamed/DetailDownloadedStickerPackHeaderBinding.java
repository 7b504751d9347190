/*
 * Binds a downloaded pack's header from one variable, pack (id 29): setPack marks bit 0x1,
 * invalidateAll marks 0x2, and executeBindings writes name, publisher and tray icon together
 * whenever either bit is set.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

import es.garterio.stickereditor.R;
import es.garterio.stickereditor.model.StickerPack;

/**
 * Generated binding of detail_downloaded_sticker_pack_header: header of a downloaded pack's page,
 * the pack's tray icon, name and publisher.
 */
public final class DetailDownloadedStickerPackHeaderBinding extends ViewDataBinding {
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    public long dirtyFlags = -1L;
    public final SimpleDraweeView iconView;
    public final TextView nameView;
    public final TextView publisherView;
    public StickerPack pack;

    public DetailDownloadedStickerPackHeaderBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 4, null, null));
    }

    private DetailDownloadedStickerPackHeaderBinding(View view, Object[] bindings) {
        super(null, view, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        iconView = (SimpleDraweeView) bindings[1];
        iconView.setTag(null);
        nameView = (TextView) bindings[2];
        nameView.setTag(null);
        publisherView = (TextView) bindings[3];
        publisherView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Any other variable id is refused with false.
        if (29 == variableId) {
            setPack((StickerPack) value);
            return true;
        }
        return false;
    }

    public final void setPack(StickerPack pack) {
        this.pack = pack;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        StickerPack pack = this.pack;
        // Mask 0x3 covers setPack and invalidateAll, so all three views are rewritten even if only
        // one value changed.
        if ((flags & 0x3L) != 0L) {
            // A null pack yields null name, publisher and icon URI, which are handed to setText
            // and loadImage as they are.
            String name = pack == null ? null : pack.name;
            String publisher = pack == null ? null : pack.publisher;
            Uri iconUri = pack == null ? null : pack.getTrayIconUri();
            TextViewBindingAdapter.setText(nameView, name);
            TextViewBindingAdapter.setText(publisherView, publisher);
            BindingAdapters.loadImage(iconView, iconUri);
        }
    }
}
