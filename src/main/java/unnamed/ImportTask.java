package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Pair;

import com.google.gson.Gson;

import es.garterio.stickereditor.ImporterActivity;
import es.garterio.stickereditor.model.StickerPack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The import of ImporterActivity, picked by kind: 1 downloads the public pack whose identifier
 * is the web link's last path segment; 2 imports the pack file the link points at.
 *
 * A pack file is a zip of a pack's folder as the app keeps it: pack.json (StickerFiles.save)
 * beside the images it names. As a downloaded pack, the stickers are stored as 512x512 WEBP and
 * the tray icon as icon.png, 96x96, and the pack is saved as downloaded.
 */
public final class ImportTask implements Callable<StickerPack> {
    public final ImporterActivity activity;
    public final int kind;
    public final Object source;

    public ImportTask(ImporterActivity activity, int kind, Object source) {
        this.activity = activity;
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final StickerPack call() throws Exception {
        switch (kind) {
            case 1:
                return activity.stickerPackDownloader.downloadPack((String) source);
            default:
                return importPackFile((Uri) source);
        }
    }

    private StickerPack importPackFile(Uri uri) throws IOException {
        Map<String, File> entries = new HashMap<>();
        List<Pair<String, File>> images = new ArrayList<>();
        try {
            StickerPack read = null;
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                if (in == null) {
                    throw new IOException("Cannot read " + uri);
                }
                ZipInputStream zip = new ZipInputStream(in);
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    if (entry.isDirectory()) {
                        continue;
                    }
                    if (entry.getName().equals("pack.json")) {
                        read = new Gson().fromJson(new InputStreamReader(zip, StandardCharsets.UTF_8), StickerPack.class);
                    } else {
                        File file = File.createTempFile("import", null, activity.getCacheDir());
                        entries.put(entry.getName(), file);
                        try (FileOutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = zip.read(buffer)) > 0; ) {
                                out.write(buffer, 0, n);
                            }
                        }
                    }
                }
            }
            if (read == null || read.stickers == null || read.identifier == null) {
                throw new IOException("Not a pack file: " + uri);
            }
            StickerPackDownloader.requireFileName(read.identifier);
            for (String sticker : read.stickers) {
                if (!sticker.isEmpty()) {
                    images.add(new Pair<>(sticker, encode(entries, sticker, 512, Bitmap.CompressFormat.WEBP)));
                }
            }
            images.add(new Pair<>("icon.png", encode(entries, read.trayImageFile, 96, Bitmap.CompressFormat.PNG)));
            for (Pair<String, File> image : images) {
                FileHelper.copy(image.second, StickerFiles.getFile(activity, read.identifier, image.first, true));
            }
            StickerPack pack = new StickerPack();
            pack.identifier = read.identifier;
            pack.name = read.name;
            pack.publisher = read.publisher;
            pack.trayImageFile = "icon.png";
            pack.downloaded = true;
            pack.stickers = new ArrayList<>(read.stickers);
            activity.packRepository.save(pack);
            StickerFiles.save(activity, pack);
            return pack;
        } finally {
            for (File file : entries.values()) {
                file.delete();
            }
            for (Pair<String, File> image : images) {
                image.second.delete();
            }
        }
    }

    /** The named image of the pack file, re-encoded to fit size by size in a new temp file. */
    private File encode(Map<String, File> entries, String name, int size, Bitmap.CompressFormat format) throws IOException {
        File file = entries.get(StickerPackDownloader.requireFileName(name));
        if (file == null) {
            throw new IOException("Missing image in the pack file: " + name);
        }
        return StickerPackDownloader.writeImageFile(activity, Uri.fromFile(file), size, size, format);
    }
}
