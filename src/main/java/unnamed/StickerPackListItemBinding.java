/*
 * Shows one StickerPack in a list row: its name and publisher in two text views and its best tray
 * icon in an image view. bind stores the pack, sets a dirty bit and asks for a rebind;
 * executeBindings later takes the bits under the lock and writes the views. Bit value 1 marks a
 * new pack and bit value 2 marks a full invalidation, and either one makes every view update.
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
 * Generated binding of sticker_pack_list_item: one of my packs in a list, with its name,
 * publisher and tray icon.
 */
public final class StickerPackListItemBinding extends StickerPackListItemBindingBase {
    /**
     * Starts at -1, so every bit counts as dirty until invalidateAll sets the real value in the
     * constructor.
     */
    public long dirtyFlags = -1L;

    public StickerPackListItemBinding(View view) {
        // Expects 4 tagged views: index 0 the root LinearLayout, 1 the title, 2 the subtitle, 3
        // the tray image.
        this(view, ViewDataBinding.mapBindings(view, 4, null, null));
    }

    private StickerPackListItemBinding(View view, Object[] bindings) {
        super(null, view, (TextView) bindings[1], (TextView) bindings[2], (SimpleDraweeView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        trayImage.setTag(null);
        // Lets the binding be found again from its root view, after the mapping tags above have
        // been cleared.
        view.setTag(R.id.dataBinding, this);
        // Makes the first executeBindings write the views even before any pack is bound; they then
        // get null text and a null image uri.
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
            // Replaces the flags rather than OR-ing them, so a pending pack bit is folded into the
            // invalidation bit; both lead to the same full update.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Accepts only variable id 29, which it binds as the pack; any other id returns false so
        // the caller knows it was not taken.
        if (29 == variableId) {
            bind((StickerPack) value);
            return true;
        }
        return false;
    }

    @Override
    public final void bind(StickerPack pack) {
        this.pack = pack;
        synchronized (this) {
            // Runs under the same lock as executeBindings, so a bind made during a rebind sets a
            // bit that the next pass still sees.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(29);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            // The flags are taken and cleared together, so changes that arrive after this point
            // schedule a new pass instead of being lost.
            dirtyFlags = 0L;
        }
        StickerPack pack = this.pack;
        String name = null;
        String publisher = null;
        Uri trayUri = null;
        // Mask 3 covers both bits. For example, after construction the flags are 2 with no pack,
        // so the views get null text and no image; after bind the flags include 1 and the pack's
        // fields are read.
        if ((flags & 3L) != 0L && pack != null) {
            name = pack.name;
            publisher = pack.publisher;
            trayUri = pack.getBestTrayIconUri();
        }
        if ((flags & 3L) != 0L) {
            TextViewBindingAdapter.setText(titleText, name);
            TextViewBindingAdapter.setText(subtitleText, publisher);
            BindingAdapters.loadImage(trayImage, trayUri);
        }
    }
}
