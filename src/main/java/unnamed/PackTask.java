package unnamed;

import es.garterio.stickereditor.model.StickerPack;

import java.util.concurrent.Callable;

/**
 * Work of my pack's page run through TaskRunner, picked by kind. 4: asks the messenger apps
 * whether they have the open pack.
 */
public final class PackTask implements Callable<Object> {
    public final StickerPackFragment fragment;
    public final int kind;
    public final StickerFileStore fileStore;

    public PackTask(StickerPackFragment fragment, int kind, StickerFileStore fileStore) {
        this.fragment = fragment;
        this.kind = kind;
        this.fileStore = fileStore;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 4:
            default: {
                StickerPack pack = fragment.getSelectedPack();
                if (pack == null) {
                    return PackStatus.UNKNOWN;
                }
                return StickerUtils.isWhitelisted(fileStore.context, pack.identifier) ? PackStatus.ADDED : PackStatus.NOT_ADDED;
            }
        }
    }
}
