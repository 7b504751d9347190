/*
 * Lets Room create, check and open the SQLite file behind StickerFactoryDatabase, and hands out
 * its two DAOs. createOpenHelper wraps a RoomOpenHelper delegate that builds the five tables and
 * Room's master row on first open, compares an existing file's tables with the expected schema,
 * and wires up invalidation tracking each time the file is opened. createInvalidationTracker names
 * the tables whose writes notify observers. clearAllTables empties all five tables in one
 * transaction, and each DAO getter builds its DAO lazily, once per database instance.
 */
package es.garterio.stickereditor.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.FeedDao;
import unnamed.StickerPackDao;
import unnamed.StickerPackDaoImpl;

/**
 * StickerFactoryDatabase as Room 2.3.0's compiler generates it (Room finds it by the _Impl name).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StickerFactoryDatabase_Impl extends StickerFactoryDatabase {
    // Volatile so the unlocked read in stickerPackDao sees a fully built DAO made on another
    // thread; it stays null until first asked for.
    private volatile StickerPackDao _stickerPackDao;
    // Same lazy, once-only pattern as _stickerPackDao, used by feedDao.
    private volatile FeedDao _feedDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's 1 is the schema version and must equal @Database(version = 1).
        // RoomOpenHelper compares the hash stored in room_master_table with the two hashes passed
        // at the end and throws when it matches neither, so the file is not opened.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Twenty columns. Only identifier, the primary key, and the INTEGER flag and count
                // columns are NOT NULL; stickers holds the JSON array written by Converters. Any
                // change here must also be made in onValidateSchema, or a freshly created file
                // fails validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `packs` (`identifier` TEXT NOT NULL, `name` TEXT, `publisher` TEXT, `publisherEmail` TEXT, `publisherWebsite` TEXT, `privacyPolicyWebsite` TEXT, `licenseAgreementWebsite` TEXT, `trayImageFile` TEXT, `trayLargeImageFile` TEXT, `stickers` TEXT, `dataVersion` TEXT, `avoidCache` INTEGER NOT NULL, `playStoreLink` TEXT, `appStoreLink` TEXT, `downloaded` INTEGER NOT NULL, `searchable` INTEGER NOT NULL, `updateToken` TEXT, `publicIdentifier` TEXT, `callUUID` TEXT, `reported` INTEGER NOT NULL, PRIMARY KEY(`identifier`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `public_packs` (`identifier` TEXT NOT NULL, `name` TEXT, `publisher` TEXT, `icon` TEXT, `stickers` TEXT, `downloads` INTEGER NOT NULL, `reported` INTEGER NOT NULL, PRIMARY KEY(`identifier`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `public_stickers` (`identifier` TEXT NOT NULL, `publisher` TEXT, `name` TEXT, `downloads` INTEGER NOT NULL, PRIMARY KEY(`identifier`))");
                // With AUTOINCREMENT, SQLite never reuses a position freed by a deleted row, so
                // new feed rows always get higher positions.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `feeds` (`position` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `identifier` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `searches` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `query` TEXT, `packIds` TEXT)");
                // Allows at most one searches row per query text; a second insert with the same
                // query breaks this index unless the DAO's conflict strategy replaces or ignores
                // it.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_searches_query` ON `searches` (`query`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row under this id. The hash it writes must
                // equal the first hash passed to RoomOpenHelper below, because that is what is
                // checked on every later open.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8c1d5b0e7f3a4c2d9e6b1a0f5c7d3e21')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs on a destructive migration: all five tables are dropped, the callbacks are
                // told, and RoomOpenHelper then calls createAllTables. room_master_table is not
                // dropped here.
                _db.execSQL("DROP TABLE IF EXISTS `packs`");
                _db.execSQL("DROP TABLE IF EXISTS `public_packs`");
                _db.execSQL("DROP TABLE IF EXISTS `public_stickers`");
                _db.execSQL("DROP TABLE IF EXISTS `feeds`");
                _db.execSQL("DROP TABLE IF EXISTS `searches`");
                // mCallbacks is null when the builder was given no callbacks, hence the guard in
                // this and the next two methods.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Runs only when the file is first created, after RoomOpenHelper has made the
                // tables, so callbacks can already write to them.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored and the tracker initialised before user callbacks run, so
                // writes a callback makes are already tracked.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before any migration step, ahead of the migration SQL.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Compares the tables actually in the file with those expected here. A false result
            // makes RoomOpenHelper throw with this message, which names the table and shows
            // expected against found.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each Column takes: name, type affinity, NOT NULL, position in the primary key (1
                // for the key, 0 otherwise) and default value. The capacity 20 matches the packs
                // column count.
                final HashMap<String, TableInfo.Column> _columnsPacks = new HashMap<String, TableInfo.Column>(20);
                _columnsPacks.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPacks.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPacks.put("publisher", new TableInfo.Column("publisher", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPacks.put("publisherEmail", new TableInfo.Column("publisherEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPacks.put("publisherWebsite", new TableInfo.Column("publisherWebsite", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPacks.put("privacyPolicyWebsite", new TableInfo.Column("privacyPolicyWebsite", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPacks.put("licenseAgreementWebsite", new TableInfo.Column("licenseAgreementWebsite", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPacks.put("trayImageFile", new TableInfo.Column("trayImageFile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPacks.put("trayLargeImageFile", new TableInfo.Column("trayLargeImageFile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPacks.put("stickers", new TableInfo.Column("stickers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPacks.put("dataVersion", new TableInfo.Column("dataVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPacks.put("avoidCache", new TableInfo.Column("avoidCache", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPacks.put("playStoreLink", new TableInfo.Column("playStoreLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPacks.put("appStoreLink", new TableInfo.Column("appStoreLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPacks.put("downloaded", new TableInfo.Column("downloaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPacks.put("searchable", new TableInfo.Column("searchable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPacks.put("updateToken", new TableInfo.Column("updateToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPacks.put("publicIdentifier", new TableInfo.Column("publicIdentifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPacks.put("callUUID", new TableInfo.Column("callUUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPacks.put("reported", new TableInfo.Column("reported", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPacks = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPacks = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPacks = new TableInfo("packs", _columnsPacks, _foreignKeysPacks, _indicesPacks);
                // TableInfo.read reads the file's real columns, foreign keys and indices; equals
                // compares all three, so any difference fails.
                final TableInfo _existingPacks = TableInfo.read(_db, "packs");
                if (!_infoPacks.equals(_existingPacks)) {
                    return new RoomOpenHelper.ValidationResult(false, "packs(es.garterio.stickereditor.model.StickerPack).\n"
                            + " Expected:\n" + _infoPacks + "\n"
                            + " Found:\n" + _existingPacks);
                }
                // The other four tables are described here and then checked together in the loop
                // below.
                final HashMap<String, TableInfo.Column> _columnsPublicPacks = new HashMap<String, TableInfo.Column>(7);
                _columnsPublicPacks.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublicPacks.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublicPacks.put("publisher", new TableInfo.Column("publisher", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublicPacks.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublicPacks.put("stickers", new TableInfo.Column("stickers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublicPacks.put("downloads", new TableInfo.Column("downloads", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublicPacks.put("reported", new TableInfo.Column("reported", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashMap<String, TableInfo.Column> _columnsPublicStickers = new HashMap<String, TableInfo.Column>(4);
                _columnsPublicStickers.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublicStickers.put("publisher", new TableInfo.Column("publisher", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublicStickers.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublicStickers.put("downloads", new TableInfo.Column("downloads", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashMap<String, TableInfo.Column> _columnsFeeds = new HashMap<String, TableInfo.Column>(3);
                _columnsFeeds.put("position", new TableInfo.Column("position", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeeds.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeeds.put("identifier", new TableInfo.Column("identifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashMap<String, TableInfo.Column> _columnsSearches = new HashMap<String, TableInfo.Column>(3);
                _columnsSearches.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearches.put("query", new TableInfo.Column("query", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearches.put("packIds", new TableInfo.Column("packIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The unique index on query has to be described as well, or searches would not
                // match the table createAllTables makes.
                final HashSet<TableInfo.Index> _indicesSearches = new HashSet<TableInfo.Index>(1);
                _indicesSearches.add(new TableInfo.Index("index_searches_query", true, Arrays.asList("query")));
                final TableInfo[] _tables = {
                        new TableInfo("public_packs", _columnsPublicPacks, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0)),
                        new TableInfo("public_stickers", _columnsPublicStickers, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0)),
                        new TableInfo("feeds", _columnsFeeds, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0)),
                        new TableInfo("searches", _columnsSearches, new HashSet<TableInfo.ForeignKey>(0), _indicesSearches)};
                // Returns on the first mismatch, so the tables after it are not checked; the order
                // is public_packs, public_stickers, feeds, searches.
                for (TableInfo _info : _tables) {
                    final TableInfo _existing = TableInfo.read(_db, _info.name);
                    if (!_info.equals(_existing)) {
                        return new RoomOpenHelper.ValidationResult(false, _info.name + "\n Expected:\n" + _info + "\n Found:\n" + _existing);
                    }
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "8c1d5b0e7f3a4c2d9e6b1a0f5c7d3e21", "2f6e0a9b4d8c1e7f3a5b9c0d2e4f6a81");
        // The file name comes from the builder, which is StickerFactoryDatabase.NAME in create().
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The configuration's factory makes the actual SQLite helper; the callback above then
        // drives creation, migration and opening.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No full-text shadow tables and no views, so both maps are empty.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // A write to any of these tables makes LiveData queries that read it run again.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "packs", "public_packs", "public_stickers", "feeds", "searches");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The five deletes commit together; if one throws, none of them take effect.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `packs`");
            _db.execSQL("DELETE FROM `public_packs`");
            _db.execSQL("DELETE FROM `public_stickers`");
            _db.execSQL("DELETE FROM `feeds`");
            _db.execSQL("DELETE FROM `searches`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even if a delete threw: the transaction is ended first, then the WAL is
            // checkpointed into the main file.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction. When clearAllTables is called within an
            // outer transaction, endTransaction leaves that transaction open and the file is not
            // compacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Only StickerPackDao lists converters; FeedDao has no entry.
        _typeConvertersMap.put(StickerPackDao.class, StickerPackDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public StickerPackDao stickerPackDao() {
        // Fast path: once the DAO exists, no lock is taken.
        if (_stickerPackDao != null) {
            return _stickerPackDao;
        } else {
            synchronized (this) {
                // Checked again under the lock so two threads racing past the first check both get
                // the same instance.
                if (_stickerPackDao == null) {
                    _stickerPackDao = new StickerPackDaoImpl(this);
                }
                return _stickerPackDao;
            }
        }
    }

    @Override
    public FeedDao feedDao() {
        if (_feedDao != null) {
            return _feedDao;
        } else {
            synchronized (this) {
                // Same double check as stickerPackDao, so one FeedDao is shared per database.
                if (_feedDao == null) {
                    _feedDao = new FeedDao(this);
                }
                return _feedDao;
            }
        }
    }
}
