/*
 * Robolectric tests for four screens opened from outside the packs list: the new-feature screen of
 * a tapped notification, a legal page, and the cutout and download managers. Each test builds its
 * activities from the intents the app starts and waits for background work with TestSupport.settle
 * or MyPacksTest.settleUntil. It then checks views, started intents, files on disk and stored
 * packs. The two manager tests share list, listed and chooseAndDelete, and the download manager
 * test seeds its data with pack().
 */
package es.garterio.stickereditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import es.garterio.stickereditor.model.StickerPack;
import es.garterio.stickereditor.stickers.CutoutContentProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.CutoutManagerFragment;
import unnamed.DownloadManagerFragment;
import unnamed.ItemAdapter;
import unnamed.ListBinding;
import unnamed.PushNotifications;
import unnamed.PushSdk;
import unnamed.SdkProvider;
import unnamed.SelectionFragment;
import unnamed.StickerFiles;

/**
 * The pages reached from outside the packs screen: the "new feature" screen of a tapped
 * notification, a legal page, and the cutout and download managers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewFeatureLegalAndManagersTest {

    /**
     * Reaches the notifications object through the SDK held in SdkProvider.sdk, cast to PushSdk,
     * so a test can deliver a tapped notification's payload directly.
     */
    static PushNotifications push() {
        return ((PushSdk) SdkProvider.sdk.get()).getNotifications();
    }

    /**
     * A notification tapped while the app is open: MainActivity is started again and its onCreate
     * opens the new-feature screen, with the image for the device's language; its action opens
     * the link and closes the screen.
     */
    @Test
    public void aTappedNotificationOpensTheNewFeatureScreenAndItsLink() throws Exception {
        MagicStickerEditor app = (MagicStickerEditor) RuntimeEnvironment.getApplication();
        AppStartTest.launch();
        // Writes a 64x64 green PNG to the cache folder, so the language-specific image below has a
        // local file address.
        File image = new File(app.getCacheDir(), "feature.png");
        Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(image)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The payload has a generic image address, an "image_EN" address pointing at the local
        // file, and one action link. There is no action2, so that button is expected to be hidden.
        push().notifyClicked(new JSONObject().put("image", "https://packs.example/feature.png")
                .put("image_EN", Uri.fromFile(image).toString()).put("action1", "https://packs.example/new"));

        // Robolectric records started activities without running them, so the MainActivity intent
        // is taken here and replayed into a new activity built with setup().
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Standard launch mode: the tap makes a new MainActivity, whose onCreate runs.
        assertEquals(ActivityInfo.LAUNCH_MULTIPLE, app.getPackageManager().getActivityInfo(new ComponentName(app, MainActivity.class), 0).launchMode);
        MainActivity second = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The new-feature intent comes from the second MainActivity's onCreate, not from the
        // notification handler itself.
        Intent featureIntent = shadowOf(second).getNextStartedActivity();
        assertEquals(NewFeatureActivity.class.getName(), featureIntent.getComponent().getClassName());
        NewFeatureActivity feature = Robolectric.buildActivity(NewFeatureActivity.class, featureIntent).setup().get();

        SimpleDraweeView shown = feature.findViewById(R.id.image);
        // The image loads off the main thread, so the test settles until the drawee hierarchy
        // reports one.
        MyPacksTest.settleUntil(() -> shown.getHierarchy().hasImage());
        assertEquals(View.GONE, feature.findViewById(R.id.action2).getVisibility());
        // One tap on action1 must both start ACTION_VIEW for the link and finish the screen.
        feature.findViewById(R.id.action1).performClick();
        Intent link = shadowOf(feature).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://packs.example/new"), link.getData());
        assertTrue(feature.isFinishing());
    }

    @Test
    public void aNotificationWithoutAnImageOpensNothing() throws Exception {
        MagicStickerEditor app = (MagicStickerEditor) RuntimeEnvironment.getApplication();

        // With no image key at all, the tap starts no activity, not even MainActivity.
        push().notifyClicked(new JSONObject().put("action1", "https://packs.example/new"));

        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** As the start command opens it: the title and the page, the progress bar until it is loaded. */
    @Test
    public void aLegalPageLoadsItsAddressAndItsNavigationClosesIt() {
        // LegalActivity takes its toolbar title and page address from the "legal-title" and
        // "legal-url" extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LegalActivity.class)
                .putExtra("legal-title", "Privacy policy").putExtra("legal-url", "file:///android_asset/privacy.html");
        LegalActivity legal = Robolectric.buildActivity(LegalActivity.class, intent).setup().get();

        Toolbar toolbar = legal.findViewById(R.id.toolbar);
        WebView page = legal.findViewById(R.id.web_view);
        View progress = legal.findViewById(R.id.progress_bar);
        assertEquals("Privacy policy", toolbar.getTitle());
        assertEquals("file:///android_asset/privacy.html", shadowOf(page).getLastLoadedUrl());
        // The page's engine reports to the client as the page loads.
        shadowOf(page).getWebViewClient().onPageStarted(page, "file:///android_asset/privacy.html", null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/privacy.html");
        assertEquals(View.GONE, progress.getVisibility());
        assertFalse(page.isLongClickable());

        assertFalse(legal.isFinishing());
        ArrayList<View> navigation = new ArrayList<>();
        // The toolbar's navigation button is found through its content description, and tapping it
        // must finish the activity.
        toolbar.findViewsWithText(navigation, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        navigation.get(0).performClick();
        assertTrue(legal.isFinishing());
    }

    static ListBinding list(SelectionFragment page) {
        // Reads the fragment's current view binding through bindingRef; ListBinding carries the
        // recycler view and the empty flag checked by the tests.
        return (ListBinding) page.bindingRef.value;
    }

    static List<Object> listed(SelectionFragment page) {
        List items = ((ItemAdapter) page.adapterRef.value).items;
        // Returns a copy of the adapter's items. A null list, before the first load, reads as
        // empty, so settleUntil can poll on its size from the start.
        return items == null ? new ArrayList<>() : new ArrayList<Object>(items);
    }

    /** Long-presses the two rows, checks the action mode's count and taps its delete item. */
    static void chooseAndDelete(SelectionFragment page, int first, int second) {
        // Each long press selects one row, so first and second must be two different rows that are
        // already bound for the title to read "2 selected".
        RecyclerView rows = list(page).recyclerView;
        MyPacksTest.cell(rows, first).itemView.performLongClick();
        MyPacksTest.cell(rows, second).itemView.performLongClick();
        TestSupport.settle();
        ActionMode mode = (ActionMode) page.actionMode.mode;
        assertEquals("2 selected", mode.getTitle().toString());
        assertTrue(mode.getMenu().performIdentifierAction(R.id.delete_selected_menu_item, 0));
        TestSupport.settle();
        // After the delete item runs, the fragment's actionMode field must be null again.
        assertNull(page.actionMode);
    }

    @Test
    public void theCutoutManagerDeletesTheChosenCutouts() throws Exception {
        MagicStickerEditor app = (MagicStickerEditor) RuntimeEnvironment.getApplication();
        File cutouts = StickerFiles.dir(app, "cutouts");
        // The files are written as c, a, b; the list expected below is sorted by name as a, b, c,
        // each a URI under CutoutContentProvider.CUTOUTS_URI.
        for (String name : new String[]{"c.png", "a.png", "b.png"}) {
            Bitmap picture = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(new File(cutouts, name))) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        MainActivity activity = AppStartTest.launch().get();
        activity.addFragment(new CutoutManagerFragment());
        TestSupport.settle();
        CutoutManagerFragment page = (CutoutManagerFragment) MyPacksTest.currentPage(activity);

        Uri root = CutoutContentProvider.CUTOUTS_URI;
        MyPacksTest.settleUntil(() -> listed(page).size() == 3);
        assertEquals(Arrays.asList(root.buildUpon().appendPath("a.png").build(), root.buildUpon().appendPath("b.png").build(),
                root.buildUpon().appendPath("c.png").build()), listed(page));
        assertFalse(list(page).empty);

        // Rows 0 and 2 are a.png and c.png, so only b.png should be left, both in the folder and
        // in the list.
        chooseAndDelete(page, 0, 2);

        MyPacksTest.settleUntil(() -> listed(page).size() == 1);
        assertEquals(Arrays.asList("b.png"), Arrays.asList(cutouts.list()));
        assertEquals(root.buildUpon().appendPath("b.png").build(), listed(page).get(0));
    }

    static StickerPack pack(String identifier, boolean downloaded) throws Exception {
        // The pack is saved through the DAO on a background thread via
        // StickerContentProviderTest.onBackground, and then its sticker folder is created.
        StickerPack pack = new StickerPack();
        pack.identifier = identifier;
        pack.name = identifier;
        pack.publisher = "Someone";
        pack.stickers = new ArrayList<>();
        pack.downloaded = downloaded;
        MagicStickerEditor app = (MagicStickerEditor) RuntimeEnvironment.getApplication();
        StickerContentProviderTest.onBackground(() -> {
            app.component.stickerPackDaoProvider.get().save(pack);
            return null;
        });
        // mkdirs returns true only if it creates the folder, so each identifier can be used once
        // per test.
        assertTrue(new File(StickerFiles.dir(app, "stickers"), identifier).mkdirs());
        return pack;
    }

    @Test
    public void theDownloadManagerDeletesTheChosenDownloadedPacks() throws Exception {
        // One own pack and two downloaded ones. The manager lists only the downloaded pair,
        // downloaded2 before downloaded1, the reverse of the order they were saved.
        pack("mine", false);
        pack("downloaded1", true);
        pack("downloaded2", true);
        MainActivity activity = AppStartTest.launch().get();
        activity.addFragment(new DownloadManagerFragment());
        TestSupport.settle();
        DownloadManagerFragment page = (DownloadManagerFragment) MyPacksTest.currentPage(activity);

        MyPacksTest.settleUntil(() -> listed(page).size() == 2);
        assertEquals("downloaded2", ((StickerPack) listed(page).get(0)).identifier);
        assertEquals("downloaded1", ((StickerPack) listed(page).get(1)).identifier);

        chooseAndDelete(page, 0, 1);

        // Deleting both must leave the list flagged empty, remove both rows from storage and
        // delete downloaded1's folder. The own pack "mine" must stay stored.
        MyPacksTest.settleUntil(() -> listed(page).isEmpty());
        assertTrue(list(page).empty);
        assertNull(MyPacksTest.stored("downloaded1"));
        assertNull(MyPacksTest.stored("downloaded2"));
        assertFalse(new File(StickerFiles.dir(activity, "stickers"), "downloaded1").exists());
        assertTrue(MyPacksTest.stored("mine") != null);
    }
}
