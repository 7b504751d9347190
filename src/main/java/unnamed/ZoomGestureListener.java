package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * The gestures of a zoom layout: a pinch scales, a two-finger drag moves the zoomed content, and
 * a fling lets it glide on.
 */
public final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener
        implements ScaleGestureDetector.OnScaleGestureListener {
    public final BaseZoomLayout layout;

    public ZoomGestureListener(BaseZoomLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        layout.translateAnimationTask.stop();
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        layout.scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // Beyond the limits (only possible with over-scaling) the scale goes back to them.
        float scale = layout.getScale();
        if (scale < layout.minScale || scale > layout.maxScale) {
            layout.scaleAnimationTask.start(scale < layout.minScale ? layout.minScale : layout.maxScale, 0F);
        }
    }

    @Override
    public boolean onScroll(MotionEvent first, MotionEvent event, float distanceX, float distanceY) {
        if (!layout.scrollEnabled || event.getPointerCount() < 2) {
            return false;
        }
        layout.moveBy(-distanceX, -distanceY);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent first, MotionEvent event, float velocityX, float velocityY) {
        if (!layout.flingEnabled || event.getPointerCount() < 2) {
            return false;
        }
        layout.translateAnimationTask.start(velocityX, velocityY);
        return true;
    }
}
