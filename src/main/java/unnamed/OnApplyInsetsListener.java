/*
 * Callback that gets a view and an insets value and returns the insets to apply.
 */
package unnamed;

import android.view.View;

public interface OnApplyInsetsListener {

    nx3 apply(View view, nx3 insets);
}
