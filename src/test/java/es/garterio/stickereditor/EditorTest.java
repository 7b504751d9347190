/*
 * Drives the add-a-sticker flow under Robolectric with native graphics, using a stub API server
 * for memes and fake gallery and camera apps registered with the shadow package manager. The
 * helpers chain: tapEmptySlot opens the chooser, and a row tap starts an activity for result. The
 * test then answers that request itself, and startedEditor builds the EditorActivity from the
 * recorded intent, keeping it in editorRequest. returnToPage hands the editor's result back under
 * that same intent. Images are built in memory, encoded as PNG, and compared per channel within a
 * small tolerance.
 */
package es.garterio.stickereditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.ActionMenuView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import es.garterio.stickereditor.editor.EditorActivity;
import es.garterio.stickereditor.model.StickerPack;
import es.garterio.stickereditor.server.StubApiServer;
import es.garterio.stickereditor.stickers.CutoutContentProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.function.Predicate;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import unnamed.AssetItemBinding;
import unnamed.BindingHolder;
import unnamed.ChooserItemActivityBinding;
import unnamed.ChooserItemAssetBinding;
import unnamed.ChooserItemHeaderBinding;
import unnamed.CropFragment;
import unnamed.CropImageBinding;
import unnamed.DialogSourceChooserBinding;
import unnamed.EditorFragment;
import unnamed.EditorFragmentEditorBinding;
import unnamed.FragmentDetailBinding;
import unnamed.PickerFragment;
import unnamed.SourceChooserDialog;
import unnamed.StickerFiles;
import unnamed.StickerPackFragment;
import unnamed.ToggleButtonBinding;

