/*
 * Draws a mask bitmap over the displayed image and lets the user paint on that mask with touch
 * strokes. Each stroke segment is mapped from view coordinates into bitmap coordinates through the
 * inverse of the image matrix, then drawn on the mask's own canvas. The drawMode setting decides
 * whether a stroke adds opaque white or clears pixels. When visibleFraction is below 1, only the
 * top part of the view shows the mask, with a guide bar along its lower edge. A listener's view
 * model flag goes false once a gesture starts drawing and true when the gesture's last segment is
 * drawn.
 */
package es.garterio.stickereditor.editor.ui.view.autoeraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.ColorUtils;

import unnamed.DrawMode;
import unnamed.AutoEraserListener;
import unnamed.AutoEraserListenerImpl;

public class AutoEraserImageView extends AppCompatImageView {
    public final Paint guidePaint;
    public final Paint multiplyPaint;
    public DrawMode drawMode;
    public float lastX;
    public float lastY;
    public Bitmap maskBitmap;
    public Canvas maskCanvas;
    /**
     * The share of the view height, from the top, where the mask is applied. For example, 0.4 on a
     * view 1000 pixels tall clips the mask at 400.
     */
    public float visibleFraction = 1.0f;
    public @Nullable
    AutoEraserListener listener;
    public boolean listenerNotified;
    public final float guideHeight;
    public int activePointerId;
    public boolean moved;
    public final int touchSlop;
    public final Paint strokePaint;
    public final Matrix inverseMatrix = new Matrix();
    public boolean adjustMask;

    public AutoEraserImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The hardware layer gives the view an offscreen buffer, so the MULTIPLY and SRC_ATOP
        // blends act on this view's own pixels.
        setLayerType(LAYER_TYPE_HARDWARE, null);

