package unnamed;

import android.content.Context;

import es.garterio.stickereditor.model.PublicStickerPack;
import es.garterio.stickereditor.model.StickerPack;

import java.util.concurrent.Callable;

/**
 * Background work on a pack, picked by kind. 7 (a public pack) and 8 (a downloaded pack): asks
 * the messenger whether the pack is added to it; UNKNOWN once the screen that asked is gone.
 */
public final class PackDataTask implements Callable<PackStatus> {
    public final WeakContextRef contextRef;
    public final int kind;
    public final String identifier;

    public PackDataTask(WeakContextRef contextRef, int kind, PublicStickerPack pack) {
        this(contextRef, kind, pack.identifier);
    }

    public PackDataTask(WeakContextRef contextRef, int kind, StickerPack pack) {
        this(contextRef, kind, pack.identifier);
    }

    private PackDataTask(WeakContextRef contextRef, int kind, String identifier) {
        this.contextRef = contextRef;
        this.kind = kind;
        this.identifier = identifier;
    }

    @Override
    public final PackStatus call() {
        switch (this.kind) {
            case 7:
            case 8:
            default: {
                Context context = this.contextRef.get();
                if (context == null) {
                    return PackStatus.UNKNOWN;
                }
                return StickerUtils.isWhitelisted(context, this.identifier) ? PackStatus.ADDED : PackStatus.NOT_ADDED;
            }
        }
    }
}
