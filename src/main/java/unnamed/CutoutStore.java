package unnamed;

import java.io.File;

/**
 * The user's saved cutouts, kept as files in the cutouts folder under storage (the app's files
 * folder). SwitchTask 13 deletes chosen ones.
 */
public final class CutoutStore {
    public final File storage;

    public CutoutStore(File storage) {
        this.storage = storage;
    }
}
