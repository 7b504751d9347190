/*
 * Binds one cell of my pack's sticker grid. Setters store the sticker uri, the click and
 * long-click listeners and the checked state, and each ORs its own dirty bit and requests a
 * rebind. executeBindings applies only the parts whose bit is set. Clicks go to the whole cell,
 * not the image, and the checked flag drives both the box's state and its visibility.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import es.garterio.stickereditor.R;

/**
 * Generated binding of detail_sticker_pack_item: one sticker slot of my pack: the sticker,
 * whether it is chosen, a click and a long click; position is declared but bound to nothing.
 */
public final class DetailStickerPackItemBinding extends ViewDataBinding {
    public final FrameLayout cellView;
    public final SimpleDraweeView stickerImage;
    public final CheckBox checkBox;
    public Uri stickerUri;
    public int position;
    public View.OnClickListener action;
    public View.OnLongClickListener toggleAction;
    public boolean checked;
    /**
     * Bits are 1 uri, 2 click, 4 long click, 8 checked and 16 set by invalidateAll. The
     * constructor calls invalidateAll to replace the initial all-ones value.
     */
    public long dirtyFlags = -1L;

    public DetailStickerPackItemBinding(View view) {
        // Three slots: 0 the cell frame (the root), 1 sticker image, 2 check box.
        this(view, ViewDataBinding.mapBindings(view, 3, null, null));
    }

    private DetailStickerPackItemBinding(View view, Object[] bindings) {
        super(null, view, 0);
        cellView = (FrameLayout) bindings[0];
        cellView.setTag(null);
        stickerImage = (SimpleDraweeView) bindings[1];
        stickerImage.setTag(null);
        checkBox = (CheckBox) bindings[2];
        checkBox.setTag(null);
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
        // Only id 8, the one setChecked notifies, is handled; the uri, listeners and position are
        // set only through their own methods.
        if (8 == variableId) {
            setChecked((Boolean) value);
        } else {
            return false;
        }
        return true;
    }

    public final void setStickerUri(Uri stickerUri) {
        this.stickerUri = stickerUri;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public final void setPosition(int position) {
        // Sets no dirty bit and requests no rebind, so a new position alone changes nothing on
        // screen.
        this.position = position;
    }

    public final void setAction(View.OnClickListener action) {
        this.action = action;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    public final void setToggleAction(View.OnLongClickListener toggleAction) {
        this.toggleAction = toggleAction;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        Uri stickerUri = this.stickerUri;
        View.OnClickListener action = this.action;
        View.OnLongClickListener toggleAction = this.toggleAction;
        boolean checked = this.checked;
        // Each mask includes 16, so the first pass after invalidateAll applies all four parts. For
        // example, setChecked(true) alone leaves flags 8, and 8 & 0x18 updates only the check box.
        if ((flags & 0x11L) != 0L) {
            BindingAdapters.loadImage(stickerImage, stickerUri);
        }
        if ((flags & 0x12L) != 0L) {
            cellView.setOnClickListener(action);
        }
        if ((flags & 0x14L) != 0L) {
            cellView.setOnLongClickListener(toggleAction);
        }
        if ((flags & 0x18L) != 0L) {
            checkBox.setChecked(checked);
            // The same value also goes to setVisible, so whether the box shows follows whether it
            // is checked.
            BindingAdapters.setVisible(checkBox, checked);
        }
    }
}
