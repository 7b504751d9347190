/*
 * Drives the editor's manual and auto erasers under Robolectric with native graphics. Each test
 * opens an EditorActivity and a tool through EditorTest helpers, then sends it clicks and finger
 * strokes. The stroke helper takes points in image coordinates, maps them through the image view's
 * matrix and dispatches them to that view's parent. Every interaction ends with TestSupport.settle
 * before any pixel is read. Results are checked on the tool's work bitmap and preview, or on the
 * editor view model's image once the tool has closed. The class-level server is the one EditorTest
 * manages, started and stopped through its static methods.
 */
package es.garterio.stickereditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import es.garterio.stickereditor.editor.EditorActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.BackgroundEraserFragment;
import unnamed.EraserFragment;
import unnamed.EditorFragment;
import unnamed.EditorFragmentToolAutoEraserBinding;
import unnamed.EditorToolsBinding;

/**
 * The editor's erasers as a user reaches them from the editor's toolbar: the manual eraser's flood
 * fill with undo, its lasso and its magic brush, and the auto eraser; each hands its result to the
 * editor page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraserTest {

    /**
     * Runs once before the first test and starts the server through EditorTest's static method;
     * this class holds no server field of its own.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        EditorTest.startServer();
    }

    /**
     * Stops that same server after the last test.
     */
    @AfterClass
    public static void stopServer() {
        EditorTest.stopServer();
    }

    /** An image whose left half is red and right half blue. */
    static Bitmap halves(int width, int height) {
        // The whole bitmap is filled blue first, then a red rectangle is drawn up to x = width /
        // 2. For 200x100 that makes columns 0 to 99 red and columns 100 to 199 blue.
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(image).drawRect(0, 0, width / 2f, height, red);
        return image;
    }

    /**
     * A finger on the image view, given by points of its image: down on the first, moving through
     * the others, up on the last. The events go through the view's zoom layout.
     */
    static void stroke(View imageView, float... imagePoints) {
        // The points are copied because mapPoints rewrites its array in place, and the caller's
        // varargs must stay in image coordinates.
        float[] points = imagePoints.clone();
        ((android.widget.ImageView) imageView).getImageMatrix().mapPoints(points);
        // Events go to the parent rather than to the image view, so they pass through the zoom
        // layout first.
        View zoomLayout = (View) imageView.getParent();
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i += 2) {
            // The first pair is DOWN, the last pair is UP and the rest are MOVE. A single pair
            // would send only DOWN, so a tap is written as the same point twice, as in
            // (50,50,50,50).
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // All events share one down time, so they form a single gesture. Pair k is stamped 20k
            // ms after it, because i steps by two and is multiplied by 10.
            MotionEvent event = MotionEvent.obtain(down, down + i * 10L, action, points[i], points[i + 1], 0);
            zoomLayout.dispatchTouchEvent(event);
            event.recycle();
        }
        TestSupport.settle();
    }

    static void click(View button) {
        // Fails the test when no click listener ran, since performClick returns false in that
        // case.
        assertTrue(button.performClick());
        TestSupport.settle();
    }

    /** The tool closed and left the editor page on the screen. */
    static void assertClosed(EditorActivity editor) {
        // A null current tool, an EditorFragment back in editor_container and a true hasChanges
        // flag together show that the tool applied its result and returned.
        assertNull(editor.editorViewModel.currentTool.getValue());
        assertTrue(editor.getSupportFragmentManager().findFragmentById(es.garterio.stickereditor.R.id.editor_container) instanceof EditorFragment);
        assertTrue(editor.editorViewModel.hasChanges.getValue());
    }

    @Test
    public void floodFillErasesOneHalfAndUndoBringsItBack() throws Exception {
        EditorActivity editor = EditorTest.openEditor(halves(200, 100));
        EraserFragment eraser = EditorTest.openTool(editor, R.id.editor_eraser, EraserFragment.class);
        EditorToolsBinding tools = (EditorToolsBinding) eraser.bindingHolder.value;
        // Choosing flood fill shows the size bar, and its progress starts at 15.
        click(tools.floodFillButton);
        assertEquals(View.VISIBLE, tools.sizeSeekBar.getVisibility());
        assertEquals(15, tools.sizeSeekBar.getProgress());

        // A tap at image point (50,50) falls in the red half. The fill clears the whole red
        // region, so (20,90) loses its alpha while blue (150,50) is unchanged, and the preview
        // matches.
        stroke(tools.eraserView, 50, 50, 50, 50);
        assertEquals(0, Color.alpha(eraser.workBitmap.getPixel(20, 90)));
        assertEquals(Color.BLUE, eraser.workBitmap.getPixel(150, 50));
        assertEquals(0, Color.alpha(eraser.viewModel.previewBitmap.getValue().getPixel(50, 50)));

        // Undo restores the red pixels in both the work bitmap and the preview. It pops the only
        // entry, which leaves the stack empty.
        click(tools.undoButton);
        assertEquals(Color.RED, eraser.workBitmap.getPixel(20, 90));
        assertEquals(Color.RED, eraser.viewModel.previewBitmap.getValue().getPixel(50, 50));
        assertTrue(eraser.undoStack.isEmpty());
    }

    @Test
    public void lassoKeepsOnlyItsInside() throws Exception {
        EditorActivity editor = EditorTest.openEditor(EditorTest.solid(Color.GREEN));
        EraserFragment eraser = EditorTest.openTool(editor, R.id.editor_eraser, EraserFragment.class);
        EditorToolsBinding tools = (EditorToolsBinding) eraser.bindingHolder.value;
        click(tools.lassoButton);
        // Checks that the eraser view has been laid out before the stroke is sent.
        assertTrue(tools.eraserView.getWidth() > 0);

        // The five points trace the rectangle (200,120) to (440,360) and end 10 px below the
        // start, closing the loop. Inside points such as (320,240) and (210,350) stay green.
        // Points left of it (100,240), below it (320,400) and at the far corner (630,10) become
        // transparent.
        stroke(tools.eraserView, 200, 120, 440, 120, 440, 360, 200, 360, 200, 130);
        click(tools.actionButton);

        assertClosed(editor);
        Bitmap image = editor.editorViewModel.image.getValue();
        EditorTest.assertColour(Color.GREEN, image.getPixel(320, 240));
        EditorTest.assertColour(Color.GREEN, image.getPixel(210, 350));
        assertEquals(0, Color.alpha(image.getPixel(100, 240)));
        assertEquals(0, Color.alpha(image.getPixel(320, 400)));
        assertEquals(0, Color.alpha(image.getPixel(630, 10)));
    }

    @Test
    public void magicBrushKeepsTheForegroundSide() throws Exception {
        EditorActivity editor = EditorTest.openEditor(halves(200, 100));
        EraserFragment eraser = EditorTest.openTool(editor, R.id.editor_eraser, EraserFragment.class);
        EditorToolsBinding tools = (EditorToolsBinding) eraser.bindingHolder.value;
        // Magic brush is the starting mode: its button is checked, and the colour button's first
        // nested child shows the magic_color string.
        assertTrue(tools.magicButton.isChecked());
        TextView title = (TextView) ((ViewGroup) tools.colorBtn.getChildAt(0)).getChildAt(0);
        assertEquals(editor.getString(R.string.magic_color), title.getText().toString());

        // Foreground strokes run down the red half between x 20 and 40, and background strokes run
        // up the blue half between x 180 and 160, so each side gets its own kind of seed.
        click(tools.foregroundToggle);
        stroke(tools.eraserView, 20, 20, 30, 50, 40, 80);
        click(tools.backgroundToggle);
        stroke(tools.eraserView, 180, 80, 170, 50, 160, 20);
        click(tools.colorBtn);
        // Waits until an undo entry exists and the colour button is enabled, so that the result is
        // in place before the action button applies it.
        MyPacksTest.settleUntil(() -> !eraser.undoStack.isEmpty() && tools.colorBtn.isEnabled());
        click(tools.actionButton);

        assertClosed(editor);
        Bitmap image = editor.editorViewModel.image.getValue();
        // Both red corners are kept. The blue side is cleared, including (105,50), just right of
        // the boundary at x = 100.
        assertEquals(Color.RED, image.getPixel(10, 90));
        assertEquals(Color.RED, image.getPixel(95, 5));
        assertEquals(0, Color.alpha(image.getPixel(105, 50)));
        assertEquals(0, Color.alpha(image.getPixel(190, 90)));
    }

    /**
     * A red square over white: the auto eraser keeps the square and clears the corners; Erase
     * touches the mask up; Done hands the image to the editor page.
     */
    @Test
    public void autoEraserKeepsTheSquare() throws Exception {
        Bitmap picture = EditorTest.solid(Color.WHITE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // A red 200x200 square from (220,140) to (420,340) on a white picture.
        new Canvas(picture).drawRect(220, 140, 420, 340, red);
        EditorActivity editor = EditorTest.openEditor(picture);
        BackgroundEraserFragment eraser = EditorTest.openTool(editor, R.id.editor_auto_eraser, BackgroundEraserFragment.class);
        EditorFragmentToolAutoEraserBinding views = (EditorFragmentToolAutoEraserBinding) eraser.binding.value;
        // Waits for the automatic pass to be applied. After that no progress fragment may remain,
        // and Done must be enabled.
        MyPacksTest.settleUntil(() -> eraser.eraserViewModel.autoEraseApplied.getValue());
        assertNull(eraser.getParentFragmentManager().findFragmentByTag("auto-eraser-tool-progress"));
        assertTrue(views.doneButton.isEnabled());

        click(views.clearButton);
        // After clearButton, a vertical stroke at x = 320 from y 150 to 250 removes pixels inside
        // the square. So (320,200) ends up transparent, while other points of the square stay red
        // and the picture's corners stay cleared.
        stroke(views.imageView, 320, 150, 320, 200, 320, 250);
        click(views.doneButton);

        assertClosed(editor);
        Bitmap image = editor.editorViewModel.image.getValue();
        EditorTest.assertColour(Color.RED, image.getPixel(250, 300));
        EditorTest.assertColour(Color.RED, image.getPixel(400, 160));
        assertEquals(0, Color.alpha(image.getPixel(320, 200)));
        assertEquals(0, Color.alpha(image.getPixel(5, 5)));
        assertEquals(0, Color.alpha(image.getPixel(634, 474)));
    }

    /**
     * Back leaves the auto eraser, once it has worked, without touching the editor's image; its
     * view model keeps no observer of the page that is gone.
     */
    @Test
    public void backLeavesTheAutoEraserWithoutAChange() throws Exception {
        EditorActivity editor = EditorTest.openEditor(halves(200, 100));
        // Kept so the image can be compared once back has been pressed.
        Bitmap before = editor.editorViewModel.image.getValue();
        BackgroundEraserFragment eraser = EditorTest.openTool(editor, R.id.editor_auto_eraser, BackgroundEraserFragment.class);
        MyPacksTest.settleUntil(() -> eraser.eraserViewModel.autoEraseApplied.getValue());

        // Back is sent through the activity's dispatcher only after the auto pass has finished.
        editor.getOnBackPressedDispatcher().onBackPressed();
        TestSupport.settle();

        assertNull(editor.editorViewModel.currentTool.getValue());
        assertFalse(eraser.isAdded());
        // None of the three LiveData fields may keep an observer once the fragment has been
        // removed.
        assertFalse(eraser.eraserViewModel.autoEraserImage.hasObservers() || eraser.eraserViewModel.mask.hasObservers() || eraser.eraserViewModel.drawMode.hasObservers());
        assertEquals(before, editor.editorViewModel.image.getValue());
        // No change is recorded and the activity keeps running: back closes only the tool.
        assertFalse(editor.editorViewModel.hasChanges.getValue());
        assertFalse(editor.isFinishing());
    }
}
