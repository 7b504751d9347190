/*
 * Helper around the platform BackEvent: each getter null-checks its argument before reading the
 * touch position, progress or swipe edge, and createBackEvent builds a new event from those same
 * four values.
 */
package unnamed;

import android.window.BackEvent;

public final class BackEventCompat {
    public static final BackEventCompat INSTANCE = new BackEventCompat();

    public final float getTouchX(BackEvent backEvent) {
        NullChecks.checkParameter(backEvent, "backEvent");
        return backEvent.getTouchX();
    }

    public final float getTouchY(BackEvent backEvent) {
        NullChecks.checkParameter(backEvent, "backEvent");
        return backEvent.getTouchY();
    }

    public final float getProgress(BackEvent backEvent) {
        NullChecks.checkParameter(backEvent, "backEvent");
        return backEvent.getProgress();
    }

    public final int getSwipeEdge(BackEvent backEvent) {
        NullChecks.checkParameter(backEvent, "backEvent");
        return backEvent.getSwipeEdge();
    }

    /**
     * Builds the event straight from the four-argument constructor, with no checks on the values.
     */
    public final BackEvent createBackEvent(float touchX, float touchY, float progress, int swipeEdge) {
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }
}
