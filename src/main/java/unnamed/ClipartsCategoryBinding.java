/*
 * Binds one strip category: three variables (icon URI, click listener, selected state), each with
 * its own dirty bit (0x1, 0x2, 0x4), plus 0x8 which invalidateAll sets to mean everything. Setters
 * store the value, set their bit and request a rebind; executeBindings takes and clears the flags
 * under the lock, then updates only the views whose bit or the 0x8 bit is set.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import es.garterio.stickereditor.R;

/**
 * Generated binding of cliparts_category: one clipart category in the cliparts tool's strip: its
 * icon, the click, and whether it is the selected one.
 */
public final class ClipartsCategoryBinding extends ViewDataBinding {
    public final FrameLayout categoryView;
    public final SimpleDraweeView iconView;
    public Uri iconUri;
    public View.OnClickListener clickListener;
    public boolean selectedState;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x8.
     */
    public long dirtyFlags = -1L;

    public ClipartsCategoryBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 2, null, null));
    }

    private ClipartsCategoryBinding(View view, Object[] bindings) {
        super(null, view, 0);
        // Index 0 is the root FrameLayout, index 1 the icon view; both have their layout tags
        // cleared.
        categoryView = (FrameLayout) bindings[0];
        categoryView.setTag(null);
        iconView = (SimpleDraweeView) bindings[1];
        iconView.setTag(null);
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
            // 0x8 is included in all three masks of executeBindings, so it rebinds every view.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Only the icon (5) and click listener (10) can be set by id; selectedState has no id and
        // is set only through setSelectedState.
        if (5 == variableId) {
            setIconUri((Uri) value);
        } else if (10 == variableId) {
            setClickListener((View.OnClickListener) value);
        } else {
            return false;
        }
        return true;
    }

    public final void setIconUri(Uri iconUri) {
        this.iconUri = iconUri;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    /**
     * Unlike the other setters, this one sends no property-change notice; it only marks bit 0x4
     * and requests a rebind.
     */
    public final void setSelectedState(boolean selectedState) {
        this.selectedState = selectedState;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshotting and clearing under the lock means a setter that runs during binding
            // marks its bit again for the next pass instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        Uri iconUri = this.iconUri;
        View.OnClickListener clickListener = this.clickListener;
        boolean selectedState = this.selectedState;
        // Example: after setIconUri alone flags is 0x1, which matches only 0x9, so the listener
        // and selection are left untouched.
        if ((flags & 0x9L) != 0L) {
            BindingAdapters.loadImage(iconView, iconUri);
        }
        if ((flags & 0xaL) != 0L) {
            categoryView.setOnClickListener(clickListener);
        }
        if ((flags & 0xcL) != 0L) {
            categoryView.setSelected(selectedState);
        }
    }
}
