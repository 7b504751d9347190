package unnamed;

import android.view.View;

/**
 * Consumes a long press, so that it does nothing.
 */
public final class NoLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
