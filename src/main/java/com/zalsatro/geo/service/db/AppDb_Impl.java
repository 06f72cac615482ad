/*
 * Builds the Room database layer for a single table, `hzdw_push_message`, keyed by the text column
 * `msgid`. `createOpenHelper` wires a delegate into Room's open helper. The delegate creates the
 * table, its four indexes and the identity row on first open, drops the table for destructive
 * migrations, and checks on each open that the live schema equals the expected one.
 * `createInvalidationTracker` reports writes to that table to observers. `clearAllTables` empties
 * and compacts the file, and `pushMessageDao` hands out one shared DAO built on first use.
 */
package com.zalsatro.geo.service.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import com.zalsatro.geo.service.db.dao.PushMessageDao;
import com.zalsatro.geo.service.db.dao.PushMessageDaoImpl;

import androidx.annotation.NonNull;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("ALL")
public final class AppDb_Impl extends AppDb {
    /**
     * Volatile so the unlocked read in `pushMessageDao` sees either null or a fully constructed
     * DAO.
     */
    private volatile PushMessageDao messageDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 3 is the schema version. When the stored version differs, Room either runs
        // migrations or, if allowed, calls `dropAllTables` then `createAllTables`. The two hashes
        // passed after the delegate must match what `createAllTables` writes to the master table,
        // or Room rejects the file on open.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column names, types and NOT NULL flags here must match `onValidateSchema`
                // exactly. Changing one without the other makes every open fail validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `hzdw_push_message` (`msgid` TEXT NOT NULL, `msgtype` INTEGER NOT NULL, `userid` INTEGER NOT NULL, `recvuserid` INTEGER NOT NULL, `shorcode` TEXT NOT NULL, `phone` TEXT NOT NULL, `nickname` TEXT NOT NULL, `photo` TEXT NOT NULL, `uriaction` TEXT NOT NULL, `msgtime` TEXT NOT NULL, `msgtitle` TEXT NOT NULL, `msgcontent` TEXT NOT NULL, `more` TEXT NOT NULL, `read` INTEGER NOT NULL, `opstatus` INTEGER NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`msgid`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_hzdw_push_message_msgid` ON `hzdw_push_message` (`msgid`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_hzdw_push_message_userid` ON `hzdw_push_message` (`userid`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_hzdw_push_message_recvuserid` ON `hzdw_push_message` (`recvuserid`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_hzdw_push_message_msgtime` ON `hzdw_push_message` (`msgtime`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps exactly one identity row even if this runs again. Room
                // compares its hash against the one passed to the open helper.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9422c9f81be6a77f7121aeadc3239812')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `hzdw_push_message`");
                // `mCallbacks` is null when no callbacks were added to the builder, so each loop
                // is guarded.
                if (AppDb_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AppDb_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (AppDb_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AppDb_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database must be stored before the invalidation tracker is initialised,
                // because the tracker works on the open connection.
                AppDb_Impl.this.mDatabase = _db;
                AppDb_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDb_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AppDb_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // Removes any full-text-search sync triggers after a migration. With no FTS tables
                // in this schema, it has nothing to remove.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsHZPushMessage = new HashMap<String, TableInfo.Column>(16);
                // The fourth argument is the column's position in the primary key. Here 1 marks
                // `msgid` as the sole key column, and 0 on the other columns means they are not
                // part of the key.
                _columnsHZPushMessage.put("msgid", new TableInfo.Column("msgid", "TEXT", true, 1, null, 1));
                _columnsHZPushMessage.put("msgtype", new TableInfo.Column("msgtype", "INTEGER", true, 0, null, 1));
                _columnsHZPushMessage.put("userid", new TableInfo.Column("userid", "INTEGER", true, 0, null, 1));
                _columnsHZPushMessage.put("recvuserid", new TableInfo.Column("recvuserid", "INTEGER", true, 0, null, 1));
                _columnsHZPushMessage.put("shorcode", new TableInfo.Column("shorcode", "TEXT", true, 0, null, 1));
                _columnsHZPushMessage.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, 1));
                _columnsHZPushMessage.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, null, 1));
                _columnsHZPushMessage.put("photo", new TableInfo.Column("photo", "TEXT", true, 0, null, 1));
                _columnsHZPushMessage.put("uriaction", new TableInfo.Column("uriaction", "TEXT", true, 0, null, 1));
                _columnsHZPushMessage.put("msgtime", new TableInfo.Column("msgtime", "TEXT", true, 0, null, 1));
                _columnsHZPushMessage.put("msgtitle", new TableInfo.Column("msgtitle", "TEXT", true, 0, null, 1));
                _columnsHZPushMessage.put("msgcontent", new TableInfo.Column("msgcontent", "TEXT", true, 0, null, 1));
                _columnsHZPushMessage.put("more", new TableInfo.Column("more", "TEXT", true, 0, null, 1));
                _columnsHZPushMessage.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, 1));
                _columnsHZPushMessage.put("opstatus", new TableInfo.Column("opstatus", "INTEGER", true, 0, null, 1));
                _columnsHZPushMessage.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                // An empty set because the table has no foreign keys, and the expected set must
                // equal what is read from the file.
                final HashSet<TableInfo.ForeignKey> _foreignKeysHZPushMessage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHZPushMessage = new HashSet<TableInfo.Index>(4);
                // `false` means non-unique. Each index covers one column in ascending order,
                // matching the CREATE INDEX statements.
                _indicesHZPushMessage.add(new TableInfo.Index("index_hzdw_push_message_msgid", false, Arrays.asList("msgid"), Arrays.asList("ASC")));
                _indicesHZPushMessage.add(new TableInfo.Index("index_hzdw_push_message_userid", false, Arrays.asList("userid"), Arrays.asList("ASC")));
                _indicesHZPushMessage.add(new TableInfo.Index("index_hzdw_push_message_recvuserid", false, Arrays.asList("recvuserid"), Arrays.asList("ASC")));
                _indicesHZPushMessage.add(new TableInfo.Index("index_hzdw_push_message_msgtime", false, Arrays.asList("msgtime"), Arrays.asList("ASC")));
                final TableInfo _infoHZPushMessage = new TableInfo("hzdw_push_message", _columnsHZPushMessage, _foreignKeysHZPushMessage, _indicesHZPushMessage);
                // Reads the actual columns, keys and indexes of the table from the file. `equals`
                // compares all three against the expected description.
                final TableInfo _existingHZPushMessage = TableInfo.read(_db, "hzdw_push_message");
                if (! _infoHZPushMessage.equals(_existingHZPushMessage)) {
                    // A false result makes Room refuse the database with this message. Printing
                    // both descriptions lets a maintainer diff the expected schema against what
                    // was found.
                    return new RoomOpenHelper.ValidationResult(false, "hzdw_push_message(com.zalsatro.geo.service.db.HZPushMessage).\n"
                            + " Expected:\n" + _infoHZPushMessage + "\n"
                            + " Found:\n" + _existingHZPushMessage);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "9422c9f81be6a77f7121aeadc3239812", "4bf1f9ed05328efbf5e004fbdb8580c2");
        // The configured factory builds the platform helper, and the Room callback above drives
        // table creation, migration and validation through it.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only this one table is observed. The empty maps mean there are no FTS shadow tables and
        // no views whose changes must be mapped to base tables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "hzdw_push_message");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries,
        // since the delete and VACUUM can be slow.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If the DELETE throws, `setTransactionSuccessful` is skipped and `endTransaction` in
            // the finally block rolls the delete back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `hzdw_push_message`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full checkpoint copies write-ahead-log pages into the main file first, so the
            // following VACUUM can reclaim their space. The returned cursor is closed at once
            // because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // Compact the file only when no transaction is still open
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // An empty list, since no automatic migrations are declared for any version step.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Tells Room which type converter classes the DAO needs, so the database can check at
        // build time that each one was supplied.
        _typeConvertersMap.put(PushMessageDao.class, PushMessageDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public PushMessageDao pushMessageDao() {
        // Double-checked locking. The fast path skips the lock once the DAO exists, and the second
        // null check inside the lock ensures only one `PushMessageDaoImpl` is created when two
        // threads race on first use.
        if (messageDao != null) {
            return messageDao;
        } else {
            synchronized(this) {
                if(messageDao == null) {
                    messageDao = new PushMessageDaoImpl(this);
                }
                return messageDao;
            }
        }
    }
}
