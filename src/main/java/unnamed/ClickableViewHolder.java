package unnamed;

import android.view.View;

/**
 * Holds a click listener and a selection key for subclasses. The constructor passes its arguments
 * to vs3 unchanged.
 */
public abstract class ClickableViewHolder extends vs3 {
    public View.OnClickListener clickListener;
    public Comparable selectedKey;

    public ClickableViewHolder(int i, View view, Object obj) {
        super(i, view, obj);
    }
}
