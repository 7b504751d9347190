package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds a click listener and a selection key for subclasses. The constructor passes its arguments
 * to ViewDataBinding unchanged.
 */
public abstract class ClickableViewHolder extends ViewDataBinding {
    public View.OnClickListener clickListener;
    public Comparable selectedKey;

    public ClickableViewHolder(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
