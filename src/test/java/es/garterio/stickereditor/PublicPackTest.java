/*
 * Robolectric tests for a public pack published to a StubApiServer that is started once for the
 * class. Before each test, "Cats" is uploaded over HTTP with three sticker images and an icon, and
 * packId keeps the id the server returns. Each test opens the app with a pack link or an import
 * intent and waits with settle(), which also watches the app's network pool. It then taps through
 * pages and dialogs and checks stored packs, files and image sizes, server counters and toasts.
 * After each test the ad fill flag is reset.
 */
package es.garterio.stickereditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import es.garterio.stickereditor.model.PublicStickerPack;
import es.garterio.stickereditor.model.Resource;
import es.garterio.stickereditor.model.StickerPack;
import es.garterio.stickereditor.server.StubApiServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdState;
import unnamed.BindingHolder;
import unnamed.DetailDownloadedStickerPackHeaderBinding;
import unnamed.FragmentDetailBinding;
import unnamed.PackListFragment;
import unnamed.DownloadedPackFragment;
import unnamed.PublicPackFragment;
import unnamed.StickerFiles;

/**
 * A public pack on the server stand-in, reached from a link: its page (add a sticker, download the
 * whole pack, report), the downloaded pack's page, importing, and the interstitial.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublicPackTest {
    /**
     * Shared by every test in the class; started before the first test and stopped after the last.
     */
    static StubApiServer server;
    /**
     * Set anew before each test from the "id" field of the POST response in publishCats.
     */
    String packId;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        TestSupport.stopServer(server);
    }

    /** Publishes "Cats", three stickers and an icon, as the app publishes them (SyncWorker). */
    @Before
    public void publishCats() throws Exception {
        MyPacksTest.forgetMessengers();
        JsonObject body = new JsonObject();
        body.addProperty("name", "Cats");
        body.addProperty("publisher", "Someone");
        body.addProperty("icon", "cats_icon.png");
        body.addProperty("searchable", true);
        JsonArray stickers = new JsonArray();
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        // Sticker i is uploaded as cat<i>.webp, a 512x512 WEBP in red, green or blue; the icon is
        // a 96x96 yellow PNG. The tests later check these sizes and formats on the stored copies.
        for (int i = 0; i < 3; i++) {
            stickers.add("cat" + i + ".webp");
            send(server, "PUT", "cat" + i + ".webp", image(colors[i], 512, 512, Bitmap.CompressFormat.WEBP));
        }
        send(server, "PUT", "cats_icon.png", image(Color.YELLOW, 96, 96, Bitmap.CompressFormat.PNG));
        body.add("stickers", stickers);
        // The pack is POSTed only after its files are PUT; the response body is parsed as JSON to
        // get the id.
        packId = new Gson().fromJson(send(server, "POST", "packs", body.toString().getBytes(StandardCharsets.UTF_8)), JsonObject.class).get("id").getAsString();
    }

    @After
    public void noFill() {
        // MobileAds.fill is a static field that would outlive a test, so it is set back to false
        // after each one.
        MobileAds.fill = false;
    }

    /**
     * A 300x200 PNG, used for the images inside the zipped pack file.
     */
    static byte[] png(int color) {
        return image(color, 300, 200, Bitmap.CompressFormat.PNG);
    }

    static byte[] image(int color, int width, int height, Bitmap.CompressFormat format) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 90 matters only for WEBP; PNG compression is lossless and ignores it.
        bitmap.compress(format, 90, out);
        return out.toByteArray();
    }

    /**
     * Every request writes the body and sends a JSON content type, including the image PUTs. Any
     * status of 300 or more fails the test, and the response body is returned decoded as UTF-8.
     */
    static String send(StubApiServer server, String method, String path, byte[] body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod(method);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        assertTrue(connection.getResponseCode() < 300);
        return new String(StickerContentProviderTest.readAll(connection.getInputStream()), StandardCharsets.UTF_8);
    }

    /**
     * Settles until the app's network threads are quiet: TestSupport.settle does not wait for a
     * download running beside its own task on the network pool.
     */
    static void settle() throws InterruptedException {
        // The app's network executor is cast to ThreadPoolExecutor so its active count and queue
        // can be read.
        ThreadPoolExecutor network = (ThreadPoolExecutor) ((MagicStickerEditor) ApplicationProvider.getApplicationContext()).component.taskRunner.networkExecutor;
        // Each round settles once. A round is quiet when no pool thread is active and the queue is
        // empty, and two quiet rounds in a row end the loop. A busy round resets the count and
        // sleeps 50 ms. After 300 rounds the loop stops without failing, and the assertions that
        // follow report the problem.
        for (int i = 0, quiet = 0; i < 300 && quiet < 2; i++) {
            TestSupport.settle();
            quiet = network.getActiveCount() == 0 && network.getQueue().isEmpty() ? quiet + 1 : 0;
            if (quiet == 0) {
                Thread.sleep(50);
            }
        }
    }

    /** Opens the app from a pack link, as the messenger or a browser hands it over. */
    MainActivity openLink(String id) throws InterruptedException {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://packs.example/p/" + id))
                .setClass(ApplicationProvider.getApplicationContext(), MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** My packs as the app lists them; none while the list is (re)loading. */
    static List<StickerPack> myPacks(MainActivity activity) {
        Resource packs = (Resource) activity.viewModel.packs.getValue();
        // A null value or null data means the list is loading, and reads as no packs so
        // settleUntil can keep polling.
        return packs == null || packs.data == null ? List.of() : (List<StickerPack>) packs.data;
    }

    static FragmentDetailBinding page(MainActivity activity) {
        Fragment page = MyPacksTest.currentPage(activity);
        // Fails the test unless the current page is a PublicPackFragment.
        assertTrue(page instanceof PublicPackFragment);
        return (FragmentDetailBinding) ((PublicPackFragment) page).binding.value;
    }

    /** Taps the view of the dialog on screen whose text or description is the given one. */
    static void tapInDialog(String label) throws InterruptedException {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog's decor view is measured and laid out within 1080x1920 before its views are
        // searched and clicked.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Exactly one view must match, and the label is the failure message so a miss names the
        // missing text.
        assertEquals(label, 1, found.size());
        found.get(0).performClick();
        settle();
    }

    /** Taps the page's sticker cell, which shows the sticker with its actions. */
    static void tapSticker(MainActivity activity, int index) throws InterruptedException {
        // Row 0 of the page is the header, so sticker i is row i + 1. This is why the page counts
        // 4 items for 3 stickers.
        MyPacksTest.cell(page(activity).recyclerView, index + 1).itemView.performClick();
        settle();
    }

    @Test
    public void addsAStickerOfTheLinkedPackToANewPack() throws Exception {
        MainActivity activity = openLink(packId);

        assertEquals(PublicPackFragment.TAG, activity.currentFragmentTag);
        assertEquals("Cats", page(activity).toolbar.getTitle().toString());
        assertEquals(4, page(activity).recyclerView.getAdapter().getItemCount());
        // Opening the page must count exactly one view on the server; the test waits because the
        // count arrives in the background.
        MyPacksTest.settleUntil(() -> server.pack(packId).views == 1);

        tapSticker(activity, 1);
        // "Add to pack" and then "New pack" create a pack named StickerFactory holding cat1.webp.
        // The toast confirms the name.
        tapInDialog(activity.getString(R.string.add_to_pack));
        tapInDialog(activity.getString(R.string.new_pack));

        assertEquals(activity.getString(R.string.sticker_added, "StickerFactory"), ShadowToast.getTextOfLatestToast());
        MyPacksTest.settleUntil(() -> myPacks(activity).size() == 1);
        StickerPack made = MyPacksTest.stored(myPacks(activity).get(0).identifier);
        assertFalse(made.downloaded);
        assertEquals(List.of("cat1.webp"), made.stickers);
        // The copied sticker keeps its 512x512 WEBP form and the tray icon is 96 wide. The server
        // served cat1.webp exactly once.
        BitmapFactory.Options bounds = MyPacksTest.bounds(made.getStickerUri("cat1.webp"));
        assertEquals(512, bounds.outWidth);
        assertEquals(512, bounds.outHeight);
        assertEquals("image/webp", bounds.outMimeType);
        assertEquals(96, MyPacksTest.bounds(made.getTrayIconUri()).outWidth);
        assertEquals(1, server.stickerDownloads("cat1.webp"));

        // A second sticker goes into that pack, chosen in the pack chooser.
        tapSticker(activity, 2);
        tapInDialog(activity.getString(R.string.add_to_pack));
        // The second time, the chooser lists the pack made above by its name, and the sticker is
        // appended after cat1.webp.
        tapInDialog("StickerFactory");
        MyPacksTest.settleUntil(() -> myPacks(activity).size() == 1 && myPacks(activity).get(0).getStickerCount() == 2);
        assertEquals(List.of("cat1.webp", "cat2.webp"), MyPacksTest.stored(made.identifier).stickers);
    }

    @Test
    public void downloadsTheWholePackAndShowsItOnItsPage() throws Exception {
        // With a messenger installed, the add button is visible and the download ends by asking
        // the messenger to enable the pack.
        MyPacksTest.installMessenger();
        MainActivity activity = openLink(packId);
        FragmentDetailBinding detail = page(activity);
        assertEquals(View.VISIBLE, detail.addButton.getVisibility());

        detail.addButton.performClick();
        settle();

        // The enable request is started for a result and carries the pack's id and name as extras.
        Intent enable = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", enable.getAction());
        assertEquals(packId, enable.getStringExtra("sticker_pack_id"));
        assertEquals("Cats", enable.getStringExtra("sticker_pack_name"));
        StickerPack pack = MyPacksTest.stored(packId);
        assertTrue(pack.downloaded);
        assertEquals(List.of("cat0.webp", "cat1.webp", "cat2.webp"), pack.stickers);
        // The whole pack is stored under packId; the icon is kept as icon.png, not under its
        // server name cats_icon.png.
        for (String name : new String[]{"cat0.webp", "cat1.webp", "cat2.webp", "icon.png"}) {
            assertTrue(name, StickerFiles.getStickerFile(activity, packId, name, false).isFile());
        }
        assertEquals(512, MyPacksTest.bounds(pack.getStickerUri("cat2.webp")).outWidth);
        assertEquals(1, server.pack(packId).downloads);

        // Once the id is in the messenger's added list and RESULT_OK is delivered, the page hides
        // its add button.
        MyPacksTest.MessengerWhitelist.added.add(packId);
        shadowOf(activity).receiveResult(enable, Activity.RESULT_OK, null);
        settle();
        assertEquals(View.GONE, detail.addButton.getVisibility());

        // The downloaded pack's page, as the download manager opens it.
        DownloadedPackFragment.open(activity, pack);
        settle();
        DownloadedPackFragment downloaded = (DownloadedPackFragment) MyPacksTest.currentPage(activity);
        assertEquals(DownloadedPackFragment.TAG, activity.currentFragmentTag);
        FragmentDetailBinding downloadedDetail = (FragmentDetailBinding) downloaded.binding.value;
        assertEquals("Cats", downloadedDetail.toolbar.getTitle().toString());
        assertEquals(4, downloadedDetail.recyclerView.getAdapter().getItemCount());
        // Row 0 of the downloaded pack's page is its header binding, which shows the publisher.
        DetailDownloadedStickerPackHeaderBinding header = (DetailDownloadedStickerPackHeaderBinding) ((BindingHolder) MyPacksTest.cell(downloadedDetail.recyclerView, 0)).binding;
        assertEquals("Someone", header.publisherView.getText().toString());
        assertEquals(View.GONE, downloadedDetail.addButton.getVisibility());

        // Deleted from its page, the pack is gone and the public page is back.
        assertTrue(downloadedDetail.toolbar.getMenu().performIdentifierAction(R.id.delete_pack_menu_item, 0));
        settle();
        MyPacksTest.confirm(activity);
        MyPacksTest.settleUntil(() -> PublicPackFragment.TAG.equals(activity.currentFragmentTag));
        assertNull(MyPacksTest.stored(packId));
        assertFalse(new File(StickerFiles.dir(activity, "stickers"), packId).exists());
    }

    @Test
    public void reportsThePackAndASticker() throws Exception {
        MainActivity activity = openLink(packId);

        // Reporting goes through the menu item and a confirmation; the test waits on the reported
        // flag of the selected pack in the view model.
        assertTrue(page(activity).toolbar.getMenu().performIdentifierAction(R.id.report_pack_menu_item, 0));
        settle();
        MyPacksTest.confirm(activity);
        // The server's answer comes back on the main thread after the server has marked the pack.
        MyPacksTest.settleUntil(() -> ((PublicStickerPack) activity.viewModel.selectedPack.getValue()).reported);
        assertTrue(server.pack(packId).reported);
        assertEquals(activity.getString(R.string.report_sent), ShadowToast.getTextOfLatestToast());

        // Reporting sticker 0 must send cat0.webp to the server; the test waits for a second toast
        // after the pack report's toast.
        tapSticker(activity, 0);
        tapInDialog(activity.getString(R.string.report_sticker));
        MyPacksTest.settleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(List.of("cat0.webp"), server.reportedStickers());
    }

    @Test
    public void anUnknownPackLeavesTheUserOnThePacksScreen() throws Exception {
        // "p999" was never published, so the app stays resumed on the packs list and leaves no
        // "view-pack-progress" fragment behind.
        MainActivity activity = openLink("p999");

        assertEquals(PackListFragment.TAG, activity.currentFragmentTag);
        assertTrue(MyPacksTest.packsScreen(activity).isResumed());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("view-pack-progress"));

        // A second link while the app is open starts MainActivity anew (standard launch mode),
        // whose onCreate path opens the pack.
        assertEquals(ActivityInfo.LAUNCH_MULTIPLE, activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).launchMode);
        // openLink builds a second MainActivity, and its onCreate opens the published pack.
        assertEquals(PublicPackFragment.TAG, openLink(packId).currentFragmentTag);
    }

    /** Runs the importer that the intent resolves to, as Android would start it. */
    static StickerPack runImport(Intent intent) throws Exception {
        // Resolving through the package manager checks that the manifest routes this intent to
        // ImporterActivity before the activity is built.
        ResolveInfo resolved = ApplicationProvider.getApplicationContext().getPackageManager().resolveActivity(intent, 0);
        assertNotNull(resolved);
        assertEquals(ImporterActivity.class.getName(), resolved.activityInfo.name);
        // resultObserver is static, so it is cleared first; otherwise a value from an earlier
        // import could pass the not-null check.
        ImporterActivity.resultObserver.setValue(null);
        ImporterActivity importer = Robolectric.buildActivity(ImporterActivity.class, intent).setup().get();
        settle();
        assertNotNull(ImporterActivity.resultObserver.getValue());
        assertTrue(importer.isFinishing());
        StickerPack pack = MyPacksTest.stored(ImporterActivity.resultObserver.getValue().identifier);
        assertTrue(pack.downloaded);
        // Both imports in importsAPackFromALinkAndFromAFile must meet these checks, including the
        // zip, whose tray.png and sticker are 300x200. So the stored tray is expected as icon.png,
        // 96 wide, and the first sticker 512 high.
        assertEquals("icon.png", pack.trayImageFile);
        assertEquals(96, MyPacksTest.bounds(pack.getTrayIconUri()).outWidth);
        assertEquals(512, MyPacksTest.bounds(pack.getStickerUri(pack.stickers.get(0))).outHeight);
        return pack;
    }

    @Test
    public void importsAPackFromALinkAndFromAFile() throws Exception {
        StickerPack linked = runImport(new Intent(Intent.ACTION_VIEW, Uri.parse("https://packs.example/import/" + packId)));
        assertEquals(packId, linked.identifier);
        assertEquals("Cats", linked.name);
        assertEquals(3, linked.getStickerCount());
        assertEquals(1, server.pack(packId).downloads);

        // A pack file: the pack's folder as the app keeps it, zipped.
        File file = new File(ApplicationProvider.getApplicationContext().getCacheDir(), "dogs.zip");
        // The zip holds pack.json, the pack serialized by Gson, with each image beside it at the
        // top level; the identifier comes from createEmpty.
        StickerPack dogs = StickerPack.createEmpty("Dogs", "Me");
        dogs.trayImageFile = "tray.png";
        dogs.stickers.add("dog.png");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("pack.json"));
            zip.write(new Gson().toJson(dogs).getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("dog.png"));
            zip.write(png(Color.BLACK));
            zip.putNextEntry(new ZipEntry("tray.png"));
            zip.write(png(Color.GRAY));
        }
        // The file intent has a file URI with the type application/zip, and the import must keep
        // the pack's identifier, name and sticker list.
        StickerPack imported = runImport(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/zip"));
        assertEquals(dogs.identifier, imported.identifier);
        assertEquals("Dogs", imported.name);
        assertEquals(List.of("dog.png"), imported.stickers);
    }

    @Test
    public void showsTheInterstitialOnceWhenAnAdIsFilled() throws Exception {
        // With fill on, opening the link must show the interstitial once and leave its state
        // SHOWN.
        MobileAds.fill = true;
        MainActivity activity = openLink(packId);

        InterstitialAd.Filled ad = (InterstitialAd.Filled) activity.interstitial.ad;
        assertEquals(1, ad.timesShown);
        assertEquals(AdState.SHOWN, activity.interstitial.state);
        assertEquals(PublicPackFragment.TAG, activity.currentFragmentTag);

        // Back on the packs screen, the pack opened again shows no second ad.
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle();
        assertEquals(PackListFragment.TAG, activity.currentFragmentTag);
        activity.viewModel.ready.setValue((PublicStickerPack) activity.viewModel.selectedPack.getValue());
        settle();
        assertEquals(PublicPackFragment.TAG, activity.currentFragmentTag);
        assertEquals(1, ad.timesShown);
    }
}
