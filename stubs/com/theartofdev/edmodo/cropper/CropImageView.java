/*
 * Stand-in for com.theartofdev.edmodo.cropper.CropImageView (the app's fork of
 * Android-Image-Cropper), which is not served. Only the members the app calls: it shows the image
 * rotated and flipped, keeps the crop rectangle (inside the image) and shape, and has the two corner handles
 * (CropOverlayView_TopLeft, CropOverlayView_BottomRight) that the app's subclass listens on.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class CropImageView extends FrameLayout {
    /** Shape of the crop window. */
    public enum CropShape {
        RECTANGLE,
        OVAL
    }

    private final ImageView imageView;
    private Bitmap bitmap;
    private Rect cropRect;
    private CropShape cropShape = CropShape.RECTANGLE;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int handleSize = Math.round(24 * getResources().getDisplayMetrics().density);
        addView(newHandle(context, es.garterio.stickereditor.R.id.CropOverlayView_TopLeft),
                new LayoutParams(handleSize, handleSize, Gravity.TOP | Gravity.START));
        addView(newHandle(context, es.garterio.stickereditor.R.id.CropOverlayView_BottomRight),
                new LayoutParams(handleSize, handleSize, Gravity.BOTTOM | Gravity.END));
    }

    private static View newHandle(Context context, int id) {
        View handle = new View(context);
        handle.setId(id);
        return handle;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        cropRect = bitmap == null ? null : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /** The crop window in bitmap coordinates, kept inside the bitmap. */
    public void setCropRect(Rect rect) {
        if (bitmap == null || rect == null) {
            cropRect = null;
            return;
        }
        cropRect = new Rect(rect);
        cropRect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape == null ? CropShape.RECTANGLE : cropShape;
    }

    public void setRotatedDegrees(int degrees) {
        imageView.setRotation(degrees % 360);
    }

    public void setFlippedHorizontally(boolean flipped) {
        imageView.setScaleX(flipped ? -1f : 1f);
    }

    public void setFlippedVertically(boolean flipped) {
        imageView.setScaleY(flipped ? -1f : 1f);
    }
}
