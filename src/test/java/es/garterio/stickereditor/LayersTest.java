/*
 * Tests the editor's layer tools in an EditorActivity under Robolectric with native graphics. One
 * StubApiServer serves fonts and cliparts for the whole class. The touch helper packs one pointer
 * per coordinate pair into a MotionEvent, and drag, tap and pinch are built from it; each gesture
 * ends with TestSupport.settle so layout and LiveData updates land before the assertions. A
 * layer's view is found in the page's stickerContainer by using the selected item from
 * selectionState as the view tag. savedCutout checks Done from end to end by tapping the toolbar,
 * waiting for the activity to finish and decoding the result image from its Uri.
 */
package es.garterio.stickereditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import es.garterio.stickereditor.editor.EditorActivity;
import es.garterio.stickereditor.editor.ui.common.StickerContainer;
import es.garterio.stickereditor.editor.ui.common.TextStickerView;
import es.garterio.stickereditor.editor.ui.common.ZoomLayout;
import es.garterio.stickereditor.server.StubApiServer;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.BindingHolder;
import unnamed.ClipartPickerFragment;
import unnamed.ClipartsCategoryBinding;
import unnamed.ColorSpec;
import unnamed.DrawingFragment;
import unnamed.EditorFragmentEditorBinding;
import unnamed.EditorFragmentToolClipartsBinding;
import unnamed.EditorFragmentToolTextBinding;
import unnamed.FontPickerDialog;
import unnamed.ImageItem;
import unnamed.ImageStickerView;
import unnamed.InputFragment;
import unnamed.StickerLayoutParams;
import unnamed.TextItem;
import unnamed.UriFragment;

