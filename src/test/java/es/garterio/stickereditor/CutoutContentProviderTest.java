/*
 * Checks that the cutout content provider serves a file written into the cutouts folder, with its
 * bytes and the PNG type. It must refuse a name that climbs out of that folder into the stickers
 * folder, even though the same bytes sit there.
 */
package es.garterio.stickereditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.net.Uri;

import es.garterio.stickereditor.stickers.CutoutContentProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.StickerFiles;

/**
 * Saved cutouts are served from the cutouts folder and from nowhere else.
 */
@RunWith(RobolectricTestRunner.class)
public class CutoutContentProviderTest {

    @Test
    public void servesCutoutsOnly() throws Exception {
        MagicStickerEditor app = (MagicStickerEditor) RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();
        byte[] cutout = {9, 8, 7};
        // Both files get identical bytes, so only the failing read tells the two apart, not the
        // content returned.
        try (FileOutputStream out = new FileOutputStream(new File(StickerFiles.dir(app, "cutouts"), "c1.png"))) {
            out.write(cutout);
        }
        try (FileOutputStream out = new FileOutputStream(new File(StickerFiles.dir(app, "stickers"), "secret.png"))) {
            out.write(cutout);
        }

        Uri uri = CutoutContentProvider.CUTOUTS_URI.buildUpon().appendPath("c1.png").build();
        assertArrayEquals(cutout, StickerContentProviderTest.read(resolver, uri));
        assertEquals("image/png", resolver.getType(uri));

        // appendPath encodes the slashes, so the provider receives one segment naming a file
        // outside cutouts. Reading it must throw FileNotFoundException rather than return the
        // stickers file.
        Uri outside = CutoutContentProvider.CUTOUTS_URI.buildUpon().appendPath("../stickers/secret.png").build();
        assertThrows(FileNotFoundException.class, () -> StickerContentProviderTest.read(resolver, outside));
    }
}
