package unnamed;

import android.view.MotionEvent;
import android.view.View;

import es.garterio.stickereditor.editor.ui.view.crop.CropImageView;

/**
 * On a corner handle of the crop view: tells the view's listeners when a finger goes down on the
 * handle and when it leaves, and lets the handle take the touch as before.
 */
public final class CropTouchListener implements View.OnTouchListener {
    public final CropImageView view;
    public final int corner;

    public CropTouchListener(CropImageView view, int corner) {
        this.view = view;
        this.corner = corner;
    }

    @Override
    public boolean onTouch(View handle, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && view.touchDownListener != null) {
            view.touchDownListener.onTouchDown(corner);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && view.touchUpListener != null) {
            view.touchUpListener.onTouchUp(corner);
        }
        return false;
    }
}
