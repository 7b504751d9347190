package unnamed;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import es.garterio.stickereditor.db.StickerFactoryDatabase;
import es.garterio.stickereditor.model.FeedEntry;
import es.garterio.stickereditor.model.PublicSticker;
import es.garterio.stickereditor.model.PublicStickerPack;

import java.util.List;

/**
 * The explore pages' offline cache, written the way Room's compiler writes a DAO: public packs
 * (public_packs), public stickers (public_stickers), the feeds that list them in order (feeds)
 * and past searches (searches). StickerDbCallable reads it. The queries' answers follow the cache:
 * they are given again whenever one of their tables changes.
 */
public final class FeedDao {
    public final RoomDatabase database;
    public final StickerInsertionAdapter packAdapter;
    public final StickerInsertionAdapter stickerAdapter;
    public final StickerInsertionAdapter feedAdapter;
    public final StickerInsertionAdapter searchInsertAdapter;
    public final SharedSQLiteStatement clearFeedStatement;

    public FeedDao(StickerFactoryDatabase database) {
        this.database = database;
        this.packAdapter = new StickerInsertionAdapter(this, database, 0);
        this.stickerAdapter = new StickerInsertionAdapter(this, database, 1);
        this.feedAdapter = new StickerInsertionAdapter(this, database, 2);
        this.searchInsertAdapter = new StickerInsertionAdapter(this, database, 3);
        this.clearFeedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM feeds WHERE type = ?";
            }
        };
    }

    /** Removes every entry of the feed of this type. */
    public final void clearFeed(String type) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = clearFeedStatement.acquire();
        if (type == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, type);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearFeedStatement.release(statement);
        }
    }

    public final void insertEntries(FeedEntry... entries) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            feedAdapter.insert(entries);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public final void insertPacks(PublicStickerPack... packs) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            packAdapter.insert(packs);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** The packs of the feed of this type, in the feed's order. */
    public final LiveData<List<PublicStickerPack>> getFeedPacks(String type) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT public_packs.* FROM feeds INNER JOIN public_packs ON public_packs.identifier = feeds.identifier WHERE feeds.type = ? ORDER BY feeds.position", 1);
        StickerPackDaoImpl.bindText(statement, 1, type);
        return database.getInvalidationTracker().createLiveData(new String[]{"feeds", "public_packs"}, false, new StickerDbCallable(this, statement, 2));
    }

    /** The stickers of the feed of this type, in the feed's order. */
    public final LiveData<List<PublicSticker>> getFeedStickers(String type) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT public_stickers.* FROM feeds INNER JOIN public_stickers ON public_stickers.identifier = feeds.identifier WHERE feeds.type = ? ORDER BY feeds.position", 1);
        StickerPackDaoImpl.bindText(statement, 1, type);
        return database.getInvalidationTracker().createLiveData(new String[]{"feeds", "public_stickers"}, false, new StickerDbCallable(this, statement, 0));
    }

    /** The stored packs with these identifiers, in no particular order. */
    public final LiveData<List<PublicStickerPack>> getPacks(List<String> identifiers) {
        StringBuilder query = StringUtil.newStringBuilder();
        query.append("SELECT * FROM public_packs WHERE identifier IN (");
        StringUtil.appendPlaceholders(query, identifiers.size());
        query.append(")");
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query.toString(), identifiers.size());
        for (int i = 0; i < identifiers.size(); i++) {
            StickerPackDaoImpl.bindText(statement, i + 1, identifiers.get(i));
        }
        return database.getInvalidationTracker().createLiveData(new String[]{"public_packs"}, false, new StickerDbCallable(this, statement, 4));
    }

    /** The past searches' queries, the latest first. */
    public final LiveData<List<String>> getSearchHistory() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT `query` FROM searches ORDER BY id DESC", 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"searches"}, false, new StickerDbCallable(this, statement, 3));
    }
}
