/*
 * Runs the native eraser and segmenter on small bitmaps under Robolectric's native graphics,
 * checking pixels, return values and the last native error text. The flood-fill tests take a
 * handle from begin and number states with saveState before each erase, so restoreState has a
 * point to return to; erase returns false on success and true on failure.
 */
package es.garterio.bge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import es.garterio.segm.NativeSegm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * libgarterio_bge through its Java classes: the flood fill with its saved states and undo, the auto
 * eraser's mask path (segmenter, blendMask, gray2rgba), and a failure with its message.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NativeEraserTest {

    @Test
    public void floodFillErasesOneRegion() {
        // The left half (x 0 to 9) is red and the right half (x 10 to 19) blue, so a fill seeded
        // in either half should stop at x 10.
        Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        new Canvas(bitmap).drawRect(10, 0, 20, 10, paint(Color.BLUE));
        long handle = FloodFillBackgroundEraser.begin(bitmap);
        assertNotEquals(0L, handle);

        // States on a fresh handle are numbered from 0, and the next call returns 1.
        assertEquals(0, FloodFillBackgroundEraser.saveState(handle));
        assertFalse(FloodFillBackgroundEraser.erase(handle, bitmap, 2, 3, 15));
        // (9,9) is the red half's far corner and (10,0) the first blue column, so together they
        // check that the fill reached the edge and went no further.
        assertEquals(0, Color.alpha(bitmap.getPixel(9, 9)));
        assertEquals(Color.BLUE, bitmap.getPixel(10, 0));

        assertEquals(1, FloodFillBackgroundEraser.saveState(handle));
        // the seed is already transparent: nothing to erase, reported as failure
        assertTrue(FloodFillBackgroundEraser.erase(handle, bitmap, 2, 3, 15));
        assertTrue(BackgroundEraserUtils.getLastNativeError().contains("nothing to erase"));
    }

    /** Undo: a saved state comes back whole, and it and the later ones are forgotten. */
    @Test
    public void floodFillRestoresASavedState() {
        Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        new Canvas(bitmap).drawRect(10, 0, 20, 10, paint(Color.BLUE));
        long handle = FloodFillBackgroundEraser.begin(bitmap);
        int beforeRed = FloodFillBackgroundEraser.saveState(handle);
        assertFalse(FloodFillBackgroundEraser.erase(handle, bitmap, 2, 3, 15));
        int beforeBlue = FloodFillBackgroundEraser.saveState(handle);
        assertFalse(FloodFillBackgroundEraser.erase(handle, bitmap, 15, 3, 15));

        // Restoring beforeBlue brings back only the blue half; the red half stays erased, as it
        // was at that save.
        FloodFillBackgroundEraser.restoreState(handle, bitmap, beforeBlue);
        assertEquals(0, Color.alpha(bitmap.getPixel(2, 3)));
        assertEquals(Color.BLUE, bitmap.getPixel(15, 3));
        FloodFillBackgroundEraser.restoreState(handle, bitmap, beforeRed);
        assertEquals(Color.RED, bitmap.getPixel(2, 3));
        // Restoring beforeRed drops it and every later state, so the next save gets the same
        // number again.
        assertEquals(beforeRed, FloodFillBackgroundEraser.saveState(handle));

        bitmap.eraseColor(0);
        FloodFillBackgroundEraser.restoreState(handle, bitmap, beforeBlue);
        // beforeBlue was forgotten by the restore of beforeRed, so this restore fails with that
        // message.
        assertTrue(BackgroundEraserUtils.getLastNativeError().contains("no saved state"));
        assertEquals(0, bitmap.getPixel(2, 3));
        FloodFillBackgroundEraser.release(handle);
    }

    @Test
    public void autoEraserMaskBecomesAlpha() {
        Bitmap picture = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        // A white picture with a red square over x and y 8 to 23; (16,16) lies inside the square
        // and (1,1) in the white border.
        new Canvas(picture).drawRect(8, 8, 24, 24, paint(Color.RED));
        Bitmap segmented = Bitmap.createBitmap(32, 32, Bitmap.Config.ALPHA_8);
        Bitmap blended = Bitmap.createBitmap(32, 32, Bitmap.Config.ALPHA_8);
        Bitmap mask = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);

        long segmenter = NativeSegm.newSegmenter(16);
        NativeSegm.processImage(segmenter, picture, segmented);
        NativeSegm.releaseSegmenter(segmenter);
        BackgroundEraserUtils.blendMask(picture, segmented, blended);
        BackgroundEraserUtils.gray2rgba(blended, mask);

        assertEquals(255, Color.alpha(blended.getPixel(16, 16)));
        assertEquals(0, Color.alpha(blended.getPixel(1, 1)));
        // gray2rgba turns a full-alpha mask value into opaque white and a zero value into a
        // transparent pixel.
        assertEquals(Color.WHITE, mask.getPixel(16, 16));
        assertEquals(0, Color.alpha(mask.getPixel(1, 1)));
    }

    @Test
    public void sizeMismatchFailsWithMessage() {
        Bitmap image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Bitmap mask = Bitmap.createBitmap(3, 3, Bitmap.Config.ALPHA_8);
        // Catching any Exception and checking the type afterwards makes the test fail on the
        // instanceof check if a different exception is thrown.
        Exception thrown = assertThrows(Exception.class,
                () -> BackgroundEraserUtils.blendMask(image, mask, Bitmap.createBitmap(4, 4, Bitmap.Config.ALPHA_8)));
        assertTrue(thrown instanceof NativeCallException);
        assertTrue(BackgroundEraserUtils.getLastNativeError().contains("size mismatch"));
    }

    /**
     * Only the colour is set; the default fill style makes drawRect fill the whole rectangle.
     */
    private static Paint paint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        return paint;
    }
}
