/*
 * Handles each pinch step that a ScaleGestureDetector reports on the container's selected view,
 * multiplying the view's current scale by that step's factor.
 */
package unnamed;

import android.view.ScaleGestureDetector;
import android.view.View;

import es.garterio.stickereditor.editor.ui.common.StickerContainer;

/**
 * Pinch on StickerContainer: scales the selected layer by the gesture's factor, unless it is
 * locked.
 */
public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final StickerContainer container;

    public ScaleListener(StickerContainer container) {
        this.container = container;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        View view = container.selectedView;
        if (view == null) {
            return false;
        }
        // Assumes every selected view carries StickerLayoutParams. A layer is blocked only when it
        // is both lockable and locked.
        StickerLayoutParams layoutParams = (StickerLayoutParams) view.getLayoutParams();
        if (layoutParams.lockable && layoutParams.locked) {
            return false;
        }
        // The X scale is the base for both axes, which keeps the aspect ratio; for example, scaleX
        // 1.5 with factor 1.2 gives 1.8 on both axes. Returning true marks the step as handled, so
        // the next factor is measured from here; a false return lets the detector keep
        // accumulating.
        float scale = view.getScaleX() * detector.getScaleFactor();
        view.setScaleX(scale);
        view.setScaleY(scale);
        return true;
    }
}
