/*
 * Drives the pack screens end to end under Robolectric with native graphics. Each test launches
 * MainActivity, makes a pack through the details form and opens it, then acts on it through views,
 * menus, dialogs and faked activity results. Static helpers, also usable from other tests, find
 * the current page and bindings, lay lists out to reach cells, and poll with settleUntil, because
 * saving and Room's change tracking finish on other threads. Messenger state lives in statics
 * (StickerUtils.whatsAppPackages and MessengerWhitelist.added). These are cleared before each
 * test, and a test that needs a messenger installs one before launching the app.
 */
package es.garterio.stickereditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import es.garterio.stickereditor.editor.EditorActivity;
import es.garterio.stickereditor.model.StickerPack;
import es.garterio.stickereditor.stickers.CutoutContentProvider;
import es.garterio.stickereditor.stickers.StickerContentProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import unnamed.BindingHolder;
import unnamed.DetailStickerPackHeaderBinding;
import unnamed.DetailStickerPackItemBinding;
import unnamed.FormBindingImpl;
import unnamed.FragmentDetailBinding;
import unnamed.FragmentHomeBinding;
import unnamed.PackListAdapter;
import unnamed.PackListFragment;
import unnamed.MessageDialogFragment;
import unnamed.PackEditFragment;
import unnamed.PackStatus;
import unnamed.StickerFiles;
import unnamed.StickerPackFragment;
import unnamed.StickerUtils;