        guidePaint = new Paint();
        guidePaint.setStyle(Paint.Style.FILL);
        guidePaint.setColor(0xfffff010);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.TRANSPARENT);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(10f);

        multiplyPaint = new Paint();
        // With MULTIPLY, opaque white mask pixels leave the image as it is, and transparent mask
        // pixels make it transparent.
        multiplyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // A 5dp bar; at density 2 this is 10 pixels tall.
        guideHeight = 5 * getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
    }

    public float getStrokeWidth() {
        return strokePaint.getStrokeWidth();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (maskBitmap != null) {
            final int saveCount = canvas.getSaveCount();
            final int width = canvas.getWidth();
            final int height = canvas.getHeight();

            canvas.save();
            canvas.clipRect(0, 0, width, height * visibleFraction);
            // The image matrix lines the mask up with the image, because both share the same
            // bitmap coordinate space.
            canvas.concat(getImageMatrix());
            canvas.drawBitmap(maskBitmap, 0, 0, multiplyPaint);
            if (adjustMask) {
                // While adjusting, SRC_ATOP tints only the pixels that are already drawn, using
                // blue at half alpha.
                canvas.drawColor(ColorUtils.setAlphaComponent(Color.BLUE, 0x80), PorterDuff.Mode.SRC_ATOP);
            }
            canvas.restoreToCount(saveCount);

            if (visibleFraction < 1f) {
                // The bar sits just above the clip edge. With a height of 1000, a fraction of 0.4
                // and a density of 2, it spans y 390 to 400.
                canvas.drawRect(0, height * visibleFraction - guideHeight, width, height * visibleFraction, guidePaint);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (maskBitmap == null) {
            return true;
        }

        // Touches are consumed but ignored in NONE mode, so nothing beneath receives them.
        if (drawMode == DrawMode.NONE) {
            return true;
        }

        float[] dst;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                activePointerId = event.getPointerId(0);
                moved = false;
                // A new gesture starts undrawn, and it notifies the listener again on its first
                // drawn segment.
                listenerNotified = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // ACTION_UP and ACTION_CANCEL clear the pointer and then fall through, so the
                // segment from the last point to the lift point is still drawn.
                activePointerId = MotionEvent.INVALID_POINTER_ID;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                if (moved) {
                    final float currentX = event.getX();
                    final float currentY = event.getY();
                    if (getImageMatrix() != null) {
                        getImageMatrix().invert(inverseMatrix);
                    } else {
                        inverseMatrix.reset();
                    }
                    dst = new float[]{lastX, lastY, currentX, currentY};
                    // Maps view touch points into mask bitmap pixels. For example, with a scale of
                    // 2 and a translation of (100, 0), the touch (300, 50) becomes (100, 25).
                    inverseMatrix.mapPoints(dst);
                    maskCanvas.drawLine(dst[0], dst[1], dst[2], dst[3], strokePaint);
                    invalidate();
                    // Marks the eraser idle in the fragment's view model, once the closing segment
                    // has been drawn.
                    if (listener != null) {
                        ((AutoEraserListenerImpl) listener).fragment.eraserViewModel.eraserIdle.setValue(Boolean.TRUE);
                    }
                    moved = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Only moves whose first pointer is the one that went down are drawn, so a second
                // finger cannot start a stroke.
                if (activePointerId == MotionEvent.INVALID_POINTER_ID ||
                        activePointerId != event.getPointerId(0)) {
                    return true;
                }
                if (moved) {
                    final float currentX = event.getX();
                    final float currentY = event.getY();
                    if (getImageMatrix() != null) {
                        getImageMatrix().invert(inverseMatrix);
                    } else {
                        inverseMatrix.reset();
                    }
                    dst = new float[]{lastX, lastY, currentX, currentY};
                    inverseMatrix.mapPoints(dst);
                    maskCanvas.drawLine(dst[0], dst[1], dst[2], dst[3], strokePaint);
                    // The end point becomes the start of the next segment, which keeps the strokes
                    // continuous.
                    lastX = currentX;
                    lastY = currentY;
                    invalidate();
                    // listenerNotified keeps this to one busy notification per gesture.
                    if (!listenerNotified && listener != null) {
                        listenerNotified = true;
                        ((AutoEraserListenerImpl) listener).fragment.eraserViewModel.eraserIdle.setValue(Boolean.FALSE);
                    }
                } else {
                    final float currentX = event.getX();
                    final float currentY = event.getY();
                    // Moves shorter than the touch slop from the down point are ignored, so taps
                    // do not paint.
                    if (Math.hypot(currentX - lastX, currentY - lastY) < touchSlop) {
                        return true;
                    }
                    invalidate();
                    // No line is drawn here, and lastX and lastY still hold the down point, so the
                    // next move draws from where the finger first landed.
                    moved = true;
                }
                break;

            default:
                return super.onTouchEvent(event);
        }
        return true;
    }

    public void setAdjustMask(boolean adjust) {
        if (adjust != adjustMask) {
            adjustMask = adjust;
            invalidate();
        }
    }

    public void setDrawMode(DrawMode drawMode) {

        if (this.drawMode == drawMode) {
            return;
        }

        this.drawMode = drawMode;

        switch (drawMode) {
            case MASK:
                strokePaint.setColor(0xffffffff);
                // MASK paints opaque white into the mask, which restores the image under the
                // MULTIPLY blend.
                strokePaint.setXfermode(null);
                break;
            case CLEAR:
                strokePaint.setColor(0xffffffff);
                // CLEAR makes mask pixels transparent, which hides the image there.
                strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                break;
        }
    }

    public void setListener(@Nullable AutoEraserListener listener) {
        this.listener = listener;
    }

    public void setMaskBitmap(@Nullable Bitmap maskBitmap) {
        // A null bitmap keeps the current mask. Passing the same bitmap again does not create a
        // new canvas, but the view is still redrawn.
        if (maskBitmap != null && this.maskBitmap != maskBitmap) {
            this.maskBitmap = maskBitmap;
            this.maskCanvas = new Canvas(this.maskBitmap);
        }
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        strokePaint.setStrokeWidth(strokeWidth);
    }
}
