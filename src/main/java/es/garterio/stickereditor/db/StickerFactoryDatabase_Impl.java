package es.garterio.stickereditor.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.StickerPackDao;
import unnamed.StickerPackDaoImpl;

/**
 * StickerFactoryDatabase as Room 2.3.0's compiler generates it (Room finds it by the _Impl name).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StickerFactoryDatabase_Impl extends StickerFactoryDatabase {
    private volatile StickerPackDao _stickerPackDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `packs` (`identifier` TEXT NOT NULL, `name` TEXT, `publisher` TEXT, `publisherEmail` TEXT, `publisherWebsite` TEXT, `privacyPolicyWebsite` TEXT, `licenseAgreementWebsite` TEXT, `trayImageFile` TEXT, `trayLargeImageFile` TEXT, `stickers` TEXT, `dataVersion` TEXT, `avoidCache` INTEGER NOT NULL, `playStoreLink` TEXT, `appStoreLink` TEXT, `downloaded` INTEGER NOT NULL, `searchable` INTEGER NOT NULL, `updateToken` TEXT, `publicIdentifier` TEXT, `callUUID` TEXT, `reported` INTEGER NOT NULL, PRIMARY KEY(`identifier`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bdfd354d099b10b95793f9f515977d45')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `packs`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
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
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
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
                final TableInfo _existingPacks = TableInfo.read(_db, "packs");
                if (!_infoPacks.equals(_existingPacks)) {
                    return new RoomOpenHelper.ValidationResult(false, "packs(es.garterio.stickereditor.model.StickerPack).\n"
                            + " Expected:\n" + _infoPacks + "\n"
                            + " Found:\n" + _existingPacks);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "bdfd354d099b10b95793f9f515977d45", "675d90d066268d204269496cab9af214");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "packs");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `packs`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(StickerPackDao.class, StickerPackDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public StickerPackDao stickerPackDao() {
        if (_stickerPackDao != null) {
            return _stickerPackDao;
        } else {
            synchronized (this) {
                if (_stickerPackDao == null) {
                    _stickerPackDao = new StickerPackDaoImpl(this);
                }
                return _stickerPackDao;
            }
        }
    }
}
