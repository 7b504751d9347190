/*
 * Per-frame animation listener that shrinks one horizontal margin of a side sheet's layout params
 * from a start value toward zero as the animation runs. It then requests layout so the new margin
 * takes effect.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewGroup.MarginLayoutParams layoutParams;
    public final SideSheetBehavior behavior;
    public final int startMargin;
    public final View contentView;

    public SideSheetAnimationListener(SideSheetBehavior sideSheetBehavior, ViewGroup.MarginLayoutParams marginLayoutParams, int startMargin, View view) {
        this.behavior = sideSheetBehavior;
        this.layoutParams = marginLayoutParams;
        this.startMargin = startMargin;
        this.contentView = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        SheetEdge edge = this.behavior.a;
        float animatedFraction = valueAnimator.getAnimatedFraction();
        int startMargin = this.startMargin;
        // The margin is recomputed from the animated fraction on every frame rather than stepped
        // from the previous value, so skipped frames don't build up error.
        int margin = MathHelper.lerp(startMargin, 0, animatedFraction);
        int side = edge.side;
        ViewGroup.MarginLayoutParams layoutParams = this.layoutParams;
        // Side 0 moves the left margin; every other value moves the right margin.
        switch (side) {
            case 0:
                layoutParams.leftMargin = margin;
                break;
            default:
                layoutParams.rightMargin = margin;
                break;
        }
        this.contentView.requestLayout();
    }
}