/**
 * The user's packs, used from the packs screen: made, opened, edited, filled and deleted.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyPacksTest {

    /** The messenger list is static: each test starts with the apps it installs. */
    @Before
    public void startWithoutMessengers() {
        // Static fields outlive a test in the same JVM, so a messenger registered by one test
        // would otherwise change what the next one sees.
        forgetMessengers();
    }

    static void forgetMessengers() {
        // An empty array means the app knows of no messenger package.
        StickerUtils.whatsAppPackages = new String[0];
        MessengerWhitelist.added.clear();
    }

    static PackListFragment packsScreen(MainActivity activity) {
        // Looked up by tag, whereas currentPage asks navigation_container for whatever it shows
        // now.
        return (PackListFragment) activity.getSupportFragmentManager().findFragmentByTag(PackListFragment.TAG);
    }

    static Fragment currentPage(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.navigation_container);
    }

    static FragmentHomeBinding home(MainActivity activity) {
        return (FragmentHomeBinding) packsScreen(activity).binding.value;
    }

    static List<StickerPack> listed(MainActivity activity) {
        // getCurrentList returns the list last submitted to the adapter, which changes only after
        // the asynchronous data arrives; callers therefore poll it.
        return ((PackListAdapter) home(activity).recyclerView.getAdapter()).getCurrentList();
    }

    static StickerPack stored(String identifier) throws Exception {
        MagicStickerEditor app = (MagicStickerEditor) RuntimeEnvironment.getApplication();
        // The DAO call runs through onBackground because Room by default refuses queries on the
        // main thread; a missing pack gives null, which deletesThePack relies on.
        return StickerContentProviderTest.onBackground(() -> app.component.stickerPackDaoProvider.get().findPack(identifier));
    }

    /**
     * Settles until the condition holds, for up to 20 seconds in real time: Room's change tracking,
     * downloads and the server answer on their own threads.
     */
    static void settleUntil(BooleanSupplier condition) {
        // 20_000_000_000 ns is 20 seconds; nanoTime measures elapsed time regardless of wall-clock
        // changes.
        long end = System.nanoTime() + 20_000_000_000L;
        // The condition is checked first, so a condition that already holds returns without
        // sleeping.
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            try {
                // The real-time sleep lets the background threads progress; settle then runs the
                // main-thread work they posted.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
            TestSupport.settle();
        }
        // Evaluated once more, so a timeout fails with an assertion instead of returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    /** The list's cell at the position, after laying the list out. */
    static RecyclerView.ViewHolder cell(RecyclerView list, int position) {
        // RecyclerView makes view holders only during layout, so an exact 1080 by 4000 pass is
        // forced first. findViewHolderForAdapterPosition gives null for a position that was not
        // laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Fills the details form on screen and taps its save button. */
    static void fillDetails(MainActivity activity, String name, String publisher, String email, boolean searchable) {
        // The cast assumes the current page is the details form; any other page's binding fails
        // the cast here.
        FormBindingImpl form = (FormBindingImpl) DataBindingUtil.getBinding(currentPage(activity).requireView());
        form.nameInput.setText(name);
        form.publisherInput.setText(publisher);
        form.emailInput.setText(email);
        form.switchView.setChecked(searchable);
        // Saving by click runs the form's own save handling and navigation, exactly as a tap
        // would.
        form.saveButton.performClick();
        TestSupport.settle();
    }

    /** Makes a pack with the packs screen's "New pack" button and opens it by tapping its row. */
    static StickerPackFragment makeAndOpenPack(MainActivity activity) {
        home(activity).primaryButton.performClick();
        TestSupport.settle();
        fillDetails(activity, "Cats", "Me", "me@example.com", false);
        // The pack is stored asynchronously, so the test waits until the list holds exactly one
        // pack; position 0 is then the new one.
        settleUntil(() -> listed(activity).size() == 1);
        cell(home(activity).recyclerView, 0).itemView.performClick();
        TestSupport.settle();
        // The cast fails if the tap did not open the pack page.
        return (StickerPackFragment) currentPage(activity);
    }

    @Test
    public void makesAPackFromThePacksScreen() throws Exception {
        MainActivity activity = AppStartTest.launch().get();

        home(activity).primaryButton.performClick();
        TestSupport.settle();
        assertTrue(currentPage(activity) instanceof PackEditFragment);
        fillDetails(activity, "Cats", "Me", "me@example.com", true);

        // After a new pack is saved, the activity is back on the packs screen.
        assertEquals(PackListFragment.TAG, activity.currentFragmentTag);
        settleUntil(() -> listed(activity).size() == 1);
        // The pack is read back from the DAO, so the stored values are checked, not only what the
        // list shows.
        StickerPack pack = stored(listed(activity).get(0).identifier);
        assertEquals("Cats", pack.name);
        assertEquals("Me", pack.publisher);
        assertEquals("me@example.com", pack.publisherEmail);
        assertTrue(pack.searchable);
        assertEquals(1, home(activity).recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void opensAPackAndGoesBack() throws Exception {
        MainActivity activity = AppStartTest.launch().get();

        StickerPackFragment page = makeAndOpenPack(activity);

        assertTrue(page.isResumed());
        assertEquals("Cats", page.getSelectedPack().name);
        FragmentDetailBinding detail = (FragmentDetailBinding) page.binding.value;
        RecyclerView cells = detail.recyclerView;
        // A pack without stickers still shows 31 cells, with the header at position 0 and a
        // sticker cell at position 1.
        assertEquals(31, cells.getAdapter().getItemCount());
        assertTrue(((BindingHolder) cell(cells, 0)).binding instanceof DetailStickerPackHeaderBinding);
        assertTrue(((BindingHolder) cell(cells, 1)).binding instanceof DetailStickerPackItemBinding);
        // An empty slot shows where to tap: its placeholder, opaque and not the page's white.
        View slot = cell(cells, 1).itemView;
        // Native graphics mode makes this draw produce real pixels that can be sampled.
        Bitmap drawn = Bitmap.createBitmap(slot.getWidth(), slot.getHeight(), Bitmap.Config.ARGB_8888);
        slot.draw(new Canvas(drawn));
        int middle = drawn.getPixel(slot.getWidth() / 2, slot.getHeight() / 2);
        assertEquals(255, Color.alpha(middle));
        // Opaque and darker than near-white: the channel sum must stay below 690 (an average under
        // 230 per channel), while white sums to 765.
        assertTrue(Color.red(middle) + Color.green(middle) + Color.blue(middle) < 3 * 230);

        // Goes through the back dispatcher, the same path the system back action takes.
        activity.getOnBackPressedDispatcher().onBackPressed();
        TestSupport.settle();
        assertTrue(currentPage(activity) instanceof PackListFragment);
        assertTrue(packsScreen(activity).isResumed());
        assertEquals(1, listed(activity).size());
    }

    /**
     * Hands an image to the page as the editor does: the page starts the editor for the picked
     * image, and the editor's result carries the edited image (saved as a cutout).
     */
    static void saveImage(MainActivity activity, StickerPackFragment page, int index, int color) throws Exception {
        MagicStickerEditor app = (MagicStickerEditor) activity.getApplication();
        // A solid 640 by 480 picture, not square, so the 512 by 512 sticker checked later shows
        // that the image was resized.
        Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        String name = "edited" + index + ".png";
        // Written under the cutouts directory, so that CutoutContentProvider can serve it by this
        // name.
        try (FileOutputStream out = new FileOutputStream(new File(StickerFiles.dir(app, "cutouts"), name))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri edited = CutoutContentProvider.CUTOUTS_URI.buildUpon().appendPath(name).build();

        // Picking an image for slot index makes the page start the editor for a result.
        page.onImageSelected(index, Uri.parse("content://media/external/images/media/7"));
        // Returns the recorded start-for-result, whose intent is needed to address the reply.
        Intent editor = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        // The OK result carries the cutout's Uri; the page then converts the image and saves it
        // into the pack.
        shadowOf(activity).receiveResult(editor, Activity.RESULT_OK, new Intent().setData(edited));
        TestSupport.settle();
    }

    static BitmapFactory.Options bounds(Uri uri) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds, decodeStream fills only outWidth, outHeight and outMimeType and
        // allocates no pixels.
        options.inJustDecodeBounds = true;
        // Read through the content resolver, so the bytes come from the app's provider rather than
        // from the file directly.
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        return options;
    }

    static long size(Uri uri) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            return StickerContentProviderTest.readAll(in).length;
        }
    }

    @Test
    public void savesAnImageIntoThePack() throws Exception {
        MainActivity activity = AppStartTest.launch().get();
        StickerPackFragment page = makeAndOpenPack(activity);

        saveImage(activity, page, 0, Color.RED);

        String id = page.getSelectedPack().identifier;
        // Saving finishes off the main thread, so the test waits for the page's pack to show one
        // sticker.
        settleUntil(() -> page.getSelectedPack().getStickerCount() == 1);
        StickerPack pack = stored(id);
        String sticker = pack.stickers.get(0);
        assertTrue(sticker.endsWith(".webp"));
        assertEquals("icon.png", pack.trayImageFile);
        // Read where the messenger reads them, through StickerContentProvider.
        BitmapFactory.Options stickerBounds = bounds(pack.getStickerUri(sticker));
        // The asserted limits: the sticker must be a 512 by 512 WebP of at most 100 KiB, and the
        // tray icon a 96 by 96 PNG of at most 50 KiB.
        assertEquals(512, stickerBounds.outWidth);
        assertEquals(512, stickerBounds.outHeight);
        assertEquals("image/webp", stickerBounds.outMimeType);
        assertTrue(size(pack.getStickerUri(sticker)) <= 100 * 1024);
        BitmapFactory.Options trayBounds = bounds(pack.getTrayIconUri());
        assertEquals(96, trayBounds.outWidth);
        assertEquals(96, trayBounds.outHeight);
        assertEquals("image/png", trayBounds.outMimeType);
        assertTrue(size(pack.getTrayIconUri()) <= 50 * 1024);
        // The messenger finds the pack and its sticker in the provider's lists.
        Uri root = StickerContentProvider.AUTHORITY_URI;
        // The provider answers metadata/<id> with the pack's row and stickers/<id> with its
        // sticker rows.
        try (Cursor metadata = query(root.buildUpon().appendPath("metadata").appendPath(id).build())) {
            assertTrue(metadata.moveToFirst());
            assertEquals("Cats", metadata.getString(metadata.getColumnIndexOrThrow("sticker_pack_name")));
            assertEquals("icon.png", metadata.getString(metadata.getColumnIndexOrThrow("sticker_pack_icon")));
        }
        try (Cursor stickers = query(root.buildUpon().appendPath("stickers").appendPath(id).build())) {
            assertTrue(stickers.moveToFirst());
            assertEquals(sticker, stickers.getString(stickers.getColumnIndexOrThrow("sticker_file_name")));
        }
        // The page shows it in its first sticker cell.
        DetailStickerPackItemBinding cell = (DetailStickerPackItemBinding) ((BindingHolder) cell(((FragmentDetailBinding) page.binding.value).recyclerView, 1)).binding;
        // The first sticker cell sits at position 1, right after the header.
        assertEquals(pack.getStickerUri(sticker), cell.stickerUri);
        // The image loads asynchronously, so the test polls until the cell's view actually holds
        // it.
        settleUntil(() -> cell.stickerImage.getHierarchy().hasImage());
    }

    static Cursor query(Uri uri) throws Exception {
        // Queried off the main thread like the DAO calls; the caller must close the cursor.
        return StickerContentProviderTest.onBackground(() -> RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null));
    }

    /** An editor result that is no image is not saved, and the page says so. */
    @Test
    public void reportsAnImageThatCannotBeSaved() throws Exception {
        MainActivity activity = AppStartTest.launch().get();
        StickerPackFragment page = makeAndOpenPack(activity);
        // Three bytes under a .png name, which no image decoder accepts.
        File notAnImage = new File(activity.getCacheDir(), "broken.png");
        try (FileOutputStream out = new FileOutputStream(notAnImage)) {
            out.write(new byte[]{1, 2, 3});
        }

        page.onImageSelected(0, Uri.parse("content://media/external/images/media/7"));
        Intent editor = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A plain file Uri in place of a cutout, so the page must detect the failure when it
        // decodes the image.
        shadowOf(activity).receiveResult(editor, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notAnImage)));
        TestSupport.settle();

        assertEquals(activity.getString(R.string.sticker_save_error), ShadowToast.getTextOfLatestToast());
        // Neither the page's copy nor the stored pack gained a sticker.
        assertEquals(0, page.getSelectedPack().getStickerCount());
        assertEquals(0, stored(page.getSelectedPack().identifier).getStickerCount());
    }

    @Test
    public void editsThePackDetails() throws Exception {
        MainActivity activity = AppStartTest.launch().get();
        StickerPackFragment page = makeAndOpenPack(activity);
        saveImage(activity, page, 0, Color.RED);
        String id = page.getSelectedPack().identifier;
        settleUntil(() -> page.getSelectedPack().getStickerCount() == 1);

        ((FragmentDetailBinding) page.binding.value).toolbar.performClick();
        TestSupport.settle();
        PackEditFragment edit = (PackEditFragment) currentPage(activity);
        // The form comes prefilled with the stored name.
        assertEquals("Cats", edit.viewModel.name.getValue());
        fillDetails(activity, "Dogs", "You", "you@example.com", true);

        // Editing returns to the pack page, whereas making a new pack returns to the packs screen.
        assertEquals(page, currentPage(activity));
        settleUntil(() -> "Dogs".equals(page.getSelectedPack().name));
        StickerPack pack = stored(id);
        assertEquals("Dogs", pack.name);
        assertEquals("You", pack.publisher);
        assertEquals("you@example.com", pack.publisherEmail);
        assertTrue(pack.searchable);
        // Changing the details keeps the sticker already saved.
        assertEquals(1, pack.getStickerCount());
    }

    /** Chooses stickers by long-pressing their cells and deletes them from the toolbar menu. */
    @Test
    public void deletesChosenStickers() throws Exception {
        MainActivity activity = AppStartTest.launch().get();
        StickerPackFragment page = makeAndOpenPack(activity);
        saveImage(activity, page, 0, Color.RED);
        saveImage(activity, page, 1, Color.BLUE);
        settleUntil(() -> page.getSelectedPack().getStickerCount() == 2);
        StickerPack before = page.getSelectedPack();
        FragmentDetailBinding detail = (FragmentDetailBinding) page.binding.value;

        // A long press on position 1 chooses the sticker in slot 0.
        cell(detail.recyclerView, 1).itemView.performLongClick();
        TestSupport.settle();
        // performIdentifierAction returns true only when a menu item with that id ran.
        assertTrue(detail.toolbar.getMenu().performIdentifierAction(R.id.delete_stickers_menu_item, 0));
        TestSupport.settle();
        // Nothing is deleted until the confirmation dialog is accepted.
        confirm(activity);

        settleUntil(() -> page.getSelectedPack().getStickerCount() == 1);
        StickerPack pack = stored(before.identifier);
        // The deleted sticker's slot stays as an empty string, so the second sticker keeps index 1
        // and the count drops to 1.
        assertEquals("", pack.stickers.get(0));
        assertEquals(before.stickers.get(1), pack.stickers.get(1));
        // Only the chosen sticker's file is removed from disk.
        assertFalse(StickerFiles.getStickerFile(activity, before.identifier, before.stickers.get(0), false).exists());
        assertTrue(StickerFiles.getStickerFile(activity, before.identifier, before.stickers.get(1), false).exists());
    }

    @Test
    public void deletesThePack() throws Exception {
        MainActivity activity = AppStartTest.launch().get();
        StickerPackFragment page = makeAndOpenPack(activity);
        saveImage(activity, page, 0, Color.RED);
        settleUntil(() -> page.getSelectedPack().getStickerCount() == 1);
        String id = page.getSelectedPack().identifier;
        File folder = new File(StickerFiles.dir(activity, "stickers"), id);
        // Saving the first sticker created the pack's folder, so its removal below proves
        // something.
        assertTrue(folder.isDirectory());

        assertTrue(((FragmentDetailBinding) page.binding.value).toolbar.getMenu().performIdentifierAction(R.id.delete_pack_menu_item, 0));
        TestSupport.settle();
        confirm(activity);

        settleUntil(() -> listed(activity).isEmpty());
        assertNull(stored(id));
        // Deleting the pack removes its folder as well as its row, and the page goes back to the
        // packs screen.
        assertFalse(folder.exists());
        assertTrue(currentPage(activity) instanceof PackListFragment);
    }

    /** Taps OK in the confirmation dialog on screen. */
    static void confirm(MainActivity activity) {
        // Takes the most recent dialog; the cast assumes the app shows an AppCompat AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
    }

    /** The messenger's whitelist check: answers 1 for the packs it has taken. */
    public static final class MessengerWhitelist extends ContentProvider {
        /**
         * Static, so the test and the provider instance Robolectric creates share one set; adding
         * an identifier marks that pack as taken.
         */
        static final Set<String> added = new HashSet<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"result"});
            // Always one row in a single column named result. An absent identifier parameter gives
            // null, which the set does not contain, so the answer is 0.
            cursor.addRow(new Object[]{added.contains(uri.getQueryParameter("identifier")) ? 1 : 0});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Installs a messenger that takes sticker packs, before the app starts. */
    static void installMessenger() {
        // This must run before launch, because the app fills StickerUtils.whatsAppPackages at
        // start, as the next test asserts right after launching.
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName importer = new ComponentName("com.whatsapp", "com.whatsapp.StickerPackImport");
        // Exported, so the app may start the importer activity.
        packageManager.addActivityIfNotPresent(importer).exported = true;
        // The enable action plus the default category let an implicit intent for that action
        // resolve to the importer.
        IntentFilter filter = new IntentFilter("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packageManager.addIntentFilterForActivity(importer, filter);
        // The provider is registered under the messenger's package with the whitelist authority,
        // and setupContentProvider then routes resolver queries for that authority to a
        // MessengerWhitelist instance.
        ProviderInfo provider = packageManager.addProviderIfNotPresent(new ComponentName("com.whatsapp", MessengerWhitelist.class.getName()));
        provider.authority = "com.whatsapp.provider.sticker_whitelist_check";
        packageManager.addOrUpdateProvider(provider);
        Robolectric.setupContentProvider(MessengerWhitelist.class, provider.authority);
    }

    @Test
    public void addsThePackToTheMessenger() throws Exception {
        installMessenger();
        MainActivity activity = AppStartTest.launch().get();
        assertArrayEquals(new String[]{"com.whatsapp"}, StickerUtils.whatsAppPackages);
        StickerPackFragment page = makeAndOpenPack(activity);
        saveImage(activity, page, 0, Color.RED);
        settleUntil(() -> page.getSelectedPack().getStickerCount() == 1);
        FragmentDetailBinding detail = (FragmentDetailBinding) page.binding.value;
        // The whitelist set is still empty, so the status is NOT_ADDED and the add button shows.
        assertEquals(PackStatus.NOT_ADDED, page.stickerEditorViewModel.packStatusLiveData.getValue());
        assertEquals(View.VISIBLE, detail.addButton.getVisibility());

        ((DetailStickerPackHeaderBinding) ((BindingHolder) cell(detail.recyclerView, 0)).binding).primaryButton.performClick();
        // The header's primary button starts the enable request for a result.
        Intent enable = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", enable.getAction());
        assertEquals("com.whatsapp", enable.getPackage());
        String id = page.getSelectedPack().identifier;
        assertEquals(id, enable.getStringExtra("sticker_pack_id"));
        // The authority of this app's sticker provider, through which the messenger reads the
        // pack.
        assertEquals("es.garterio.stickereditor.stickercontentprovider", enable.getStringExtra("sticker_pack_authority"));
        assertEquals("Cats", enable.getStringExtra("sticker_pack_name"));

        // Marked as taken before the result arrives, so the status check that follows the OK
        // result finds the pack in the whitelist.
        MessengerWhitelist.added.add(id);
        shadowOf(activity).receiveResult(enable, Activity.RESULT_OK, null);
        TestSupport.settle();
        assertEquals(PackStatus.ADDED, page.stickerEditorViewModel.packStatusLiveData.getValue());
        // Once the pack is added, the add button hides.
        assertEquals(View.GONE, detail.addButton.getVisibility());
    }

    /** With no messenger installed, asking to add the pack says so. */
    @Test
    public void saysWhenNoMessengerIsInstalled() throws Exception {
        MainActivity activity = AppStartTest.launch().get();
        // With checkActivities on, starting an activity that nothing resolves throws, as on a
        // device, so the app's no-messenger path runs.
        shadowOf(activity.getApplication()).checkActivities(true);
        StickerPackFragment page = makeAndOpenPack(activity);
        saveImage(activity, page, 0, Color.RED);
        settleUntil(() -> page.getSelectedPack().getStickerCount() == 1);

        FragmentDetailBinding detail = (FragmentDetailBinding) page.binding.value;
        ((DetailStickerPackHeaderBinding) ((BindingHolder) cell(detail.recyclerView, 0)).binding).primaryButton.performClick();

        assertEquals(0, StickerUtils.whatsAppPackages.length);
        assertEquals(activity.getString(R.string.messenger_not_installed), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Leaving a pack that got a sticker offers it to the messenger; a refusal shows the
     * messenger's reason. An importer whose messenger answers without data (too old to take packs)
     * shows wrong_xapp.
     */
    @Test
    public void showsTheMessengersRefusal() throws Exception {
        installMessenger();
        MainActivity activity = AppStartTest.launch().get();
        StickerPackFragment page = makeAndOpenPack(activity);
        saveImage(activity, page, 0, Color.RED);
        settleUntil(() -> page.getSelectedPack().getStickerCount() == 1);

        // Leaving a pack that has a sticker starts the enable request instead of simply going
        // back.
        activity.getOnBackPressedDispatcher().onBackPressed();
        Intent enable = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(page.getSelectedPack().identifier, enable.getStringExtra("sticker_pack_id"));
        // A cancelled result with a validation_error extra: the app shows that text in a dialog
        // and still returns to the packs screen.
        shadowOf(activity).receiveResult(enable, Activity.RESULT_CANCELED, new Intent().putExtra("validation_error", "Too few stickers"));
        TestSupport.settle();
        TextView reason = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Too few stickers", reason.getText().toString());
        assertTrue(currentPage(activity) instanceof PackListFragment);

        // A separate importer activity is fed a cancelled result with null data under request code
        // 1.
        ImporterActivity importer = Robolectric.buildActivity(ImporterActivity.class).setup().get();
        importer.onActivityResult(1, Activity.RESULT_CANCELED, null);
        TestSupport.settle();
        MessageDialogFragment message = (MessageDialogFragment) importer.getSupportFragmentManager().findFragmentByTag("message-dialog");
        // Without data, the message dialog's argument is the wrong_xapp string.
        assertEquals(importer.getString(R.string.wrong_xapp), message.requireArguments().getString("message"));
    }
}