/**
 * Adding a sticker from my pack's page: an empty slot opens the source chooser; a gallery image,
 * a meme or a cutout opens the editor; the editor crops and hands back the image that the pack
 * keeps, or is left without a change.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * One server serves the whole class: it is started before the first test and stopped after the
     * last, and tests add memes to it as they need them.
     */
    static StubApiServer server;
    /** The editor intent that the page started last. */
    static Intent editorRequest;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        TestSupport.stopServer(server);
    }

    /** A gallery app that hands back an image (GET_CONTENT image/*). */
    static void installGallery() throws Exception {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName gallery = new ComponentName("com.example.gallery", "com.example.gallery.Pick");
        packageManager.addActivityIfNotPresent(gallery).exported = true;
        IntentFilter filter = new IntentFilter(Intent.ACTION_GET_CONTENT);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        packageManager.addIntentFilterForActivity(gallery, filter);
    }

    /** A camera app that takes a picture into the file it is given (IMAGE_CAPTURE). */
    static void installCamera() {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        packageManager.addActivityIfNotPresent(camera).exported = true;
        // The filter has no data type, so it matches a capture intent that passes its output
        // location as an extra rather than as data.
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packageManager.addIntentFilterForActivity(camera, filter);
    }

    /** An image: its top left quarter red, the rest blue. */
    static Bitmap twoColoured(int width, int height) {
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // Red covers width/2 by height/2 from the origin. For a 200x100 image that is the 100x50
        // top left quarter.
        new Canvas(image).drawRect(0, 0, width / 2f, height / 2f, red);
        return image;
    }

    static byte[] png(Bitmap image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality argument, so decoding gives back the same
        // pixels.
        image.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    static Bitmap solid(int color) {
        // 640x480 gives the 4:3 shape the gallery test relies on, and a centre at 320,240 for
        // pixel checks.
        Bitmap image = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        image.eraseColor(color);
        return image;
    }

    /** Taps the empty slot of my pack's page and gives back the source chooser it opens. */
    static DialogSourceChooserBinding tapEmptySlot(StickerPackFragment page, int index) {
        // The slot's list position is index + 1, one ahead of the slot number. The click goes
        // through the holder's item view.
        MyPacksTest.cell(((FragmentDetailBinding) page.binding.value).recyclerView, index + 1).itemView.performClick();
        TestSupport.settle();
        // The chooser is looked up by tag in the page's parent fragment manager, and its layout
        // binding is taken from its view.
        SourceChooserDialog chooser = (SourceChooserDialog) page.getParentFragmentManager().findFragmentByTag(SourceChooserDialog.TAG);
        return DataBindingUtil.getBinding(chooser.requireView());
    }

    /** The first row of the list whose binding passes the test. */
    static <T extends ViewDataBinding> T row(RecyclerView list, Predicate<ViewDataBinding> test) {
        // Scans every position through MyPacksTest.cell. The cast to T is unchecked, so a binding
        // of the wrong type fails with a ClassCastException at the caller.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            ViewDataBinding binding = ((BindingHolder) MyPacksTest.cell(list, i)).binding;
            if (test.test(binding)) {
                return (T) binding;
            }
        }
        // No matching row fails the test here instead of returning null.
        throw new AssertionError("no such row");
    }

    static boolean titled(ViewDataBinding binding, int titleId) {
        // Only activity rows and header rows can match, by their title resource id; any other
        // binding type gives false.
        return (binding instanceof ChooserItemActivityBinding && ((ChooserItemActivityBinding) binding).title == titleId)
                || (binding instanceof ChooserItemHeaderBinding && ((ChooserItemHeaderBinding) binding).title == titleId);
    }

    /** Takes the editor that the page started, as Android would start it, with its image open. */
    static EditorActivity startedEditor(MainActivity activity) {
        // The intent is both checked and kept, because returnToPage needs the same request to
        // deliver the result. This must therefore run before returnToPage.
        editorRequest = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EditorActivity.class.getName(), editorRequest.getComponent().getClassName());
        // Robolectric records the start but does not launch the activity, so it is built here from
        // the recorded intent and taken to resumed.
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, editorRequest).setup().get();
        // The image may not be in the view model when setup returns, so the test waits for it
        // before settling.
        MyPacksTest.settleUntil(() -> editor.editorViewModel.image.getValue() != null);
        TestSupport.settle();
        return editor;
    }

    /** Picks the image in the gallery from the source chooser of the page's empty slot. */
    static EditorActivity editImageFromGallery(MainActivity activity, StickerPackFragment page, int index, Bitmap image) throws Exception {
        DialogSourceChooserBinding chooser = tapEmptySlot(page, index);
        ChooserItemActivityBinding gallery = row(chooser.recyclerView, binding -> titled(binding, R.string.source_gallery));
        gallery.getRoot().performClick();
        TestSupport.settle();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // The slot index in the file name keeps pictures for different slots apart in the cache
        // folder.
        File picture = new File(activity.getCacheDir(), "picked" + index + ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(png(image));
        }
        // Answers the pick as the gallery would, with a file URI to the PNG just written.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        return startedEditor(activity);
    }

    /** The editor opened on a gallery image from an empty slot of a new pack. */
    static EditorActivity openEditor(Bitmap image) throws Exception {
        installGallery();
        MainActivity activity = AppStartTest.launch().get();
        return editImageFromGallery(activity, MyPacksTest.makeAndOpenPack(activity), 0, image);
    }

    static EditorFragmentEditorBinding page(EditorActivity editor) {
        // Finds the editor page by tag and reads its binding through the holder's value field.
        return (EditorFragmentEditorBinding) ((EditorFragment) editor.getSupportFragmentManager().findFragmentByTag(EditorFragment.TAG)).binding.value;
    }

    static void tapToolbar(EditorActivity editor, int itemId) {
        // performIdentifierAction returns false when no item handles the id, so a missing tool
        // fails here.
        assertTrue(page(editor).toolbar.getMenu().performIdentifierAction(itemId, 0));
        TestSupport.settle();
    }

    /** Taps the tool's toolbar item and gives back the tool's page, shown over the editor page. */
    static <T extends Fragment> T openTool(EditorActivity editor, int itemId, Class<T> page) {
        tapToolbar(editor, itemId);
        // A tool's page replaces the editor page in the container. The view model must record that
        // same fragment as the current tool.
        Fragment tool = editor.getSupportFragmentManager().findFragmentById(R.id.editor_container);
        assertTrue(page.isInstance(tool));
        assertEquals(tool, editor.editorViewModel.currentTool.getValue());
        return page.cast(tool);
    }

    /** Hands the editor's result back to the page, as Android does when the editor finishes. */
    static void returnToPage(MainActivity activity, EditorActivity editor) {
        // Only a finishing editor has its final result to hand back.
        assertTrue(editor.isFinishing());
        // Delivers the editor's result code and data to the page under the stored editorRequest,
        // as the system would when the editor closes.
        shadowOf(activity).receiveResult(editorRequest, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        TestSupport.settle();
    }

    static Bitmap sticker(StickerPack pack, int index) throws Exception {
        // Opens the stored sticker through the content resolver using the pack's URI for that
        // entry, then decodes it.
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(pack.getStickerUri(pack.stickers.get(index)))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    static void assertColour(int expected, int actual) {
        // Each channel may differ by up to 8, which absorbs rounding from scaling and encoding.
        assertEquals(Color.alpha(expected), Color.alpha(actual), 8);
        assertEquals(Color.red(expected), Color.red(actual), 8);
        assertEquals(Color.green(expected), Color.green(actual), 8);
        assertEquals(Color.blue(expected), Color.blue(actual), 8);
    }

    @Test
    public void addsAStickerFromTheGallery() throws Exception {
        installGallery();
        MainActivity activity = AppStartTest.launch().get();
        StickerPackFragment page = MyPacksTest.makeAndOpenPack(activity);

        EditorActivity editor = editImageFromGallery(activity, page, 0, solid(Color.RED));
        // A gallery image is opened with save_cutout set, so the result of done is kept as a
        // cutout.
        assertTrue(editorRequest.getBooleanExtra("save_cutout", false));
        tapToolbar(editor, R.id.editor_done);

        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Uri cutout = shadowOf(editor).getResultIntent().getData();
        // The result must point into the cutout provider, and a file with its last segment must
        // exist in the cutouts folder.
        assertTrue(cutout.toString().startsWith(CutoutContentProvider.CUTOUTS_URI.toString()));
        assertTrue(new File(StickerFiles.dir(activity, "cutouts"), cutout.getLastPathSegment()).isFile());
        returnToPage(activity, editor);

        // The test waits for the pack to count one sticker before reading it back from storage.
        MyPacksTest.settleUntil(() -> page.getSelectedPack().getStickerCount() == 1);
        Bitmap sticker = sticker(MyPacksTest.stored(page.getSelectedPack().identifier), 0);
        // A 640x480 source ends as a 512 by 512 sticker. Scaled to 512 wide it is 384 tall,
        // leaving 128 rows for the clear bands checked below.
        assertEquals(512, sticker.getWidth());
        assertEquals(512, sticker.getHeight());
        assertColour(Color.RED, sticker.getPixel(256, 256));
        // The 4:3 image is fitted into the square, so its top edge stays clear.
        assertEquals(0, Color.alpha(sticker.getPixel(256, 10)));
    }

    /**
     * On the start command's screen, each tool is either a button shown whole on the toolbar or
     * an item of its overflow menu, whose button is shown whole. The overflow's rows read on its
     * popup's background.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void everyToolIsReachableFromTheToolbar() throws Exception {
        EditorActivity editor = openEditor(solid(Color.RED));
        ViewGroup toolbar = page(editor).toolbar;
        // The loop keeps the last ActionMenuView child of the toolbar, the view that holds both
        // the action buttons and the overflow button.
        ActionMenuView buttons = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ActionMenuView) {
                buttons = (ActionMenuView) toolbar.getChildAt(i);
            }
        }
        int shownWhole = 0;
        boolean overflowShown = false;
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View button = buttons.getChildAt(i);
            Rect shown = new Rect();
            // A button counts as whole when it has been laid out, is visible at its full width,
            // and ends at or before the toolbar's right edge. A button clipped at 360dp fails
            // this.
            boolean whole = button.getWidth() > 0 && button.getGlobalVisibleRect(shown) && shown.width() == button.getWidth()
                    && shown.right <= toolbar.getWidth();
            if (button instanceof ActionMenuItemView) {
                shownWhole += whole ? 1 : 0;
            } else {
                // Any child that is not an item view is taken as the overflow button.
                overflowShown = whole;
            }
        }
        Menu menu = page(editor).toolbar.getMenu();
        int inOverflow = 0;
        for (int i = 0; i < menu.size(); i++) {
            // Items that are not action buttons are the ones shown in the overflow menu.
            inOverflow += ((MenuItemImpl) menu.getItem(i)).isActionButton() ? 0 : 1;
        }
        // There are seven tools. At least one must overflow, the overflow button must be whole,
        // every action button must be whole, and clip-arts sits in the overflow at this width.
        assertEquals(7, menu.size());
        assertTrue(inOverflow > 0 && overflowShown);
        assertEquals(menu.size() - inOverflow, shownWhole);
        assertFalse(((MenuItemImpl) menu.findItem(R.id.editor_cliparts)).isActionButton());

        page(editor).toolbar.showOverflowMenu();
        TestSupport.settle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's background drawable is drawn into a 4x4 bitmap, and its centre pixel is used
        // as the colour behind the rows.
        Bitmap surface = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        popup.getBackground().setBounds(0, 0, 4, 4);
        popup.getBackground().draw(new Canvas(surface));
        ListView rows = (ListView) popup.getContentView();
        // The popup list must have one row per overflowed item.
        assertEquals(inOverflow, rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(androidx.appcompat.R.id.title);
            // Each title colour must stand more than 100 grey levels from the background.
            assertTrue(title.getText() + " reads on its popup", contrast(title.getCurrentTextColor(), surface.getPixel(2, 2)) > 100);
        }
    }

    /** How far a colour, laid over an opaque background, stands from it in grey level (0..255). */
    private static int contrast(int colour, int background) {
        // Blends the text's grey with the background's by the text's alpha and returns the
        // distance from the background. Black at half alpha on white gives 0.5*0 + 0.5*255 - 255 =
        // -127.5, so 128; opaque white on black gives 255.
        float alpha = Color.alpha(colour) / 255f;
        float grey = (Color.red(colour) + Color.green(colour) + Color.blue(colour)) / 3f;
        float under = (Color.red(background) + Color.green(background) + Color.blue(background)) / 3f;
        return Math.round(Math.abs(alpha * grey + (1 - alpha) * under - under));
    }

    /** The camera writes its picture into a file of the app, which the editor then opens. */
    @Test
    public void takesAPictureWithTheCamera() throws Exception {
        installCamera();
        MainActivity activity = AppStartTest.launch().get();
        StickerPackFragment page = MyPacksTest.makeAndOpenPack(activity);

        DialogSourceChooserBinding chooser = tapEmptySlot(page, 0);
        ChooserItemActivityBinding camera = row(chooser.recyclerView, binding -> titled(binding, R.string.source_camera));
        camera.getRoot().performClick();
        TestSupport.settle();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera gets a content URI from the app's file provider to write into, with read and
        // write grants and no other flags.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(activity.getPackageName() + ".fileprovider", output.getAuthority());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION, capture.getFlags());
        // Writes the PNG into that URI through the resolver, as the camera would. The result then
        // carries no data, only RESULT_OK.
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            out.write(png(solid(Color.RED)));
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);

        EditorActivity editor = startedEditor(activity);
        // The editor must open the very URI the camera wrote to.
        assertEquals(output, editorRequest.getData());
        assertColour(Color.RED, editor.editorViewModel.image.getValue().getPixel(320, 240));
    }

    /** The public memes in the device's language are listed; the one picked becomes the sticker. */
    @Test
    public void addsAStickerFromAMeme() throws Exception {
        // Of the three memes only cat.png is both public and in English, so the picker must list
        // exactly one.
        server.addMeme("cat.png", "en", true, 5, png(solid(Color.GREEN)));
        server.addMeme("hidden.png", "en", false, 9, png(solid(Color.RED)));
        server.addMeme("gato.png", "es", true, 3, png(solid(Color.RED)));
        MainActivity activity = AppStartTest.launch().get();
        StickerPackFragment page = MyPacksTest.makeAndOpenPack(activity);

        // Slot 2 is tapped, so the new sticker must land at index 2, not at the first slot.
        DialogSourceChooserBinding chooser = tapEmptySlot(page, 2);
        ChooserItemHeaderBinding memes = row(chooser.recyclerView, binding -> titled(binding, R.string.memes_title));
        memes.getRoot().performClick();
        TestSupport.settle();
        PickerFragment picker = (PickerFragment) MyPacksTest.currentPage(activity);
        // The memes header opens a picker page titled with the same string.
        assertEquals(activity.getString(R.string.memes_title), picker.binding.toolbar.getTitle().toString());
        MyPacksTest.settleUntil(() -> picker.adapter.getItemCount() == 1);
        AssetItemBinding meme = (AssetItemBinding) ((BindingHolder) MyPacksTest.cell(picker.binding.recyclerView, 0)).binding;
        // The listed item must point at the meme's path on the stub server.
        assertEquals(Uri.parse(server.url()).buildUpon().path("/memes/stickers/cat.png").build(), meme.uri);
        meme.getRoot().performClick();
        TestSupport.settle();

        // Picking a meme returns to the pack page before the editor starts.
        assertEquals(page, MyPacksTest.currentPage(activity));
        EditorActivity editor = startedEditor(activity);
        assertEquals(meme.uri, editorRequest.getData());
        assertColour(Color.GREEN, editor.editorViewModel.image.getValue().getPixel(320, 240));
        tapToolbar(editor, R.id.editor_done);
        returnToPage(activity, editor);

        MyPacksTest.settleUntil(() -> page.getSelectedPack().getStickerCount() == 1);
        StickerPack pack = MyPacksTest.stored(page.getSelectedPack().identifier);
        // Index 0 stays an empty entry, while the new sticker is read at index 2.
        assertEquals("", pack.stickers.get(0));
        assertColour(Color.GREEN, sticker(pack, 2).getPixel(256, 256));
    }

    /** A saved cutout shown in the chooser is edited without being saved as a cutout again. */
    @Test
    public void addsAStickerFromACutout() throws Exception {
        MainActivity activity = AppStartTest.launch().get();
        // The cutout is written before the pack page opens, so the chooser can list it.
        File cutouts = StickerFiles.dir(activity, "cutouts");
        try (FileOutputStream out = new FileOutputStream(new File(cutouts, "100.png"))) {
            out.write(png(solid(Color.BLUE)));
        }
        StickerPackFragment page = MyPacksTest.makeAndOpenPack(activity);

        DialogSourceChooserBinding chooser = tapEmptySlot(page, 0);
        ChooserItemAssetBinding saved = row(chooser.recyclerView, binding -> binding instanceof ChooserItemAssetBinding);
        // The chooser row carries the cutout provider's URI for the saved file.
        assertEquals(CutoutContentProvider.CUTOUTS_URI.buildUpon().appendPath("100.png").build(), saved.uri);
        saved.getRoot().performClick();
        TestSupport.settle();

        EditorActivity editor = startedEditor(activity);
        // Opening a saved cutout clears save_cutout. Done then returns a plain file URI, and the
        // cutouts folder still holds only 100.png.
        assertFalse(editorRequest.getBooleanExtra("save_cutout", true));
        tapToolbar(editor, R.id.editor_done);
        assertEquals("file", shadowOf(editor).getResultIntent().getData().getScheme());
        assertEquals(1, cutouts.list().length);
        returnToPage(activity, editor);

        MyPacksTest.settleUntil(() -> page.getSelectedPack().getStickerCount() == 1);
        assertColour(Color.BLUE, sticker(MyPacksTest.stored(page.getSelectedPack().identifier), 0).getPixel(256, 256));
    }

    static void touch(View view, int action) {
        // Touches at 1,1 in the view's coordinates. The event is recycled after dispatch because
        // obtain takes it from a shared pool.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        TestSupport.settle();
    }

    /** Rotate right, flip and the oval: the quarter that was top left ends top left, in an oval. */
    @Test
    public void cropsTheImage() throws Exception {
        EditorActivity editor = openEditor(twoColoured(200, 100));

        CropImageBinding crop = openTool(editor, R.id.editor_crop, CropFragment.class).binding;
        // Pressing the crop overlay's top left handle must show the crop frame, and releasing it
        // must hide the frame again.
        View corner = crop.cropImageView.findViewById(R.id.CropOverlayView_TopLeft);
        assertEquals(View.GONE, crop.cropFrame.getVisibility());
        touch(corner, MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, crop.cropFrame.getVisibility());
        touch(corner, MotionEvent.ACTION_UP);
        assertEquals(View.GONE, crop.cropFrame.getVisibility());
        // Rotating right turns the 200x100 image into 100x200 and moves the red quarter to the top
        // right. The flip then brings it back to the top left.
        crop.rotateRightButton.performClick();
        TestSupport.settle();
        crop.flipButton.performClick();
        TestSupport.settle();
        // The second entry of the crop shape list is the oval toggle, and it must be checked after
        // the click.
        ToggleButtonBinding oval = (ToggleButtonBinding) ((BindingHolder) MyPacksTest.cell(crop.recyclerView, 1)).binding;
        oval.getRoot().performClick();
        TestSupport.settle();
        assertTrue(oval.checked);
        crop.saveButton.performClick();
        TestSupport.settle();

        // Saving closes the tool: there is no current tool, and the editor page is back in the
        // container.
        assertNull(editor.editorViewModel.currentTool.getValue());
        assertTrue(editor.getSupportFragmentManager().findFragmentById(R.id.editor_container) instanceof EditorFragment);
        Bitmap cropped = editor.editorViewModel.image.getValue();
        int width = cropped.getWidth();
        int height = cropped.getHeight();
        assertEquals(100, width, 2);
        assertEquals(200, height, 2);
        // At 100x200 the checks fall at (30,60), which must be red, and at (70,60) and (30,140),
        // which must be blue.
        assertColour(Color.RED, cropped.getPixel(width * 3 / 10, height * 3 / 10));
        assertColour(Color.BLUE, cropped.getPixel(width * 7 / 10, height * 3 / 10));
        assertColour(Color.BLUE, cropped.getPixel(width * 3 / 10, height * 7 / 10));
        // These three corners lie outside the oval and must be fully transparent.
        assertEquals(0, Color.alpha(cropped.getPixel(1, 1)));
        assertEquals(0, Color.alpha(cropped.getPixel(width - 2, height - 2)));
        assertEquals(0, Color.alpha(cropped.getPixel(width - 2, 1)));
    }

    /**
     * Back leaves an unchanged editor at once; after a change it asks, and OK leaves without a
     * result, so the slot stays empty.
     */
    @Test
    public void asksBeforeDiscardingChanges() throws Exception {
        installGallery();
        MainActivity activity = AppStartTest.launch().get();
        StickerPackFragment page = MyPacksTest.makeAndOpenPack(activity);
        // First round: back on an untouched editor finishes at once. Its result is handed back
        // before the second round reuses slot 0.
        EditorActivity unchanged = editImageFromGallery(activity, page, 0, solid(Color.RED));
        unchanged.getOnBackPressedDispatcher().onBackPressed();
        TestSupport.settle();
        assertTrue(unchanged.isFinishing());
        returnToPage(activity, unchanged);

        EditorActivity editor = editImageFromGallery(activity, page, 0, solid(Color.RED));
        // Saving the crop tool counts as a change even without moving the frame.
        openTool(editor, R.id.editor_crop, CropFragment.class).binding.saveButton.performClick();
        TestSupport.settle();
        editor.getOnBackPressedDispatcher().onBackPressed();
        TestSupport.settle();
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(editor.getString(R.string.discard_changes_question), ((TextView) question.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The question is showing, and the editor must not be finishing yet.
        assertFalse(editor.isFinishing());
        // The positive answer discards the changes. The editor leaves with RESULT_CANCELED and the
        // slot stays empty.
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();

        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        returnToPage(activity, editor);
        assertEquals(0, page.getSelectedPack().getStickerCount());
    }
}
