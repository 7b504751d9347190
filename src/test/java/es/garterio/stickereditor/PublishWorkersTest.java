/*
 * Runs SyncWorker, KeepAliveWorker and DeleteWorker through WorkManager against StubApiServer,
 * with no screens involved. A pack with three stickers and a tray image is written to the DAO and
 * to disk, then published, pinged, refused with a wrong token, run at its retry limit and finally
 * deleted through the repository. DAO calls go through StickerContentProviderTest.onBackground to
 * stay off the main thread. The helper run enqueues a request, and await polls its state while
 * idling the main looper, so main-thread callbacks keep running while the workers finish on their
 * own threads.
 */
package es.garterio.stickereditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import es.garterio.stickereditor.model.StickerPack;
import es.garterio.stickereditor.server.StubApiServer;
import es.garterio.stickereditor.sync.DeleteWorker;
import es.garterio.stickereditor.sync.KeepAliveWorker;
import es.garterio.stickereditor.sync.SyncWorker;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.StickerFiles;
import unnamed.StickerPackDao;

/**
 * Publishing, keeping alive and deleting a pack: the workers run by WorkManager against the server
 * stand-in, which the base-URL setting points at.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishWorkersTest {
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
    public void publishesKeepsAliveAndDeletesAPack() throws Exception {
        MagicStickerEditor app = (MagicStickerEditor) RuntimeEnvironment.getApplication();
        StickerPackDao dao = app.component.stickerPackDaoProvider.get();
        WorkManager workManager = WorkManager.getInstance(app);
        StickerPack pack = StickerPack.createEmpty("Cats", "Me");
        pack.publisherEmail = "me@example.com";
        pack.searchable = true;
        pack.trayLargeImageFile = "tray.webp";
        // The tray file is written to disk but kept out of the sticker list. Each file's bytes are
        // its own name, so a server file such as b.webp can be compared with "b.webp".getBytes().
        for (String name : new String[]{"a.webp", "b.webp", "c.webp", "tray.webp"}) {
            if (!name.startsWith("tray")) {
                pack.stickers.add(name);
            }
            try (FileOutputStream out = new FileOutputStream(StickerFiles.getStickerFile(app, pack.identifier, name, true))) {
                out.write(name.getBytes());
            }
        }
        // The pack must be in the DAO before the sync runs, since the work input carries only its
        // identifier.
        save(dao, pack);

        // The same Data, holding the local identifier, is reused for the refused update and for
        // the tenth-run checks below.
        Data input = new Data.Builder().putString("identifier", pack.identifier).build();
        assertEquals(WorkInfo.State.SUCCEEDED, run(workManager, new OneTimeWorkRequest.Builder(SyncWorker.class).setInputData(input).build()));
        // Read again because the sync has stored publicIdentifier and updateToken on the pack.
        StickerPack published = StickerContentProviderTest.onBackground(() -> dao.findPack(pack.identifier));
        StubApiServer.Pack remote = server.pack(published.publicIdentifier);
        assertNotNull(remote);
        assertEquals(published.updateToken, remote.updateToken);
        assertEquals("Cats", remote.name);
        assertEquals(List.of("a.webp", "b.webp", "c.webp"), remote.stickers);
        assertArrayEquals("b.webp".getBytes(), server.mediaFile("b.webp"));

        // remote is the server's own record and changes in place, so this count is compared after
        // the run.
        int keptAlive = remote.keepAlives;
        assertEquals(WorkInfo.State.SUCCEEDED, run(workManager, new OneTimeWorkRequest.Builder(KeepAliveWorker.class).build()));
        // The periodic keepalive_work may have pinged it as well.
        assertTrue(remote.keepAlives > keptAlive);

        // A token that the server refuses fails the work at once, an update's and a delete's.
        published.updateToken = "not-the-token";
        // The rename is what the refused update would carry; the remote name staying Cats shows
        // nothing was applied.
        published.name = "Dogs";
        save(dao, published);
        assertEquals(WorkInfo.State.FAILED, run(workManager, new OneTimeWorkRequest.Builder(SyncWorker.class).setInputData(input).build()));
        assertEquals("Cats", remote.name);
        // DeleteWorker is given the public identifier and a token directly, unlike SyncWorker's
        // local identifier. refusedDelete is kept so its failed work can be filtered out of the
        // delete count later.
        Data refused = new Data.Builder().putString("identifier", published.publicIdentifier).putString("token", "not-the-token").build();
        OneTimeWorkRequest refusedDelete = new OneTimeWorkRequest.Builder(DeleteWorker.class).setInputData(refused).build();
        assertEquals(WorkInfo.State.FAILED, run(workManager, refusedDelete));
        assertNotNull(server.pack(published.publicIdentifier));
        // The server's token and the old name are restored, so that the final delete through the
        // repository can succeed.
        published.updateToken = remote.updateToken;
        published.name = "Cats";
        save(dao, published);
        // Work on its tenth run, after nine attempts, gives up.
        for (Class<?> worker : new Class<?>[]{SyncWorker.class, DeleteWorker.class}) {
            // The fifth argument is the run attempt count: 9 attempts already made means this is
            // the tenth run.
            WorkerParameters tenthRun = new WorkerParameters(UUID.randomUUID(), input, List.of(), new WorkerParameters.RuntimeExtras(), 9, null, null, null, null, null);
            // Built by the app's configured worker factory, falling back to reflective creation,
            // as WorkManager would build the worker.
            Worker work = (Worker) app.getWorkManagerConfiguration().getWorkerFactory().createWorkerWithDefaultFallback(app, worker.getName(), tenthRun);
            // doWork is called directly on a background thread, and the worker's name is the
            // message if the result is not failure.
            assertEquals(worker.getSimpleName(), ListenableWorker.Result.failure(), StickerContentProviderTest.onBackground(work::doWork));
        }

        // Deleting the pack in the app deletes its published copy through DeleteWorker.
        StickerContentProviderTest.onBackground(() -> {
            app.component.stickerPackRepositoryProvider.get().deletePack(published);
            return null;
        });
        // With the refused delete filtered out, only the work that deletePack queued is left, and
        // there must be exactly one.
        List<WorkInfo> deletes = workManager.getWorkInfosByTag(DeleteWorker.class.getName()).get().stream()
                .filter(info -> !info.getId().equals(refusedDelete.getId())).collect(Collectors.toList());
        assertEquals(1, deletes.size());
        // Once that delete succeeds, the server copy, the DAO row and the pack's sticker folder
        // must all be gone.
        assertEquals(WorkInfo.State.SUCCEEDED, await(workManager, deletes.get(0).getId()));
        assertNull(server.pack(published.publicIdentifier));
        assertNull(StickerContentProviderTest.onBackground(() -> dao.findPack(pack.identifier)));
        assertFalse(new File(StickerFiles.dir(app, "stickers"), pack.identifier).exists());
    }

    /**
     * Runs the DAO save on a background thread and waits for it to finish.
     */
    static void save(StickerPackDao dao, StickerPack pack) throws Exception {
        StickerContentProviderTest.onBackground(() -> {
            dao.save(pack);
            return null;
        });
    }

    static WorkInfo.State run(WorkManager workManager, OneTimeWorkRequest request) throws Exception {
        workManager.enqueue(request);
        return await(workManager, request.getId());
    }

    static WorkInfo.State await(WorkManager workManager, UUID id) throws Exception {
        // Polls up to 200 times, 50 ms apart, which is about ten seconds of sleep, and then throws
        // AssertionError. isFinished is true for SUCCEEDED, FAILED and CANCELLED.
        for (int i = 0; i < 200; i++) {
            // Idling the main looper on each pass runs whatever WorkManager or the app has posted
            // to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            WorkInfo info = workManager.getWorkInfoById(id).get();
            if (info.getState().isFinished()) {
                return info.getState();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("work " + id + " did not finish");
    }
}
