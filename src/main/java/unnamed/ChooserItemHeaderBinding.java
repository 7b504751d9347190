/*
 * Binds a title resource and a header click listener to a row whose root holds one text view.
 * setTitle and setOnHeaderClick store their value, set bit 0x1 or 0x2 in dirtyFlags and request a
 * rebind, while invalidateAll sets 0x4 to force both. executeBindings takes and clears the flags
 * under the lock and touches only the views whose bits are set.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import es.garterio.stickereditor.R;

/**
 * Generated binding of chooser_item_header: a category title in the source chooser; a header with
 * a click listener opens the category.
 */
public final class ChooserItemHeaderBinding extends ViewDataBinding {
    public final TextView titleView;
    public Integer title;
    public View.OnClickListener onHeaderClick;
    /**
     * -1 counts everything as pending until invalidateAll in the constructor leaves just 0x4.
     */
    public long dirtyFlags = -1L;

    public ChooserItemHeaderBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 2, null, null));
    }

    private ChooserItemHeaderBinding(View view, Object[] bindings) {
        super(null, view, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        // Index 0 is the root row and index 1 the title text, matching the count of 2 given to
        // mapBindings.
        titleView = (TextView) bindings[1];
        titleView.setTag(null);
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
        // 24 is the header-click variable; 10, the plain onClick of the other chooser rows, is not
        // a variable here and falls through to false.
        if (42 == variableId) {
            setTitle((Integer) value);
        } else if (24 == variableId) {
            setOnHeaderClick((View.OnClickListener) value);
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

    public final void setOnHeaderClick(View.OnClickListener onHeaderClick) {
        this.onHeaderClick = onHeaderClick;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // A null title unboxes to 0.
        int titleRes = ViewDataBinding.safeUnbox(this.title);
        View.OnClickListener onHeaderClick = this.onHeaderClick;
        // 0x5 is the title bit or the full-refresh bit; a 0 title clears the text rather than
        // being looked up as a resource.
        if ((flags & 0x5L) != 0L) {
            if (titleRes != 0) {
                titleView.setText(titleRes);
            } else {
                titleView.setText(null);
            }
        }
        // 0x6 is the click bit or the full-refresh bit.
        if ((flags & 0x6L) != 0L) {
            // The listener goes on the whole row, and a header given a null listener does nothing
            // when tapped.
            getRoot().setOnClickListener(onHeaderClick);
        }
    }
}
