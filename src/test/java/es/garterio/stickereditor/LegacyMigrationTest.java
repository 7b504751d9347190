/*
 * Checks the first-run move of the legacy database. The test writes two rows into the old
 * sticker_packs table and image files into one pack's folder. It then runs the move task on the
 * loader's file executor, with a progress callback that releases a latch when the task ends.
 * Finally it reads the new packs table through the app component's database. It expects the pack
 * with a folder to arrive with its name, publisher, tray file, sorted stickers and a pack.json,
 * and the pack without a folder to arrive with an empty sticker list. The first_run flag must be
 * cleared and stickers.db deleted.
 */
package es.garterio.stickereditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppComponent;
import unnamed.CompletionListener;
import unnamed.ProgressCallback;
import unnamed.StickerDbHelper;
import unnamed.StickerFiles;
import unnamed.StickerPackLoader;
import unnamed.StickerTask;

/**
 * The first-run move of the legacy stickers.db (StickerTask 6), built as MainActivity builds it.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyMigrationTest {

    @Test
    public void movesTheLegacyPacksIn() throws Exception {
        // The component supplies the same DAO, database and task runner the app uses, so the rows
        // the task writes are the ones the app later reads.
        MagicStickerEditor app = (MagicStickerEditor) RuntimeEnvironment.getApplication();
        AppComponent component = app.component;

        // The old app: one row in sticker_packs, the images in the pack's folder.
        SQLiteDatabase legacy = new StickerDbHelper(app, 1).getWritableDatabase();
        // One ContentValues serves both rows: only identifier and name are replaced for the
        // second, so it keeps publisher "Me".
        ContentValues row = new ContentValues();
        row.put("sticker_pack_identifier", "legacy1");
        row.put("sticker_pack_name", "Old pack");
        row.put("sticker_pack_publisher", "Me");
        legacy.insert("sticker_packs", null, row);
        // A pack whose folder is gone moves in without stickers.
        row.put("sticker_pack_identifier", "legacy0");
        row.put("sticker_pack_name", "Older pack");
        legacy.insert("sticker_packs", null, row);
        // Closed before the task runs, because the end of the test expects the stickers.db file to
        // be gone.
        legacy.close();
        File packDir = new File(StickerFiles.dir(app, "stickers"), "legacy1");
        packDir.mkdirs();
        // The names are written out of order, so the expected sticker list 01, 02, 03 shows that
        // the move sorts them by name and keeps tray.png out of the list as the tray image.
        for (String name : new String[]{"tray.png", "02.webp", "01.webp", "03.webp"}) {
            write(new File(packDir, name));
        }

        // Only built, not created: the activity serves as the context for the progress callback.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        StickerPackLoader stickerPackLoader = new StickerPackLoader(component.taskRunner);
        CountDownLatch done = new CountDownLatch(1);
        // Counting the latch down is the one signal the test gets that the task on the file
        // executor has finished.
        CompletionListener listener = done::countDown;
        ProgressCallback progressCallback = new ProgressCallback(activity, 7, listener);
        stickerPackLoader.executors.fileExecutor.execute(new StickerTask(stickerPackLoader, app, component.stickerPackDaoProvider.get(), progressCallback, 6));
        // Waits up to 10 seconds of real time; false means the task never completed, and the test
        // fails here.
        assertTrue(done.await(10, TimeUnit.SECONDS));

        try (Cursor cursor = component.databaseProvider.get().getOpenHelper().getReadableDatabase()
                .query("SELECT name, publisher, trayImageFile, stickers FROM packs WHERE identifier = ?", new Object[]{"legacy1"})) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Old pack", cursor.getString(0));
            assertEquals("Me", cursor.getString(1));
            assertEquals("tray.png", cursor.getString(2));
            // The stickers column holds a JSON array of file names, in sorted order.
            assertEquals("[\"01.webp\",\"02.webp\",\"03.webp\"]", cursor.getString(3));
        }
        assertTrue(new File(packDir, "pack.json").isFile());
        try (Cursor cursor = component.databaseProvider.get().getOpenHelper().getReadableDatabase()
                .query("SELECT name, stickers FROM packs WHERE identifier = ?", new Object[]{"legacy0"})) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Older pack", cursor.getString(0));
            assertEquals("[]", cursor.getString(1));
        }
        // The default is true, so a missing key fails too: the move must write false explicitly.
        assertFalse(app.getSharedPreferences(app.getPackageName(), 0).getBoolean("first_run", true));
        assertFalse(app.getDatabasePath("stickers.db").exists());
    }

    /**
     * Three arbitrary bytes: the assertions check only names and rows, never image content.
     */
    private static void write(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
    }
}
