/*
 * ViewChecker that passes the state fixed at construction to behavior.w on every check, whatever
 * view it is given, and always returns true.
 */
package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetStateClickListener implements ViewChecker {
    public final int state;
    public final SideSheetBehavior behavior;

    public SideSheetStateClickListener(SideSheetBehavior sideSheetBehavior, int i) {
        this.behavior = sideSheetBehavior;
        this.state = i;
    }

    @Override // unnamed.ViewChecker
    public final boolean check(View view) {
        this.behavior.w(this.state);
        return true;
    }
}
