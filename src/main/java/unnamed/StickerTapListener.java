/*
 * Handles a single tap on a StickerContainer and passes the container's listener whatever
 * findViewAt returns for the tap point.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import es.garterio.stickereditor.editor.ui.common.StickerContainer;

/**
 * A tap on StickerContainer: tells the container's listener which layer lies under the finger.
 */
public final class StickerTapListener extends GestureDetector.SimpleOnGestureListener {
    public final StickerContainer container;

    public StickerTapListener(StickerContainer container) {
        this.container = container;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        StickerListener listener = container.listener;
        if (listener != null) {
            // Rounds the float touch position to whole pixels for findViewAt. The method returns
            // true even when no listener is set.
            listener.onStickerTapped(container.findViewAt(Math.round(event.getX()), Math.round(event.getY())));
        }
        return true;
    }
}
