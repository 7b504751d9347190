package unnamed;

import es.garterio.stickereditor.ImporterActivity;
import es.garterio.stickereditor.model.StickerPack;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * The import of ImporterActivity, picked by kind: 1 downloads the public pack whose identifier
 * is the web link's last path segment; 2 imports the pack file the link points at, which comes
 * with the import job and until then fails as unsupported.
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
                throw new IOException("Unsupported pack file " + source);
        }
    }
}
