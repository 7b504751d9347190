package unnamed;

import es.garterio.stickereditor.model.StickerPack;

/**
 * A list row for one of the user's packs (DispatchFunction 12).
 */
public final class StickerPackItem {
    public StickerPack pack;
}
