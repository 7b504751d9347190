/*
 * Maps StickerPack objects to and from rows of the packs table through Room. The constructor
 * builds reusable statements on the one RoomDatabase it is given: insert-or-replace, delete by
 * identifier, update by identifier, and a reported-flag update. bindPack fills parameters 1 to 20
 * in the column order that the insert and update queries share, and readPacks turns cursor rows
 * back into packs, finding each column by name. Each write wraps its adapter call in a transaction
 * that commits only when no exception escapes. findPack queries at once on the calling thread,
 * while getPacks returns LiveData that re-runs its query whenever the packs table changes.
 */
package unnamed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import es.garterio.stickereditor.db.Converters;
import es.garterio.stickereditor.model.StickerPack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * StickerPackDao as Room 2.3.0's compiler generates it. StickerPackRepository uses its statements
 * directly.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StickerPackDaoImpl implements StickerPackDao {
    // Shared by every adapter and query here; transactions and invalidation tracking both go
    // through it.
    public final RoomDatabase database;
    // Used by both insert and save, so both overwrite a conflicting row instead of failing.
    public final EntityInsertionAdapter<StickerPack> insertionAdapter;
    // Binds only the identifier, so a pack is deleted by identifier alone whatever its other
    // fields hold.
    public final EntityDeletionOrUpdateAdapter<StickerPack> deletionAdapter;
    // Matches rows by the pack's current identifier; a pack with no matching row changes nothing.
    public final EntityDeletionOrUpdateAdapter<StickerPack> updateAdapter;
    /** Marks a pack as reported: binds 1 (reported) and 2 (the pack's identifier). */
    public final SharedSQLiteStatement reportStatement;

    // Each adapter compiles its query lazily and reuses it across calls, so the statements cost
    // nothing until first used.
    public StickerPackDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<StickerPack>(database) {
            @Override
            public String createQuery() {
                // The 20 placeholders must stay in the same order as the indexes in bindPack;
                // adding a column means changing both.
                return "INSERT OR REPLACE INTO `packs` (`identifier`,`name`,`publisher`,`publisherEmail`,`publisherWebsite`,`privacyPolicyWebsite`,`licenseAgreementWebsite`,`trayImageFile`,`trayLargeImageFile`,`stickers`,`dataVersion`,`avoidCache`,`playStoreLink`,`appStoreLink`,`downloaded`,`searchable`,`updateToken`,`publicIdentifier`,`callUUID`,`reported`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StickerPack value) {
                bindPack(stmt, value);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<StickerPack>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `packs` WHERE `identifier` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StickerPack value) {
                // Index 1 is the single placeholder in the WHERE clause.
                bindText(stmt, 1, value.identifier);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<StickerPack>(database) {
            @Override
            public String createQuery() {
                // SET reuses placeholders 1 to 20 in insert order, and placeholder 21 is the WHERE
                // key; a constraint conflict aborts the statement and throws.
                return "UPDATE OR ABORT `packs` SET `identifier` = ?,`name` = ?,`publisher` = ?,`publisherEmail` = ?,`publisherWebsite` = ?,`privacyPolicyWebsite` = ?,`licenseAgreementWebsite` = ?,`trayImageFile` = ?,`trayLargeImageFile` = ?,`stickers` = ?,`dataVersion` = ?,`avoidCache` = ?,`playStoreLink` = ?,`appStoreLink` = ?,`downloaded` = ?,`searchable` = ?,`updateToken` = ?,`publicIdentifier` = ?,`callUUID` = ?,`reported` = ? WHERE `identifier` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StickerPack value) {
                // Writes the identifier into both SET position 1 and WHERE position 21, so the row
                // keeps its key.
                bindPack(stmt, value);
                bindText(stmt, 21, value.identifier);
            }
        };
        this.reportStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE packs SET reported = ? WHERE identifier = ?";
            }
        };
    }

    // Maps a null Java string to SQL NULL, because bindString does not take null; every nullable
    // text column goes through here.
    static void bindText(SupportSQLiteProgram stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    // Parameter positions are fixed by the query text, not by name, so the order of these calls is
    // the contract with the insert and update queries.
    static void bindPack(SupportSQLiteStatement stmt, StickerPack value) {
        bindText(stmt, 1, value.identifier);
        bindText(stmt, 2, value.name);
        bindText(stmt, 3, value.publisher);
        bindText(stmt, 4, value.publisherEmail);
        bindText(stmt, 5, value.publisherWebsite);
        bindText(stmt, 6, value.privacyPolicyWebsite);
        bindText(stmt, 7, value.licenseAgreementWebsite);
        bindText(stmt, 8, value.trayImageFile);
        bindText(stmt, 9, value.trayLargeImageFile);
        // The sticker list is stored as one text column, serialised by Converters and read back
        // with Converters.toStickers in readPacks.
        bindText(stmt, 10, Converters.fromStickers(value.stickers));
        bindText(stmt, 11, value.dataVersion);
        // Booleans are stored as 1 or 0; readPacks turns any non-zero value back into true.
        stmt.bindLong(12, value.avoidCache ? 1 : 0);
        bindText(stmt, 13, value.playStoreLink);
        bindText(stmt, 14, value.appStoreLink);
        stmt.bindLong(15, value.downloaded ? 1 : 0);
        stmt.bindLong(16, value.searchable ? 1 : 0);
        bindText(stmt, 17, value.updateToken);
        bindText(stmt, 18, value.publicIdentifier);
        bindText(stmt, 19, value.callUUID);
        stmt.bindLong(20, value.reported ? 1 : 0);
    }

    /** Every row of the cursor as a pack (the columns of SELECT * FROM packs). */
    static List<StickerPack> readPacks(Cursor cursor) {
        // Indexes are looked up by name once before the loop, so SELECT * can return columns in
        // any order; a missing column makes the lookup throw.
        final int identifierIndex = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
        final int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int publisherIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publisher");
        final int publisherEmailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publisherEmail");
        final int publisherWebsiteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publisherWebsite");
        final int privacyPolicyWebsiteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "privacyPolicyWebsite");
        final int licenseAgreementWebsiteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "licenseAgreementWebsite");
        final int trayImageFileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trayImageFile");
        final int trayLargeImageFileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trayLargeImageFile");
        final int stickersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stickers");
        final int dataVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dataVersion");
        final int avoidCacheIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avoidCache");
        final int playStoreLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playStoreLink");
        final int appStoreLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "appStoreLink");
        final int downloadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloaded");
        final int searchableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "searchable");
        final int updateTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateToken");
        final int publicIdentifierIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publicIdentifier");
        final int callUUIDIndex = CursorUtil.getColumnIndexOrThrow(cursor, "callUUID");
        final int reportedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reported");
        // getCount sizes the list up front; the result is empty, not null, when no row matches.
        final List<StickerPack> packs = new ArrayList<>(cursor.getCount());
        // Starts from the cursor's current position, so callers must pass a cursor that has not
        // been moved yet, as a fresh query is.
        while (cursor.moveToNext()) {
            final StickerPack pack = new StickerPack();
            pack.identifier = cursor.isNull(identifierIndex) ? null : cursor.getString(identifierIndex);
            pack.name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
            pack.publisher = cursor.isNull(publisherIndex) ? null : cursor.getString(publisherIndex);
            pack.publisherEmail = cursor.isNull(publisherEmailIndex) ? null : cursor.getString(publisherEmailIndex);
            pack.publisherWebsite = cursor.isNull(publisherWebsiteIndex) ? null : cursor.getString(publisherWebsiteIndex);
            pack.privacyPolicyWebsite = cursor.isNull(privacyPolicyWebsiteIndex) ? null : cursor.getString(privacyPolicyWebsiteIndex);
            pack.licenseAgreementWebsite = cursor.isNull(licenseAgreementWebsiteIndex) ? null : cursor.getString(licenseAgreementWebsiteIndex);
            pack.trayImageFile = cursor.isNull(trayImageFileIndex) ? null : cursor.getString(trayImageFileIndex);
            pack.trayLargeImageFile = cursor.isNull(trayLargeImageFileIndex) ? null : cursor.getString(trayLargeImageFileIndex);
            // A NULL column is passed to the converter as null rather than skipped, so the
            // converter decides what an empty list looks like.
            pack.stickers = Converters.toStickers(cursor.isNull(stickersIndex) ? null : cursor.getString(stickersIndex));
            pack.dataVersion = cursor.isNull(dataVersionIndex) ? null : cursor.getString(dataVersionIndex);
            // Boolean columns skip the isNull check and read as an int: 1 gives true, 0 gives
            // false.
            pack.avoidCache = cursor.getInt(avoidCacheIndex) != 0;
            pack.playStoreLink = cursor.isNull(playStoreLinkIndex) ? null : cursor.getString(playStoreLinkIndex);
            pack.appStoreLink = cursor.isNull(appStoreLinkIndex) ? null : cursor.getString(appStoreLinkIndex);
            pack.downloaded = cursor.getInt(downloadedIndex) != 0;
            pack.searchable = cursor.getInt(searchableIndex) != 0;
            pack.updateToken = cursor.isNull(updateTokenIndex) ? null : cursor.getString(updateTokenIndex);
            pack.publicIdentifier = cursor.isNull(publicIdentifierIndex) ? null : cursor.getString(publicIdentifierIndex);
            pack.callUUID = cursor.isNull(callUUIDIndex) ? null : cursor.getString(callUUIDIndex);
            pack.reported = cursor.getInt(reportedIndex) != 0;
            packs.add(pack);
        }
        return packs;
    }

    // The two flags choose which rows show: mine=1, downloaded=0 gives only rows with downloaded =
    // 0; mine=0, downloaded=1 gives only downloaded rows; both 1 gives every row; both 0 gives
    // none. Rows come in descending identifier order.
    @Override
    public LiveData<List<StickerPack>> getPacks(int mine, int downloaded) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM packs WHERE (downloaded = 0 AND ? = 1) OR (downloaded = 1 AND ? = 1) ORDER BY identifier DESC", 2);
        _statement.bindLong(1, mine);
        _statement.bindLong(2, downloaded);
        // Observes the packs table; false means the query does not run inside a transaction. The
        // callable runs again after each invalidation while the LiveData is active.
        return database.getInvalidationTracker().createLiveData(new String[]{"packs"}, false, new Callable<List<StickerPack>>() {
            @Override
            public List<StickerPack> call() {
                // Opens a fresh cursor on each run and closes it in finally, so one failed read
                // does not leak a cursor into later runs.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    return readPacks(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The bound statement must outlive any single call because the LiveData may call
                // again, so it is returned to Room's pool only when the callable is finalized.
                _statement.release();
            }
        });
    }

    // Returns the first matching row, or null when none matches; a null identifier binds as NULL,
    // and NULL never equals a column value, so it finds nothing.
    @Override
    public StickerPack findPack(String identifier) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM packs WHERE identifier = ?", 1);
        bindText(_statement, 1, identifier);
        // A blocking query here must not run inside a suspending transaction; Room throws if it
        // does.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final List<StickerPack> packs = readPacks(_cursor);
            return packs.isEmpty() ? null : packs.get(0);
        } finally {
            _cursor.close();
            // Released in finally after the cursor is closed, so the pooled statement goes back
            // even when reading throws.
            _statement.release();
        }
    }

    // All packs are written in one transaction: if any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of the call.
    @Override
    public void insert(StickerPack... packs) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(packs);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Same statement as insert, for one pack, so saving an existing identifier replaces that row.
    @Override
    public void save(StickerPack pack) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(pack);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Runs the update once per pack inside one transaction; a throw from any of them rolls back
    // the whole call.
    @Override
    public void update(StickerPack... packs) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handleMultiple(packs);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Empty, so Room supplies no type converters to this class.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
