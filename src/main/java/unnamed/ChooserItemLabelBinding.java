/*
 * Binds one title resource to the layout's single text view. setTitle stores the boxed id, sets
 * dirty bit 0x1 and asks for a rebind, while invalidateAll sets 0x2 to force it. executeBindings
 * clears the flags under the lock and then sets or clears the text.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import es.garterio.stickereditor.R;

/**
 * Generated binding of chooser_item_label: a line of description text in the source chooser.
 */
public final class ChooserItemLabelBinding extends ViewDataBinding {
    public final TextView labelView;
    public Integer title;
    /**
     * -1 counts the binding as pending before the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public ChooserItemLabelBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 1, null, null));
    }

    private ChooserItemLabelBinding(View view, Object[] bindings) {
        super(null, view, 0);
        labelView = (TextView) bindings[0];
        labelView.setTag(null);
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
        // 42 is the only variable of this layout; any other id returns false and stores nothing.
        if (42 == variableId) {
            setTitle((Integer) value);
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

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // safeUnbox gives 0 for a null title.
        int titleRes = ViewDataBinding.safeUnbox(this.title);
        // 0x3 is the title bit or the full-refresh bit, so both setTitle and invalidateAll reach
        // the text.
        if ((flags & 0x3L) != 0L) {
            // A 0 id clears the label instead of being resolved as a string resource.
            if (titleRes != 0) {
                labelView.setText(titleRes);
            } else {
                labelView.setText(null);
            }
        }
    }
}
