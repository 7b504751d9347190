/*
 * Drives the app's screens to check that leaving a changed pack's page publishes it to
 * StubApiServer, and that a later rename updates the same remote pack. One server is started for
 * the class and shared with the static helpers. The helper published counts the SyncWorker work by
 * tag and waits for each to succeed, then looks up the server's copy through the publicIdentifier
 * stored on the local pack. The helper assertHasAllImages compares that copy's sticker list, icon
 * and every file's bytes with the app's. The test marks the network validated before launching the
 * app, since the sync waits for a validated connection.
 */
package es.garterio.stickereditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import es.garterio.stickereditor.model.StickerPack;
import es.garterio.stickereditor.server.StubApiServer;
import es.garterio.stickereditor.sync.SyncWorker;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.FragmentDetailBinding;
import unnamed.StickerFiles;
import unnamed.StickerPackFragment;

/**
 * My pack is published when I leave its page after changing it: SyncWorker, run by WorkManager,
 * puts it on the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishMyPacksTest {
    /**
     * Set once in startServer before any test runs and stopped once after all of them, so the
     * helpers below read the same running server.
     */
    static StubApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        TestSupport.stopServer(server);
    }

    @Test
    public void publishesMyPackWhenILeaveItChanged() throws Exception {
        // The device is online (a validated connection), which the sync waits for.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The capabilities are changed through their shadow and then set back for the active
        // network, so later lookups of that network report the validated flag.
        NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // The messenger is installed before the app starts, so leaving the page can offer the pack
        // to it.
        MyPacksTest.installMessenger();
        MainActivity activity = AppStartTest.launch().get();
        StickerPackFragment page = MyPacksTest.makeAndOpenPack(activity);
        // Three stickers, each a different solid color, are saved into slots 0, 1 and 2 of the
        // open pack.
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < colors.length; i++) {
            MyPacksTest.saveImage(activity, page, i, colors[i]);
        }
        // Waits until the page's pack reports all three stickers before its identifier is read and
        // the page is left.
        MyPacksTest.settleUntil(() -> page.getSelectedPack().getStickerCount() == 3);
        String id = page.getSelectedPack().identifier;

        // Leaving offers the new pack to the messenger first; its answer lets the page close.
        activity.getOnBackPressedDispatcher().onBackPressed();
        // The back press has started the messenger's request for a result; its intent is taken so
        // the same request can be answered below.
        Intent enable = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The id goes on the messenger's whitelist before the OK result is delivered.
        MyPacksTest.MessengerWhitelist.added.add(id);
        shadowOf(activity).receiveResult(enable, Activity.RESULT_OK, null);
        TestSupport.settle();
        // Only one sync has been queued so far, from this first leave, so the count is 1.
        StubApiServer.Pack remote = published(activity, id, 1);
        assertEquals("Cats", remote.name);
        assertEquals("me@example.com", remote.publisherEmail);
        assertHasAllImages(activity, id, remote);

        // Renamed and left again, the same published pack is updated and keeps its images.
        MyPacksTest.cell(MyPacksTest.home(activity).recyclerView, 0).itemView.performClick();
        TestSupport.settle();
        StickerPackFragment again = (StickerPackFragment) MyPacksTest.currentPage(activity);
        ((FragmentDetailBinding) again.binding.value).toolbar.performClick();
        TestSupport.settle();
        MyPacksTest.fillDetails(activity, "Dogs", "Me", "me@example.com", false);
        MyPacksTest.settleUntil(() -> "Dogs".equals(again.getSelectedPack().name));
        activity.getOnBackPressedDispatcher().onBackPressed();
        TestSupport.settle();
        // The count is 2, for the first sync and the one queued by this second leave. published
        // checks the total tagged, so any extra sync would also fail the test.
        StubApiServer.Pack renamed = published(activity, id, 2);
        // An unchanged server id shows the pack was updated in place rather than published a
        // second time.
        assertEquals(remote.id, renamed.id);
        assertEquals("Dogs", renamed.name);
        assertHasAllImages(activity, id, renamed);
    }

    /** Waits for the pack's syncs (count of them) to succeed; the pack as the server holds it. */
    static StubApiServer.Pack published(MainActivity activity, String id, int count) throws Exception {
        WorkManager workManager = WorkManager.getInstance(activity);
        // Work is tagged with SyncWorker's class name, and finished work stays in the list, so its
        // size is every sync queued so far.
        List<WorkInfo> syncs = workManager.getWorkInfosByTag(SyncWorker.class.getName()).get();
        assertEquals(count, syncs.size());
        for (WorkInfo sync : syncs) {
            assertEquals(WorkInfo.State.SUCCEEDED, PublishWorkersTest.await(workManager, sync.getId()));
        }
        // The server keys packs by the publicIdentifier that the sync stores on the local pack,
        // not by the local identifier.
        return server.pack(MyPacksTest.stored(id).publicIdentifier);
    }

    /** The server holds the pack's stickers and icon, each as the app has it. */
    static void assertHasAllImages(MainActivity activity, String id, StubApiServer.Pack remote) throws Exception {
        StickerPack pack = MyPacksTest.stored(id);
        assertEquals(pack.stickers, remote.stickers);
        // A non-empty tray name keeps the icon check from passing on two empty values.
        assertFalse(pack.trayLargeImageFile.isEmpty());
        assertEquals(pack.trayLargeImageFile, remote.icon);
        // A copy, so that adding the icon name leaves the stored pack's sticker list untouched.
        List<String> images = new ArrayList<>(pack.stickers);
        images.add(pack.trayLargeImageFile);
        for (String image : images) {
            byte[] local = Files.readAllBytes(StickerFiles.getStickerFile(activity, id, image, false).toPath());
            // A non-empty local file keeps two empty arrays from matching.
            assertTrue(local.length > 0);
            // The image name is the assertion message, so a failure names the file that differs.
            assertArrayEquals(image, local, server.mediaFile(image));
        }
    }
}
