/*
 * Binds a title resource, an icon resource and a click listener to a row made of an image and a
 * text. Each setter stores its value, raises one bit in dirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose inputs changed. The constructor maps three views, clears their tags and calls
 * invalidateAll, so the first pass sets everything.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import es.garterio.stickereditor.R;

/**
 * Generated binding of chooser_item_activity: an app that gives an image (camera, gallery) in the
 * source chooser: its icon and title, and the click.
 */
public final class ChooserItemActivityBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView titleView;
    public Integer title;
    public Integer icon;
    public View.OnClickListener onClick;
    /**
     * Starts at -1 (all bits set), so the binding counts as pending even before invalidateAll
     * runs. The bits are 0x1 title, 0x2 icon, 0x4 click and 0x8 full refresh.
     */
    public long dirtyFlags = -1L;

    public ChooserItemActivityBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 3, null, null));
    }

    private ChooserItemActivityBinding(View view, Object[] bindings) {
        super(null, view, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        iconView = (ImageView) bindings[1];
        iconView.setTag(null);
        titleView = (TextView) bindings[2];
        titleView.setTag(null);
        // Tagging the root with this binding lets it be found again from its view.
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
        // An id that is not a variable of this layout returns false and changes nothing; a value
        // of the wrong type fails at the cast.
        if (42 == variableId) {
            setTitle((Integer) value);
        } else if (21 == variableId) {
            setIcon((Integer) value);
        } else if (10 == variableId) {
            setOnClick((View.OnClickListener) value);
        } else {
            return false;
        }
        return true;
    }

    public final void setTitle(Integer title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        requestRebind();
    }

    public final void setIcon(Integer icon) {
        this.icon = icon;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    public final void setOnClick(View.OnClickListener onClick) {
        this.onClick = onClick;
        synchronized (this) {
            dirtyFlags |= 0x4L;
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
        // safeUnbox turns a null Integer into 0, so an unset title or icon reads as resource id 0.
        int titleRes = ViewDataBinding.safeUnbox(this.title);
        int iconRes = ViewDataBinding.safeUnbox(this.icon);
        View.OnClickListener onClick = this.onClick;
        // 0x9 is the title bit or the full-refresh bit; for example, after setTitle alone the
        // flags are 0x1, so only the text is set and the icon and listener are left alone.
        if ((flags & 0x9L) != 0L) {
            // A 0 id clears the text instead of being looked up as a string resource.
            if (titleRes != 0) {
                titleView.setText(titleRes);
            } else {
                titleView.setText(null);
            }
        }
        // 0xa is the icon bit or the full-refresh bit, so setIcon or invalidateAll reaches the
        // image.
        if ((flags & 0xaL) != 0L) {
            iconView.setImageResource(iconRes);
        }
        if ((flags & 0xcL) != 0L) {
            // The listener is put on the root, so a tap anywhere on the row fires it, not only on
            // the icon or title.
            getRoot().setOnClickListener(onClick);
        }
    }
}
