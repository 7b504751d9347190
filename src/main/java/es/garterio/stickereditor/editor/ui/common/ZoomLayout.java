/*
 * Fills in the zoom and pan fields that BaseZoomLayout works with: scale and translate matrices
 * with their inverses, rectangles for drawing and the viewport, animation timing, and scale
 * limits. One ZoomGestureListener receives callbacks from both the scale detector and the plain
 * gesture detector. A global layout listener is registered so that the layout can react each time
 * the view tree is laid out.
 */
package es.garterio.stickereditor.editor.ui.common;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.animation.DecelerateInterpolator;

import unnamed.BaseZoomLayout;
import unnamed.ZoomAnimationTask;
import unnamed.ZoomGestureListener;
import unnamed.ZoomLayoutGlobalLayoutListener;

public class ZoomLayout extends BaseZoomLayout {

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        scaleMatrix = new Matrix();
        scaleMatrixInverse = new Matrix();
        translateMatrix = new Matrix();
        translateMatrixInverse = new Matrix();
        // Nine floats, the size that Matrix.getValues fills for a 3x3 matrix.
        matrixValues = new float[9];
        pointBuffer = new float[6];
        scrollEnabled = true;
        drawRect = new RectF();
        viewPortRect = new RectF();
        animationInterpolator = new DecelerateInterpolator();
        animationDuration = 250;
        zoomEnabled = true;
        overScaleEnabled = false;
        // Zoom stays between 1x and 3x, and over-scaling past these limits is switched off.
        minScale = 1.0f;
        maxScale = 3.0f;
        flingEnabled = true;
        scaleAnimationTask = new ZoomAnimationTask(this, 1);
        translateAnimationTask = new ZoomAnimationTask(this, 0);
        gestureListener = new ZoomGestureListener(this);
        scaleDetector = new ScaleGestureDetector(context, gestureListener);
        // Quick scale is disabled, so a double-tap followed by a drag does not zoom.
        scaleDetector.setQuickScaleEnabled(false);
        gestureDetector = new GestureDetector(context, gestureListener);
        layoutListener = new ZoomLayoutGlobalLayoutListener(this);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }
}
