/*
 * Gives a house ad row typed access to its background layout, icon and text, with no data bound
 * here. mapBindings, given no id map, fills all three slots from binding tags. Each tag is cleared
 * once its view is cast, and executeBindings only resets the dirty flags.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import es.garterio.stickereditor.R;

/**
 * Generated binding of house_ad: a house ad in the explore feed: its icon and text. No variables.
 */
public final class HouseAdBinding extends ViewDataBinding {
    public long dirtyFlags = -1L;
    public final LinearLayout background;
    public final SimpleDraweeView icon;
    public final TextView text;

    public HouseAdBinding(View view) {
        // With no id map, the background, icon and text must each carry a binding tag for slots 0
        // to 2, or that slot stays null.
        this(view, ViewDataBinding.mapBindings(view, 3, null, null));
    }

    private HouseAdBinding(View view, Object[] bindings) {
        super(null, view, 0);
        background = (LinearLayout) bindings[0];
        background.setTag(null);
        icon = (SimpleDraweeView) bindings[1];
        icon.setTag(null);
        text = (TextView) bindings[2];
        text.setTag(null);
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Every id returns false, since this layout declares no variables.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
