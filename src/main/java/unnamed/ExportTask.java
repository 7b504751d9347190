package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import es.garterio.stickereditor.model.StickerPack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Background export from a page, picked by kind. 2: adds one public sticker to a pack of mine.
 * The image goes into the pack's first free slot (the tray icon is made from it when the pack
 * has none), the download is counted, and the pack is saved. Nothing runs once the screen that
 * asked is gone.
 */
public final class ExportTask implements Callable<StickerPack> {
    public final PublicStickerPage fragment;
    public final WeakContextRef contextRef;
    public final Uri uri;
    public final String stickerId;
    public final StickerPack pack;
    public final int kind;

    public ExportTask(PublicStickerPage fragment, WeakContextRef contextRef, Uri uri, String stickerId, StickerPack pack, int kind) {
        this.fragment = fragment;
        this.contextRef = contextRef;
        this.uri = uri;
        this.stickerId = stickerId;
        this.pack = pack;
        this.kind = kind;
    }

    @Override
    public final StickerPack call() throws IOException {
        switch (this.kind) {
            case 2:
            default: {
                Context context = this.contextRef.get();
                if (context == null) {
                    return null;
                }
                String name = uri.getLastPathSegment();
                File image = StickerPackDownloader.writeImageFile(context, uri, 512, 512, Bitmap.CompressFormat.WEBP);
                FileHelper.copy(image, StickerFiles.getFile(context, pack.identifier, name, true));
                image.delete();
                if (TextUtils.isEmpty(pack.trayImageFile)) {
                    // Decoded and made 96x96: the image cache holds the sticker at its own size.
                    try (FileOutputStream out = new FileOutputStream(StickerFiles.getFile(context, pack.identifier, "icon.png", true))) {
                        StickerUtils.compressBitmap(StickerUtils.loadBitmap(uri), out, 96, 96, ImageView.ScaleType.FIT_CENTER, Bitmap.CompressFormat.PNG, 100);
                    }
                    pack.trayImageFile = "icon.png";
                }
                int slot = pack.stickers.indexOf("");
                if (slot >= 0) {
                    pack.stickers.set(slot, name);
                } else {
                    pack.stickers.add(name);
                }
                // As for a downloaded pack, a failed count is ignored.
                try {
                    fragment.stickerApi.recordStickerDownload(stickerId).execute();
                } catch (Exception ignored) {
                }
                fragment.stickerPackRepository.save(pack);
                StickerFiles.save(context, pack);
                return pack;
            }
        }
    }
}
