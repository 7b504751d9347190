/*
 * Room insertion adapter that serves four tables from one class. The kind value picks the INSERT
 * statement in createQuery and also the entity cast and bindings in bind, so both methods must
 * agree on column order for each kind. Kind 0 writes public packs, 1 public stickers, 2 feed
 * entries, and any other value search results. Room compiles the statement from createQuery and
 * calls bind for each entity it inserts. Each nullable String field is bound as SQL NULL when it
 * is null, and list fields go through Converters.fromStickers.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import es.garterio.stickereditor.db.Converters;
import es.garterio.stickereditor.db.StickerFactoryDatabase;
import es.garterio.stickereditor.model.FeedEntry;
import es.garterio.stickereditor.model.PublicSticker;
import es.garterio.stickereditor.model.PublicStickerPack;
import es.garterio.stickereditor.model.SearchPacksResult;

import java.util.List;

/**
 * Binds public packs, public stickers, feed entries or search results to their insert
 * statements, depending on its kind.
 */
public final class StickerInsertionAdapter extends EntityInsertionAdapter<Object> {

    /**
     * Creates an adapter for one kind of entity.
     *
     * @param database The database instance that the adapter should work for.
     */
    public StickerInsertionAdapter(final FeedDao owner,
            final StickerFactoryDatabase database, int kind) {
        super(database);
        // The kind stays fixed for the adapter's life. If an entity's class does not match what
        // the kind expects, the cast in bind throws ClassCastException.
        this.kind = kind;
        this.owner = owner;
    }

    public final FeedDao owner;

    public final int kind;

    @Override
    public final String createQuery() {
        // OR REPLACE means an insert that conflicts with an existing row on a key replaces that
        // row instead of failing.
        switch(kind) {
            case 0:
                return "INSERT OR REPLACE INTO `public_packs` (`identifier`,`name`,`publisher`,`icon`,`stickers`,`downloads`,`reported`) VALUES (?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `public_stickers` (`identifier`,`publisher`,`name`,`downloads`) VALUES (?,?,?,?)";
            case 2:
                // nullif(?, 0) turns a bound position of 0 into NULL, so a FeedEntry with position
                // 0 inserts NULL rather than 0.
                return "INSERT OR REPLACE INTO `feeds` (`position`,`type`,`identifier`) VALUES (nullif(?, 0),?,?)";
        }
        // This query is used for any kind other than 0, 1 or 2, and its id column also maps a
        // bound 0 to NULL.
        return "INSERT OR REPLACE INTO `searches` (`id`,`query`,`packIds`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object input) {
        // Parameter indexes start at 1 and must follow the column order of the query that
        // createQuery returns for the same kind.
        switch(kind) {
            case 0:
                final PublicStickerPack pack = (PublicStickerPack) input;
                if (pack.identifier == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, pack.identifier);
                }
                if (pack.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, pack.name);
                }
                if (pack.publisher == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, pack.publisher);
                }
                if (pack.icon == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, pack.icon);
                }
                final List<String> stickers = pack.stickers;
                // The sticker list is stored as JSON text in one column; a null from fromStickers is
                // stored as NULL.
                final String stickersJson = Converters.fromStickers(stickers);
                if (stickersJson == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, stickersJson);
                }
                statement.bindLong(6, pack.downloads);
                // SQLite has no boolean type, so reported is stored as 1 for true and 0 for false.
                final int reported = pack.reported ? 1 : 0;
                statement.bindLong(7, reported);
                break;
            case 1:
                final PublicSticker sticker = (PublicSticker) input;
                if (sticker.identifier == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, sticker.identifier);
                }
                if (sticker.publisher == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, sticker.publisher);
                }
                if (sticker.name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, sticker.name);
                }
                statement.bindLong(4, sticker.downloads);
                break;
            case 2:
                final FeedEntry entry = (FeedEntry) input;
                // The position is bound as a number even when it is 0, and the nullif in the query
                // is what turns that 0 into NULL.
                statement.bindLong(1, entry.position);
                if (entry.type == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entry.type);
                }
                if (entry.identifier == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entry.identifier);
                }
                break;
            // Any kind other than 0, 1 or 2 is treated as a SearchPacksResult, which matches the
            // fallback query in createQuery.
            default:
                final SearchPacksResult result = (SearchPacksResult) input;
                // An id of 0 becomes NULL through nullif(?, 0) in the searches query.
                statement.bindLong(1, result.id);
                if (result.query == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, result.query);
                }
                final List<String> packIds = result.packIds;
                // The pack ids are stored as JSON text, and a null from fromStickers becomes NULL.
                final String packIdsJson = Converters.fromStickers(packIds);
                if (packIdsJson == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, packIdsJson);
                }
        }
    }
}
