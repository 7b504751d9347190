package es.garterio.bge;

import android.graphics.Bitmap;

/**
 * The manual eraser's flood fill, in the garterio_bge library: a native eraser state made for one
 * ARGB_8888 bitmap, whose steps can be saved and restored (the eraser's undo) and which clears the
 * colour region around a point. As in BackgroundEraserUtils, a true result from erase means
 * failure.
 */
public class FloodFillBackgroundEraser {
    static {
        System.loadLibrary("garterio_bge");
    }

    /** Makes the eraser state for the bitmap; 0 when it could not be made. */
    public static native long begin(Bitmap bitmap);

    /** Saves the bitmap's pixels as they are now and returns the state's number, to return to it on undo. */
    public static native int saveState(long handle);

    /** Erases the region around (x, y) whose colours lie within tolerance; true on failure. */
    public static native boolean erase(long handle, Bitmap bitmap, int x, int y, int tolerance);

    /**
     * Puts the bitmap back as it was at the saved state; that state and the later ones are then
     * forgotten. A failure is only recorded (BackgroundEraserUtils.getLastNativeError).
     */
    public static native void restoreState(long handle, Bitmap bitmap, int state);

    /** Frees the eraser state and its saved states. */
    public static native void release(long handle);
}
