package unnamed;

import android.view.ViewTreeObserver;

/**
 * Keeps a zoom layout's viewport at its size after each layout, and its content inside it.
 */
public final class ZoomLayoutGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BaseZoomLayout layout;

    public ZoomLayoutGlobalLayoutListener(BaseZoomLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        if (layout.viewPortRect.width() != layout.getWidth() || layout.viewPortRect.height() != layout.getHeight()) {
            layout.viewPortRect.set(0F, 0F, layout.getWidth(), layout.getHeight());
            layout.moveBy(0F, 0F);
        }
    }
}
