package unnamed;

import android.os.SystemClock;

/**
 * An animation of a zoom layout over its animationDuration, eased by its interpolator: kind 1
 * brings the scale to a value, kind 0 glides the content on with a fling's velocity (px/s).
 */
public final class ZoomAnimationTask implements Runnable {
    public final BaseZoomLayout layout;
    public final int kind;
    public float valueX;
    public float valueY;
    public float from;
    public float done;
    public long startTime;
    public boolean running;

    public ZoomAnimationTask(BaseZoomLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    /** Kind 1: x is the scale to reach. Kind 0: x and y are the fling's velocity. */
    public final void start(float x, float y) {
        valueX = x;
        valueY = y;
        from = layout.getScale();
        done = 0F;
        startTime = SystemClock.uptimeMillis();
        running = true;
        layout.removeCallbacks(this);
        layout.postOnAnimation(this);
    }

    public final void stop() {
        running = false;
        layout.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        float t = Math.min(1F, (SystemClock.uptimeMillis() - startTime) / (float) layout.animationDuration);
        float eased = layout.animationInterpolator.getInterpolation(t);
        float step = eased - done;
        done = eased;
        if (kind == 1) {
            float target = from + (valueX - from) * eased;
            layout.scaleBy(target / layout.getScale(), layout.getWidth() / 2F, layout.getHeight() / 2F);
        } else {
            // The distance covered in the whole animation is the velocity over its duration.
            float seconds = layout.animationDuration / 1000F;
            layout.moveBy(valueX * seconds * step, valueY * seconds * step);
        }
        if (t < 1F) {
            layout.postOnAnimation(this);
        } else {
            running = false;
        }
    }
}
