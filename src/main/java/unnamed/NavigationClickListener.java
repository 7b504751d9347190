/*
 * Handles a navigation-button tap according to kind. Kind 4 finishes the target, which must be an
 * Activity; any other kind does nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Taps on a toolbar's navigation button, picked by kind. 4: LegalActivity, closed.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public NavigationClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4:
                ((Activity) target).finish();
                return;
        }
    }
}
