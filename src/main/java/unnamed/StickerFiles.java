package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import es.garterio.stickereditor.model.StickerPack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * The app's files: one folder per kind under the files dir ("stickers", "cutouts"). In "stickers"
 * each pack has a folder named by its identifier, holding its images and pack.json.
 */
public final class StickerFiles {

    /** The folder name under the app's files dir, made if missing. */
    public static File dir(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        dir.mkdirs();
        return dir;
    }

    /** The file of one image of a pack; with create, the pack's folder is made if missing. */
    public static File getStickerFile(Context context, String identifier, String filename, boolean create) {
        File packDir = new File(dir(context, "stickers"), identifier);
        if (create) {
            packDir.mkdirs();
        }
        return new File(packDir, filename);
    }

    public static File getFile(Context context, String identifier, String filename, boolean create) {
        return getStickerFile(context, identifier, filename, create);
    }

    public static void deleteSticker(Context context, String identifier, String filename) {
        getStickerFile(context, identifier, filename, false).delete();
    }

    /** Writes the pack's description, as JSON, to pack.json in the pack's folder. */
    public static void save(Context context, StickerPack pack) throws IOException {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(
                getStickerFile(context, pack.identifier, "pack.json", true)), StandardCharsets.UTF_8)) {
            new Gson().toJson(pack, writer);
        }
    }
}
