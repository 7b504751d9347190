/*
 * Binds the header row of one of my packs. The constructor takes five views from six mapped slots,
 * tags the root and invalidates. Four setters each store a value, OR in one dirty bit and request
 * a rebind. executeBindings reads and clears the bits under the lock, then updates only the views
 * whose own bit, or the invalidate-all bit 16, is set. The title is the only value settable by id;
 * the pack and both click actions must go through their own setters.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

import es.garterio.stickereditor.R;
import es.garterio.stickereditor.model.StickerPack;

/**
 * Generated binding of detail_sticker_pack_header: header of one of my packs: tray icon, title,
 * publisher and two actions.
 */
public final class DetailStickerPackHeaderBinding extends ViewDataBinding {
    public final SimpleDraweeView trayImage;
    public final TextView titleView;
    public final TextView publisherView;
    public final AppCompatImageButton primaryButton;
    public final AppCompatImageButton secondaryButton;
    public StickerPack stickerPack;
    public CharSequence title;
    public View.OnClickListener primaryAction;
    public View.OnClickListener secondaryAction;
    /**
     * Bits are 1 pack, 2 title, 4 primary action, 8 secondary action and 16 set by invalidateAll.
     * The value starts all-set until the constructor's invalidateAll assigns 16.
     */
    public long dirtyFlags = -1L;

    public DetailStickerPackHeaderBinding(View view) {
        // Six slots: 0 root layout, 1 tray image, 2 title, 3 publisher, 4 primary button, 5
        // secondary button.
        this(view, ViewDataBinding.mapBindings(view, 6, null, null));
    }

    private DetailStickerPackHeaderBinding(View view, Object[] bindings) {
        super(null, view, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        trayImage = (SimpleDraweeView) bindings[1];
        trayImage.setTag(null);
        titleView = (TextView) bindings[2];
        titleView.setTag(null);
        publisherView = (TextView) bindings[3];
        publisherView.setTag(null);
        primaryButton = (AppCompatImageButton) bindings[4];
        primaryButton.setTag(null);
        secondaryButton = (AppCompatImageButton) bindings[5];
        secondaryButton.setTag(null);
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
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Only id 42, the one setTitle notifies, is handled; other ids return false and leave the
        // pack and listeners unchanged.
        if (42 == variableId) {
            setTitle((CharSequence) value);
        } else {
            return false;
        }
        return true;
    }

    public final void setStickerPack(StickerPack stickerPack) {
        this.stickerPack = stickerPack;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public final void setTitle(CharSequence title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        requestRebind();
    }

    public final void setPrimaryAction(View.OnClickListener primaryAction) {
        this.primaryAction = primaryAction;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    public final void setSecondaryAction(View.OnClickListener secondaryAction) {
        this.secondaryAction = secondaryAction;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        StickerPack stickerPack = this.stickerPack;
        CharSequence title = this.title;
        View.OnClickListener primaryAction = this.primaryAction;
        View.OnClickListener secondaryAction = this.secondaryAction;
        // Each mask adds 16, so invalidateAll redraws everything. For example, setStickerPack
        // alone leaves flags 1, and 1 & 0x11 reloads the tray icon and publisher while the title
        // and buttons stay as they are.
        if ((flags & 0x11L) != 0L) {
            // A null pack passes null to both calls, clearing the image and the publisher text
            // rather than leaving the old values.
            BindingAdapters.loadImage(trayImage, stickerPack != null ? stickerPack.getBestTrayIconUri() : null);
            TextViewBindingAdapter.setText(publisherView, stickerPack != null ? stickerPack.publisher : null);
        }
        if ((flags & 0x12L) != 0L) {
            TextViewBindingAdapter.setText(titleView, title);
        }
        if ((flags & 0x14L) != 0L) {
            // A null action removes the button's click listener.
            primaryButton.setOnClickListener(primaryAction);
        }
        if ((flags & 0x18L) != 0L) {
            secondaryButton.setOnClickListener(secondaryAction);
        }
    }
}
