package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import es.garterio.stickereditor.db.StickerFactoryDatabase;
import es.garterio.stickereditor.model.FeedEntry;
import es.garterio.stickereditor.model.PublicStickerPack;

/**
 * The explore pages' offline cache, written the way Room's compiler writes a DAO: public packs
 * (public_packs), public stickers (public_stickers), the feeds that list them in order (feeds)
 * and past searches (searches). StickerDbCallable reads it.
 */
public final class DatabaseHolder {
    public final RoomDatabase database;
    public final StickerInsertionAdapter packAdapter;
    public final StickerInsertionAdapter stickerAdapter;
    public final StickerInsertionAdapter feedAdapter;
    public final StickerInsertionAdapter searchInsertAdapter;
    public final SharedSQLiteStatement clearFeedStatement;

    public DatabaseHolder(StickerFactoryDatabase database) {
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
}