/**
 * The editor's layers, each tool reached from the editor's toolbar: text with a font and a fill,
 * edited in place; a drawing; a clipart of the server; moving, deleting and locking layers; the
 * zoom; and Done drawing the layers into the cutout.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayersTest {
    static StubApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        TestSupport.stopServer(server);
    }

    static <T extends Fragment> T openTool(EditorActivity editor, int itemId, Class<T> page) {
        // Wraps EditorTest.openTool with a check that the tool fragment is resumed, so its views
        // are ready before the caller touches them.
        T tool = EditorTest.openTool(editor, itemId, page);
        assertTrue(tool.isResumed());
        return tool;
    }

    /** Adds a text layer with the text page's defaults and gives back its view. */
    static TextStickerView addText(EditorActivity editor, String text) {
        InputFragment input = openTool(editor, R.id.editor_text, InputFragment.class);
        EditorFragmentToolTextBinding binding = (EditorFragmentToolTextBinding) input.bindingHolder.value;
        binding.inputView.setText(text);
        // Done keeps the text page's defaults. The tool must then close, leaving currentTool null.
        binding.doneButton.performClick();
        TestSupport.settle();
        assertNull(editor.editorViewModel.currentTool.getValue());
        // The new layer becomes the selection, and its view is looked up by using that item as the
        // tag.
        return (TextStickerView) EditorTest.page(editor).stickerContainer.findViewWithTag(editor.editorViewModel.selectionState.getValue());
    }

    static void touch(View view, long downTime, int action, float[] xy) {
        // One pointer per (x,y) pair: two numbers give one finger and four give two.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < properties.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow the array index, so pinch's second finger has id 1.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1F;
            coords[i].size = 1F;
        }
        // downTime stays fixed for the whole gesture, while the event time is read from the clock
        // each call.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, properties.length, properties, coords, 0, 0, 1F, 1F, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        // Advances the clock by 10 ms, so successive events carry increasing event times.
        SystemClock.sleep(10);
    }

    /** A finger pressed at the start, moved in ten steps to the end, and lifted. */
    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long down = SystemClock.uptimeMillis();
        touch(view, down, MotionEvent.ACTION_DOWN, new float[]{fromX, fromY});
        for (int i = 1; i <= 10; i++) {
            // Step i of 10 covers i tenths of the distance. For example, x from 10 to 110 gives
            // 20, 30 and so on up to 110, so the last move lands on the end point.
            touch(view, down, MotionEvent.ACTION_MOVE, new float[]{fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10});
        }
        touch(view, down, MotionEvent.ACTION_UP, new float[]{toX, toY});
        TestSupport.settle();
    }

    static void tap(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        touch(view, down, MotionEvent.ACTION_DOWN, new float[]{x, y});
        touch(view, down, MotionEvent.ACTION_UP, new float[]{x, y});
        TestSupport.settle();
    }

    /** Two fingers on a diagonal through the centre, spread from one distance to the other. */
    static void pinch(View view, float from, float to) {
        float x = view.getWidth() / 2F;
        float y = view.getHeight() / 2F;
        long down = SystemClock.uptimeMillis();
        // The fingers sit at (x−d, y−d) and (x+d, y+d), so their spacing grows in proportion to d.
        // Going from 60 to 140 spreads them by 140/60, about 2.33 times.
        touch(view, down, MotionEvent.ACTION_DOWN, new float[]{x - from, y - from});
        // POINTER_DOWN with index 1 shifted into the action adds the second finger after the first
        // is down.
        touch(view, down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), new float[]{x - from, y - from, x + from, y + from});
        for (int i = 1; i <= 10; i++) {
            float d = from + (to - from) * i / 10;
            touch(view, down, MotionEvent.ACTION_MOVE, new float[]{x - d, y - d, x + d, y + d});
        }
        // POINTER_UP with index 1 lifts the second finger before the final UP releases the first.
        touch(view, down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), new float[]{x - to, y - to, x + to, y + to});
        touch(view, down, MotionEvent.ACTION_UP, new float[]{x - to, y - to});
        TestSupport.settle();
    }

    static float centreX(View layer) {
        // Layout left, plus translation, plus half the width gives the layer's centre in the
        // container's coordinates, which is where touches are sent.
        return layer.getLeft() + layer.getTranslationX() + layer.getWidth() / 2F;
    }

    static float centreY(View layer) {
        return layer.getTop() + layer.getTranslationY() + layer.getHeight() / 2F;
    }

    static Bitmap savedCutout(EditorActivity editor) throws Exception {
        EditorTest.tapToolbar(editor, R.id.editor_done);
        MyPacksTest.settleUntil(editor::isFinishing);
        Uri cutout = org.robolectric.Shadows.shadowOf(editor).getResultIntent().getData();
        // The result intent's data Uri is opened through the content resolver and decoded, and the
        // stream is closed afterwards.
        try (InputStream in = editor.getContentResolver().openInputStream(cutout)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * A text in a server's font and a gradient fill becomes a layer; opened again on that layer,
     * the text page changes the same layer.
     */
    @Test
    public void addsATextLayerAndEditsItInPlace() throws Exception {
        // Adds a server font category named Fancy.ttf whose bytes come from a bundled font file.
        server.addTypefaceCategory("fancy", "Fancy.ttf", Files.readAllBytes(Paths.get("src/main/assets/fonts/f03.ttf")));
        EditorActivity editor = EditorTest.openEditor(EditorTest.solid(Color.BLUE));

        InputFragment input = openTool(editor, R.id.editor_text, InputFragment.class);
        EditorFragmentToolTextBinding text = (EditorFragmentToolTextBinding) input.bindingHolder.value;
        text.inputView.setText("Hello");
        text.fontButton.performClick();
        TestSupport.settle();
        FontPickerDialog fonts = (FontPickerDialog) editor.getSupportFragmentManager().findFragmentByTag(FontPickerDialog.TAG);
        // Seven fonts are expected, with the server's Fancy at position 6.
        MyPacksTest.settleUntil(() -> fonts.adapter.getItemCount() == 7);
        RecyclerView fontList = findList(fonts.requireDialog().getWindow().getDecorView());
        TextView fancy = (TextView) MyPacksTest.cell(fontList, 6).itemView;
        assertEquals("Fancy", fancy.getText().toString());
        fancy.performClick();
        TestSupport.settle();
        // Picking a font closes the dialog.
        assertFalse(fonts.isAdded());
        RecyclerView fills = text.colorPicker.recyclerView;
        // Pins that the seventh fill has type 3 before clicking its cell.
        ColorSpec gradient = text.colorPicker.colorSpecs.get(6);
        assertEquals(3, gradient.type);
        MyPacksTest.cell(fills, 6).itemView.performClick();
        text.doneButton.performClick();
        TestSupport.settle();

        StickerContainer layers = EditorTest.page(editor).stickerContainer;
        TextItem item = (TextItem) editor.editorViewModel.selectionState.getValue();
        TextStickerView layer = (TextStickerView) layers.findViewWithTag(item);
        assertEquals("Hello", layer.getText());
        assertEquals(gradient, layer.getColorSpec());
        // The typeface arrives after the layer exists. Once it has loaded, the layer must use that
        // same Typeface object, and the font file is stored under files as fonts/Fancy.ttf.
        MyPacksTest.settleUntil(() -> editor.editorViewModel.serverTypefaces.get(item.fontId).getValue() != null);
        assertSame(editor.editorViewModel.serverTypefaces.get(item.fontId).getValue(), layer.getTypeface());
        assertTrue(new File(editor.getFilesDir(), "fonts/Fancy.ttf").isFile());

        // Tapping (5,5), away from the text, clears the selection. Tapping the layer's centre
        // selects the same item again, so the text page reopens on that layer.
        tap(EditorTest.page(editor).editorContainer, 5, 5);
        assertNull(editor.editorViewModel.selectionState.getValue());
        tap(EditorTest.page(editor).editorContainer, centreX(layer), centreY(layer));
        assertSame(item, editor.editorViewModel.selectionState.getValue());
        input = openTool(editor, R.id.editor_text, InputFragment.class);
        text = (EditorFragmentToolTextBinding) input.bindingHolder.value;
        assertEquals("Hello", text.inputView.getText().toString());
        text.inputView.setText("Hello again");
        text.doneButton.performClick();
        TestSupport.settle();

        // Done edits the existing layer: the text changes, the fill and typeface stay, and there
        // is still exactly one text layer.
        assertEquals("Hello again", layer.getText());
        assertEquals(gradient, layer.getColorSpec());
        assertSame(editor.editorViewModel.serverTypefaces.get(item.fontId).getValue(), layer.getTypeface());
        int textLayers = 0;
        for (int i = 0; i < layers.getChildCount(); i++) {
            textLayers += layers.getChildAt(i) instanceof TextStickerView ? 1 : 0;
        }
        assertEquals(1, textLayers);
    }

    static RecyclerView findList(View view) {
        // Depth-first search that returns the first RecyclerView in child order, or null if there
        // is none.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /** Done draws the text layer into the saved cutout. */
    @Test
    public void savesTheTextInTheCutout() throws Exception {
        EditorActivity editor = EditorTest.openEditor(EditorTest.solid(Color.BLUE));
        addText(editor, "WWW");

        Bitmap cutout = savedCutout(editor);
        // Samples every second pixel in both directions and counts those with all three channels
        // above 200. More than 200 such samples show the text was drawn, while the corner stays
        // blue.
        int white = 0;
        for (int y = 0; y < cutout.getHeight(); y += 2) {
            for (int x = 0; x < cutout.getWidth(); x += 2) {
                int pixel = cutout.getPixel(x, y);
                white += Color.red(pixel) > 200 && Color.green(pixel) > 200 && Color.blue(pixel) > 200 ? 1 : 0;
            }
        }
        assertTrue("white text pixels: " + white, white > 200);
        EditorTest.assertColour(Color.BLUE, cutout.getPixel(5, 5));
    }

    /** A stroke of the pen in the colour picked lands on the saved image. */
    @Test
    public void drawsAStrokeOntoTheSavedImage() throws Exception {
        EditorActivity editor = EditorTest.openEditor(EditorTest.solid(Color.RED));
        DrawingFragment drawing = openTool(editor, R.id.editor_draw, DrawingFragment.class);
        // The picker's colour 6 is read before its cell is clicked, so it can be compared with the
        // saved pixel.
        int blue = drawing.binding.colorPicker.colors[6];
        MyPacksTest.cell(drawing.binding.colorPicker.recyclerView, 6).itemView.performClick();
        ZoomLayout area = (ZoomLayout) EditorTest.page(editor).editorContainer;
        // A horizontal stroke across the middle, 10 px in from each side, records exactly one
        // command.
        drag(area, 10, area.getHeight() / 2F, area.getWidth() - 10, area.getHeight() / 2F);
        assertEquals(1, editor.editorViewModel.commands.getValue().size());
        drawing.binding.doneButton.performClick();
        TestSupport.settle();
        assertNull(editor.editorViewModel.currentTool.getValue());
        // After Done, the last child of the layer container is disabled.
        assertFalse(EditorTest.page(editor).stickerContainer.getChildAt(EditorTest.page(editor).stickerContainer.getChildCount() - 1).isEnabled());

        Bitmap cutout = savedCutout(editor);
        // The stroke crosses the centre, so that pixel takes the pen colour, while the pixel a
        // quarter of the way down stays red.
        EditorTest.assertColour(blue, cutout.getPixel(cutout.getWidth() / 2, cutout.getHeight() / 2));
        EditorTest.assertColour(Color.RED, cutout.getPixel(cutout.getWidth() / 2, cutout.getHeight() / 4));
    }

    /** A clipart of a server's category becomes an image layer, and the page closes. */
    @Test
    public void addsAClipartFromTheServer() throws Exception {
        // One category, animals, with a yellow icon and a 60x60 green cat clipart.
        server.addClipartCategory("animals", "animals.png", EditorTest.png(EditorTest.solid(Color.YELLOW)), "cat.png", PublicPackTest.image(Color.GREEN, 60, 60, Bitmap.CompressFormat.PNG));
        EditorActivity editor = EditorTest.openEditor(EditorTest.solid(Color.RED));

        ClipartPickerFragment cliparts = openTool(editor, R.id.editor_cliparts, ClipartPickerFragment.class);
        EditorFragmentToolClipartsBinding binding = (EditorFragmentToolClipartsBinding) cliparts.bindingHolder.value;
        // Waits until the adapter has two items, so the category is at position 1.
        MyPacksTest.settleUntil(() -> binding.recyclerView.getAdapter().getItemCount() == 2);
        ClipartsCategoryBinding animals = (ClipartsCategoryBinding) ((BindingHolder) MyPacksTest.cell(binding.recyclerView, 1)).binding;
        // The icon Uri is the server URL followed by static/cliparts/ and the file name.
        assertEquals(Uri.parse(server.url() + "static/cliparts/animals.png"), animals.iconUri);
        animals.getRoot().performClick();
        TestSupport.settle();
        // Clicking the category moves the pager to item 1.
        assertEquals(1, binding.pager.getCurrentItem());
        Uri clipart = Uri.parse(server.url() + "static/cliparts/cat.png");
        UriFragment page = null;
        // Picks the child page whose uris argument holds the cat clipart; if several match, the
        // loop keeps the last one.
        for (Fragment child : cliparts.getChildFragmentManager().getFragments()) {
            if (child.requireArguments().getParcelableArrayList("uris").contains(clipart)) {
                page = (UriFragment) child;
            }
        }
        // Clicking the first cell adds the clipart as an image layer and closes the tool.
        MyPacksTest.cell((RecyclerView) page.requireView(), 0).itemView.performClick();
        TestSupport.settle();

        assertNull(editor.editorViewModel.currentTool.getValue());
        ImageItem item = (ImageItem) editor.editorViewModel.selectionState.getValue();
        assertEquals(clipart, item.uri);
        ImageStickerView layer = (ImageStickerView) EditorTest.page(editor).stickerContainer.findViewWithTag(item);
        // The drawable loads after the layer exists. Pixel (30,30) is the centre of the 60x60
        // clipart and must be green.
        MyPacksTest.settleUntil(() -> layer.getDrawable() != null);
        EditorTest.assertColour(Color.GREEN, ((BitmapDrawable) layer.getDrawable()).getBitmap().getPixel(30, 30));
    }

    /**
     * A layer dropped on the delete area is gone, and the drag hint with it; a locked layer stays
     * where it is when dragged.
     */
    @Test
    public void deletesADroppedLayerAndKeepsALockedOneInPlace() throws Exception {
        EditorActivity editor = EditorTest.openEditor(EditorTest.solid(Color.BLUE));
        EditorFragmentEditorBinding page = EditorTest.page(editor);
        View area = page.editorContainer;
        TextStickerView dropped = addText(editor, "Bye");

        // Drags the layer from its centre straight down to 4 px above the area's bottom, onto the
        // delete area. The layer is removed, the selection is cleared and the drag hint is hidden.
        drag(area, centreX(dropped), centreY(dropped), centreX(dropped), area.getHeight() - 4);
        assertNull(dropped.getParent());
        assertNull(editor.editorViewModel.selectionState.getValue());
        assertEquals(View.GONE, page.dragHint.getVisibility());

        TextStickerView locked = addText(editor, "Stay");
        // A new layer puts one lock view in lockContainer, tagged with that layer. Clicking it
        // locks the layer and removes the lock view.
        assertEquals(1, page.lockContainer.getChildCount());
        View lock = page.lockContainer.getChildAt(0);
        assertSame(locked, lock.getTag());
        lock.performClick();
        assertTrue(((StickerLayoutParams) locked.getLayoutParams()).locked);
        assertEquals(0, page.lockContainer.getChildCount());
        // Dragging the locked layer from its centre to (20,20) leaves both translations at zero,
        // and the layer stays attached.
        drag(area, centreX(locked), centreY(locked), 20, 20);
        assertEquals(0F, locked.getTranslationX(), 0F);
        assertEquals(0F, locked.getTranslationY(), 0F);
        assertNotNull(locked.getParent());
    }

    /**
     * A layer container of its own, laid out 100 px below its parent's top. With no delete area it
     * draws and drags a layer; a cancelled drag ends, so the next touch waits for the slop; with a
     * delete area, a layer dropped at the container's own bottom is gone.
     */
    @Test
    public void dragsLayersInAContainerBelowItsParentsTop() throws Exception {
        // A plain Activity hosts a 400x600 StickerContainer with a 100 px top margin. Its top is
        // therefore 100, and touches in its own coordinates differ from its parent's by that much.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(host);
        StickerContainer layers = new StickerContainer(host, null);
        FrameLayout.LayoutParams below = new FrameLayout.LayoutParams(400, 600);
        below.topMargin = 100;
        parent.addView(layers, below);
        host.setContentView(parent);
        View layer = new View(host);
        layers.addView(layer, new StickerLayoutParams(100, 100));
        TestSupport.settle();
        assertEquals(100, layers.getTop());

        // Draws once, before any touch, while no delete area is present.
        layers.draw(new Canvas(Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888)));
        // Dragging from (50,50) to (150,150) moves the 100x100 layer by 100 in x.
        drag(layers, 50, 50, 150, 150);
        assertEquals(100F, layer.getTranslationX(), 0F);

        long down = SystemClock.uptimeMillis();
        touch(layers, down, MotionEvent.ACTION_DOWN, new float[]{150, 150});
        touch(layers, down, MotionEvent.ACTION_MOVE, new float[]{150, 190});
        // The cancel comes after a 40 px move down, and the layer keeps that movement, so its y
        // becomes 140.
        touch(layers, down, MotionEvent.ACTION_CANCEL, new float[]{150, 190});
        down = SystemClock.uptimeMillis();
        // A new gesture moving only 1 px stays within the slop, so x stays at 100 and y at 140.
        touch(layers, down, MotionEvent.ACTION_DOWN, new float[]{150, 190});
        touch(layers, down, MotionEvent.ACTION_MOVE, new float[]{151, 190});
        touch(layers, down, MotionEvent.ACTION_UP, new float[]{151, 190});
        assertEquals(100F, layer.getTranslationX(), 0F);
        assertEquals(140F, layer.getTranslationY(), 0F);

        LinearLayout deleteArea = new LinearLayout(host);
        deleteArea.setId(R.id.delete_container);
        deleteArea.addView(new TextView(host));
        deleteArea.addView(new AppCompatImageView(host));
        // The delete area is 100 px tall and sits at the bottom of the 600 px container, covering
        // y 500 to 600 in the container's terms.
        StickerLayoutParams atTheBottom = new StickerLayoutParams(400, 100);
        atTheBottom.gravity = Gravity.BOTTOM;
        atTheBottom.selectable = false;
        layers.addView(deleteArea, atTheBottom);
        TestSupport.settle();
        // Dropping at y 550 in the container's own coordinates, inside that band, deletes the
        // layer, even though that point is y 650 in the parent.
        drag(layers, 150, 190, 150, 550);
        assertNull(layer.getParent());
    }

    /** A pinch on the editor area zooms it, up to three times and back to its own size. */
    @Test
    public void zoomsTheEditorAreaWithinItsLimits() throws Exception {
        EditorActivity editor = EditorTest.openEditor(EditorTest.solid(Color.BLUE));
        ZoomLayout area = (ZoomLayout) EditorTest.page(editor).editorContainer;

        // The first 60 to 140 pinch lifts the scale past 1.5, and the second, which would give
        // about 5.4, stops at the 3x cap. Two reverse pinches, which would bring it below 1, end
        // at exactly 1.
        pinch(area, 60, 140);
        assertTrue(area.getScale() > 1.5F);
        pinch(area, 60, 140);
        assertEquals(3F, area.getScale(), 0.001F);
        pinch(area, 140, 60);
        pinch(area, 140, 60);
        assertEquals(1F, area.getScale(), 0.001F);
    }
}
