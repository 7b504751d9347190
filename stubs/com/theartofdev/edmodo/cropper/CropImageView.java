/*
 * Stand-in for com.theartofdev.edmodo.cropper.CropImageView (the app's fork of
 * Android-Image-Cropper), which is not served. It hands the work on to the served cropper
 * (com.vanniktech:android-image-cropper, package com.canhub.cropper), whose view is final and so
 * is held as the only image child here: the image, its crop window, rotation, flips and shape,
 * and the cropped image. Only the members the app calls, plus the two corner handles
 * (CropOverlayView_TopLeft, CropOverlayView_BottomRight) that the app's subclass listens on: they
 * sit on the crop window's corners and pass their touches on to the cropper.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.canhub.cropper.CropImage;

public class CropImageView extends FrameLayout {
    /** Shape of the crop window. */
    public enum CropShape {
        RECTANGLE,
        OVAL
    }

    private final com.canhub.cropper.CropImageView cropper;
    private final View topLeft;
    private final View bottomRight;
    private final int handleSize;
    private CropShape cropShape = CropShape.RECTANGLE;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cropper = new com.canhub.cropper.CropImageView(context);
        addView(cropper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        handleSize = Math.round(24 * getResources().getDisplayMetrics().density);
        topLeft = new Handle(context, es.garterio.stickereditor.R.id.CropOverlayView_TopLeft);
        bottomRight = new Handle(context, es.garterio.stickereditor.R.id.CropOverlayView_BottomRight);
        addView(topLeft, new LayoutParams(handleSize, handleSize));
        addView(bottomRight, new LayoutParams(handleSize, handleSize));
        cropper.setOnCropWindowChangedListener(this::placeHandles);
    }

    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            cropper.clearImage();
        } else {
            cropper.setImageBitmap(bitmap);
        }
    }

    /** The crop window in bitmap coordinates. */
    public void setCropRect(Rect rect) {
        cropper.setCropRect(rect);
    }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape == null ? CropShape.RECTANGLE : cropShape;
        cropper.setCropShape(com.canhub.cropper.CropImageView.CropShape.valueOf(this.cropShape.name()));
    }

    public void setRotatedDegrees(int degrees) {
        cropper.setRotatedDegrees(degrees);
    }

    public void setFlippedHorizontally(boolean flipped) {
        cropper.setFlippedHorizontally(flipped);
    }

    public void setFlippedVertically(boolean flipped) {
        cropper.setFlippedVertically(flipped);
    }

    /** The image inside the crop window, rotated and flipped; outside an oval it is transparent. */
    public Bitmap getCroppedImage() {
        Bitmap cropped = cropper.getCroppedImage();
        if (cropped == null || cropShape != CropShape.OVAL) {
            return cropped;
        }
        return CropImage.INSTANCE.toOvalBitmap(cropped);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeHandles();
    }

    private void placeHandles() {
        RectF window = cropper.getCropWindowRect();
        topLeft.setX(cropper.getLeft() + window.left - handleSize / 2f);
        topLeft.setY(cropper.getTop() + window.top - handleSize / 2f);
        bottomRight.setX(cropper.getLeft() + window.right - handleSize / 2f);
        bottomRight.setY(cropper.getTop() + window.bottom - handleSize / 2f);
    }

    /** A corner handle: keeps the touch that starts on it and moves the cropper's window with it. */
    private final class Handle extends View {
        Handle(Context context, int id) {
            super(context);
            setId(id);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            MotionEvent moved = MotionEvent.obtain(event);
            moved.offsetLocation(getX() - cropper.getLeft(), getY() - cropper.getTop());
            cropper.dispatchTouchEvent(moved);
            moved.recycle();
            return true;
        }
    }
}
