package unnamed;

import android.content.Context;

import es.garterio.stickereditor.model.StickerPack;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;

/**
 * Reads the packs that earlier versions of the app kept: their rows in the legacy stickers.db
 * (StickerDbHelper) hold only identifier, name and publisher, and their images lie where this
 * version keeps them, in the pack's folder under files/stickers. The first-run move (StickerTask
 * 6) runs on executors.fileExecutor.
 */
public final class StickerPackLoader {
    public final TaskRunner executors;

    public StickerPackLoader(TaskRunner executors) {
        this.executors = executors;
    }

    /**
     * Fills the pack's image names from its folder, in name order: the .png file is the tray icon
     * and the .webp files are the stickers. A missing folder throws FileNotFoundException.
     */
    public static void loadStickers(Context context, StickerPack pack) throws IOException {
        File directory = new File(StickerFiles.dir(context, "stickers"), pack.identifier);
        String[] names = directory.list();
        if (names == null) {
            throw new FileNotFoundException(directory.getPath());
        }
        Arrays.sort(names);
        for (String name : names) {
            if (name.endsWith(".png")) {
                pack.trayImageFile = name;
            } else if (name.endsWith(".webp")) {
                pack.stickers.add(name);
            }
        }
    }
}
