package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import java.util.List;

/**
 * A layout whose content can be zoomed with a pinch (between minScale and maxScale) and moved with
 * two fingers while zoomed, and flung. Its children draw and get touches through the zoom, so
 * they keep working in their own coordinates, and a child may keep a gesture from the zoom.
 * ZoomLayout sets up the fields.
 */
public class BaseZoomLayout extends FrameLayout {
    public Matrix scaleMatrix;
    public Matrix scaleMatrixInverse;
    public Matrix translateMatrix;
    public Matrix translateMatrixInverse;
    public float[] matrixValues;
    public float[] pointBuffer;
    public boolean scrollEnabled;
    public RectF drawRect;
    public RectF viewPortRect;
    public Interpolator animationInterpolator;
    public int animationDuration;
    public boolean zoomEnabled;
    public boolean overScaleEnabled;
    public float minScale;
    public float maxScale;
    public boolean flingEnabled;
    public ZoomAnimationTask scaleAnimationTask;
    public ZoomAnimationTask translateAnimationTask;
    public ZoomGestureListener gestureListener;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    public ZoomLayoutGlobalLayoutListener layoutListener;
    public List<TransformationListener> transformationListeners;
    /** A child took the current gesture: the layout does not zoom or move with it. */
    public boolean childGesture;

    public BaseZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final float getScale() {
        scaleMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.concat(translateMatrix);
        canvas.concat(scaleMatrix);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    /**
     * The children get the touch first, in their unzoomed coordinates; the zoom follows it unless
     * a child took the gesture for itself (requestDisallowInterceptTouchEvent).
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            childGesture = false;
        }
        // The event is brought into the children's coordinates and back, as ViewGroup does.
        event.transform(translateMatrixInverse);
        event.transform(scaleMatrixInverse);
        boolean handled = super.dispatchTouchEvent(event);
        event.transform(scaleMatrix);
        event.transform(translateMatrix);
        if (zoomEnabled && !childGesture) {
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
        }
        return handled || zoomEnabled;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        childGesture = disallow;
        super.requestDisallowInterceptTouchEvent(disallow);
    }

    /** Scales by factor around the point (in this view's coordinates), kept within the limits. */
    public final void scaleBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        float target = scale * factor;
        if (!overScaleEnabled) {
            target = Math.max(minScale, Math.min(maxScale, target));
        }
        pointBuffer[0] = focusX;
        pointBuffer[1] = focusY;
        translateMatrixInverse.mapPoints(pointBuffer, 0, pointBuffer, 0, 1);
        scaleMatrix.postScale(target / scale, target / scale, pointBuffer[0], pointBuffer[1]);
        scaleMatrix.invert(scaleMatrixInverse);
        moveBy(0F, 0F);
    }

    /** Moves the content, kept so that it covers the view wherever it is larger than the view. */
    public final void moveBy(float dx, float dy) {
        translateMatrix.postTranslate(dx, dy);
        drawRect.set(0F, 0F, getWidth(), getHeight());
        scaleMatrix.mapRect(drawRect);
        translateMatrix.mapRect(drawRect);
        float fixX = 0F;
        float fixY = 0F;
        if (drawRect.width() >= viewPortRect.width()) {
            if (drawRect.left > viewPortRect.left) fixX = viewPortRect.left - drawRect.left;
            else if (drawRect.right < viewPortRect.right) fixX = viewPortRect.right - drawRect.right;
        } else {
            fixX = viewPortRect.centerX() - drawRect.centerX();
        }
        if (drawRect.height() >= viewPortRect.height()) {
            if (drawRect.top > viewPortRect.top) fixY = viewPortRect.top - drawRect.top;
            else if (drawRect.bottom < viewPortRect.bottom) fixY = viewPortRect.bottom - drawRect.bottom;
        } else {
            fixY = viewPortRect.centerY() - drawRect.centerY();
        }
        translateMatrix.postTranslate(fixX, fixY);
        translateMatrix.invert(translateMatrixInverse);
        invalidate();
        if (transformationListeners != null) {
            float scale = getScale();
            for (TransformationListener listener : transformationListeners) {
                listener.onTransformed(this, scale);
            }
        }
    }
}
