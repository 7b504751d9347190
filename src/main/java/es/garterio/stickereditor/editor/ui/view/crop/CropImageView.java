/*
 * Extends the cropper library's CropImageView and attaches a CropTouchListener to the top-left and
 * bottom-right overlay corner views. The two listeners are given 0 and 1 respectively. The
 * touch-down and touch-up callbacks are kept in public fields for the listeners to use.
 */
package es.garterio.stickereditor.editor.ui.view.crop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import es.garterio.stickereditor.R;
import unnamed.CropTouchListener;
import unnamed.OnTouchDownListener;
import unnamed.OnTouchUpListener;

public class CropImageView extends com.theartofdev.edmodo.cropper.CropImageView {
    public OnTouchDownListener touchDownListener;
    public OnTouchUpListener touchUpListener;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Both corner views are looked up after super has inflated the overlay.
        View cornerView = findViewById(R.id.CropOverlayView_TopLeft);
        cornerView.setOnTouchListener(new CropTouchListener(this, 0));

        View cornerView2 = findViewById(R.id.CropOverlayView_BottomRight);
        cornerView2.setOnTouchListener(new CropTouchListener(this, 1));
    }

    public void setOnTouchDownListener(OnTouchDownListener listener) {
        this.touchDownListener = listener;
    }

    public void setOnTouchUpListener(OnTouchUpListener listener) {
        this.touchUpListener = listener;
    }

}
