package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import es.garterio.stickereditor.model.StickerPack;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

/**
 * Saves the image the editor handed back into slot index of the pack: a 512 by 512 WEBP sticker
 * of at most 100 KB with a new file name, and, while the pack has none, a 96 by 96 PNG tray image
 * "icon.png" of at most 50 KB (and its copy under a new name, the large tray image), all in the
 * pack's folder where StickerContentProvider serves them.
 * The pack is changed in place and returned; storing it is the caller's.
 */
public final class ProcessImageTask implements Callable<StickerPack> {
    public final StickerFileStore fileStore;
    public final StickerPack pack;
    public final Uri imageUri;
    public final int index;

    public ProcessImageTask(StickerFileStore fileStore, StickerPack pack, Uri imageUri, int index) {
        this.fileStore = fileStore;
        this.pack = pack;
        this.imageUri = imageUri;
        this.index = index;
    }

    @Override
    public final StickerPack call() throws IOException {
        Bitmap image;
        try (InputStream in = fileStore.context.getContentResolver().openInputStream(imageUri)) {
            image = BitmapFactory.decodeStream(in);
        }
        if (image == null) {
            throw new IOException("No image at " + imageUri);
        }
        String sticker = IdGenerator.generate(null) + ".webp";
        fileStore.writeImage(pack.identifier, sticker, image, 512, Bitmap.CompressFormat.WEBP, 100 * 1024);
        pack.ensureCount(index + 1);
        pack.stickers.set(index, sticker);
        if (TextUtils.isEmpty(pack.trayImageFile)) {
            fileStore.writeImage(pack.identifier, "icon.png", image, 96, Bitmap.CompressFormat.PNG, 50 * 1024);
            pack.trayImageFile = "icon.png";
            // The same tray under a name of its own, as a sticker's is on the server's file host: the
            // pack's icon once published (SyncWorker), from which a restore makes icon.png again.
            pack.trayLargeImageFile = IdGenerator.generate(null) + ".png";
            fileStore.writeImage(pack.identifier, pack.trayLargeImageFile, image, 96, Bitmap.CompressFormat.PNG, 50 * 1024);
        }
        image.recycle();
        return pack;
    }
}
