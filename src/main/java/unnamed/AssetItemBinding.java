/*
 * Holds a uri and a click listener for one image view and applies them lazily: each setter sets a
 * dirty bit and asks for a rebind, and executeBindings takes and clears the bits under the lock,
 * then applies only what changed.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import es.garterio.stickereditor.R;

/**
 * Generated binding of asset_item: one image of the asset picker (PickerFragment), and its click.
 */
public final class AssetItemBinding extends ViewDataBinding {
    public final SimpleDraweeView imageView;
    public Uri uri;
    public View.OnClickListener onClick;
    /**
     * Bits: 0x1 uri, 0x2 click, 0x4 everything; invalidateAll in the constructor replaces -1 with
     * 0x4.
     */
    public long dirtyFlags = -1L;

    public AssetItemBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 1, null, null));
    }

    private AssetItemBinding(View view, Object[] bindings) {
        super(null, view, 0);
        imageView = (SimpleDraweeView) bindings[0];
        imageView.setTag(null);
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
            // Both masks in executeBindings include 0x4, so a full rebind sets the image and the
            // listener again.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Ids 5 and 10 are the ones AssetListAdapter sets; any other id returns false.
        if (5 == variableId) {
            setUri((Uri) value);
        } else if (10 == variableId) {
            setOnClick((View.OnClickListener) value);
        } else {
            return false;
        }
        return true;
    }

    public final void setUri(Uri uri) {
        this.uri = uri;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    public final void setOnClick(View.OnClickListener onClick) {
        this.onClick = onClick;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        Uri uri = this.uri;
        View.OnClickListener onClick = this.onClick;
        // 0x5 means the uri bit or the all bit; e.g. after only setOnClick the flags are 0x2, so
        // the image is not loaded again and only the listener is set.
        if ((flags & 0x5L) != 0L) {
            BindingAdapters.loadImage(imageView, uri);
        }
        if ((flags & 0x6L) != 0L) {
            imageView.setOnClickListener(onClick);
        }
    }
}
