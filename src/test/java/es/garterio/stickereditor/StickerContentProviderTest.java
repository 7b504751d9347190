/*
 * Reads StickerContentProvider through the app's ContentResolver, as the messenger would. One pack
 * with a single sticker file is saved first. The test then queries the metadata of all packs, of
 * the known pack and of an unknown one, lists the pack's stickers and reads its files, with
 * bundled assets served for missing files. Unknown paths must be rejected. The helpers here are
 * shared with other tests: onBackground runs a task on a fresh single-thread executor and rethrows
 * the task's own exception, and read, asset and readAll load a provider file or an asset into a
 * byte array.
 */
package es.garterio.stickereditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import es.garterio.stickereditor.model.StickerPack;
import es.garterio.stickereditor.stickers.StickerContentProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.StickerFiles;

/**
 * The sticker provider as the messenger reads it: metadata, sticker lists and sticker files.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerContentProviderTest {

    @Test
    public void servesPacksToTheMessenger() throws Exception {
        MagicStickerEditor app = (MagicStickerEditor) RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();
        StickerPack pack = StickerPack.createEmpty("Cats", "Me");
        // tray.png is only named and no file is written for it; only a.webp gets a file below.
        pack.trayImageFile = "tray.png";
        pack.stickers.add("a.webp");
        onBackground(() -> {
            app.component.stickerPackDaoProvider.get().save(pack);
            return null;
        });
        // Four arbitrary bytes rather than a real image: the provider must hand them back exactly
        // as they were written.
        byte[] sticker = {1, 2, 3, 4};
        try (FileOutputStream out = new FileOutputStream(StickerFiles.getStickerFile(app, pack.identifier, "a.webp", true))) {
            out.write(sticker);
        }
        Uri root = StickerContentProvider.AUTHORITY_URI;

        // Metadata without an id lists every pack, and this pack is the only one saved, so the
        // count is 1.
        try (Cursor all = onBackground(() -> resolver.query(root.buildUpon().appendPath("metadata").build(), null, null, null, null))) {
            assertEquals(1, all.getCount());
            all.moveToFirst();
            assertEquals(pack.identifier, all.getString(all.getColumnIndexOrThrow("sticker_pack_identifier")));
            assertEquals("Cats", all.getString(all.getColumnIndexOrThrow("sticker_pack_name")));
            assertEquals("tray.png", all.getString(all.getColumnIndexOrThrow("sticker_pack_icon")));
        }
        try (Cursor one = onBackground(() -> resolver.query(root.buildUpon().appendPath("metadata").appendPath(pack.identifier).build(), null, null, null, null))) {
            assertEquals(1, one.getCount());
        }
        // An unknown id gives an empty cursor rather than an exception.
        try (Cursor unknown = onBackground(() -> resolver.query(root.buildUpon().appendPath("metadata").appendPath("nope").build(), null, null, null, null))) {
            assertEquals(0, unknown.getCount());
        }
        try (Cursor stickers = onBackground(() -> resolver.query(root.buildUpon().appendPath("stickers").appendPath(pack.identifier).build(), null, null, null, null))) {
            // The array is sized from the cursor, and each row is stored at its position.
            String[] names = new String[stickers.getCount()];
            while (stickers.moveToNext()) {
                names[stickers.getPosition()] = stickers.getString(stickers.getColumnIndexOrThrow("sticker_file_name"));
            }
            // The list is longer than the pack's single sticker: two rows named 9999.webp follow
            // a.webp.
            assertArrayEquals(new String[]{"a.webp", "9999.webp", "9999.webp"}, names);
        }

        assertArrayEquals(sticker, read(resolver, pack.getStickerUri("a.webp")));
        // A file the pack folder lacks gets the bundled placeholder.
        assertArrayEquals(asset(app, "stickers/default.webp"), read(resolver, pack.getStickerUri("missing.webp")));
        // A missing .png name gets the icon placeholder rather than the sticker one.
        assertArrayEquals(asset(app, "icons/default.png"), read(resolver, pack.getStickerUri("missing.png")));

        // An unknown query path throws IllegalArgumentException, and an unknown file path throws
        // UnsupportedOperationException.
        assertThrows(IllegalArgumentException.class, () -> onBackground(
                () -> resolver.query(root.buildUpon().appendPath("other").build(), null, null, null, null)));
        assertThrows(UnsupportedOperationException.class, () -> read(resolver, root.buildUpon().appendPath("other").appendPath("a.webp").build()));
        assertTrue(Arrays.asList("image/webp", "image/png").contains(resolver.getType(pack.getStickerUri("a.webp"))));
    }

    static byte[] read(ContentResolver resolver, Uri uri) throws IOException {
        // Opened read-only; the descriptor and its stream are both closed when the block ends.
        try (AssetFileDescriptor fd = resolver.openAssetFileDescriptor(uri, "r");
             InputStream in = fd.createInputStream()) {
            return readAll(in);
        }
    }

    static byte[] asset(MagicStickerEditor app, String name) throws IOException {
        try (InputStream in = app.getAssets().open(name)) {
            return readAll(in);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // A 4096-byte buffer never reads 0 bytes, so the loop ends only when read returns -1 at
        // the end of the stream.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Room refuses the main thread; the messenger's queries arrive on binder threads. */
    static <T> T onBackground(Callable<T> task) throws Exception {
        try {
            // get blocks until the task ends. The cause is unwrapped from ExecutionException so
            // that callers and assertThrows see the task's own exception, for example
            // IllegalArgumentException.
            return Executors.newSingleThreadExecutor().submit(task).get();
        } catch (java.util.concurrent.ExecutionException e) {
            throw (Exception) e.getCause();
        }
    }
}
