package unnamed;

import java.io.File;

/**
 * Where downloaded fonts are kept: the fonts folder under directory.
 */
public final class FontStorage {
    public final File directory;

    public FontStorage(File directory) {
        this.directory = directory;
    }
}
