package unnamed;

import androidx.lifecycle.LiveData;

import es.garterio.stickereditor.model.StickerPack;

import java.util.List;

/**
 * The DAO of table packs: the packs the user made and the ones downloaded. StickerPackDaoImpl is
 * its Room implementation.
 */
public interface StickerPackDao {
    /**
     * Packs ordered by identifier, newest first: the user's own when mine is 1, the downloaded
     * ones when downloaded is 1. Updated whenever the table changes.
     */
    LiveData<List<StickerPack>> getPacks(int mine, int downloaded);

    /** The pack with this identifier, or null. */
    StickerPack findPack(String identifier);

    /** Stores the packs, replacing stored ones with the same identifier. */
    void insert(StickerPack... packs);

    /** Stores the pack, replacing a stored one with the same identifier. */
    void save(StickerPack pack);

    void update(StickerPack... packs);
}
