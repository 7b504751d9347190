package unnamed;

import android.content.Context;

import es.garterio.stickereditor.model.PublicStickerPack;

import java.util.concurrent.Callable;

/**
 * Background work on a pack, picked by kind. 7: asks the messenger whether the public pack is
 * added to it; UNKNOWN once the screen that asked is gone.
 */
public final class PackDataTask implements Callable<PackStatus> {
    public final ProgressHandler handler;
    public final int kind;
    public final PublicStickerPack pack;

    public PackDataTask(ProgressHandler handler, int kind, PublicStickerPack pack) {
        this.handler = handler;
        this.kind = kind;
        this.pack = pack;
    }

    @Override
    public final PackStatus call() {
        switch (this.kind) {
            case 7:
            default: {
                Context context = this.handler.get();
                if (context == null) {
                    return PackStatus.UNKNOWN;
                }
                return StickerUtils.isWhitelisted(context, this.pack.identifier) ? PackStatus.ADDED : PackStatus.NOT_ADDED;
            }
        }
    }
}
