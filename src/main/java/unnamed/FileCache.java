package unnamed;

import java.io.File;

/**
 * The user's saved cutouts, kept as files in the cutouts folder under storage (the app's files
 * folder). SwitchTask 13 deletes chosen ones.
 */
public final class FileCache {
    public final File storage;

    public FileCache(File storage) {
        this.storage = storage;
    }
}
