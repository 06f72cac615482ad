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

import d.a0_2;

import j1.d_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("ALL")
public final class AppDb_Impl extends AppDb {
    private volatile PushMessageDao messageDao;

    @Override
    public j1.e_2 j(DatabaseConfiguration config) {
        // The 3 given to Delegate is the schema version. Changing the table or indexes means
        // raising it and keeping the hashes in step.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            @Override
            public void a(d_2 _db) {
                // This column list must match the expectations built in g column for column. Every
                // column is NOT NULL, which is why each expected column there is marked non-null.
                _db.v("CREATE TABLE IF NOT EXISTS `hzdw_push_message` (`msgid` TEXT NOT NULL, `msgtype` INTEGER NOT NULL, `userid` INTEGER NOT NULL, `recvuserid` INTEGER NOT NULL, `shorcode` TEXT NOT NULL, `phone` TEXT NOT NULL, `nickname` TEXT NOT NULL, `photo` TEXT NOT NULL, `uriaction` TEXT NOT NULL, `msgtime` TEXT NOT NULL, `msgtitle` TEXT NOT NULL, `msgcontent` TEXT NOT NULL, `more` TEXT NOT NULL, `read` INTEGER NOT NULL, `opstatus` INTEGER NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`msgid`))");
                // These four index names must match the names expected in g. A renamed or dropped
                // index makes validation fail.
                _db.v("CREATE INDEX IF NOT EXISTS `index_hzdw_push_message_msgid` ON `hzdw_push_message` (`msgid`)");
                _db.v("CREATE INDEX IF NOT EXISTS `index_hzdw_push_message_userid` ON `hzdw_push_message` (`userid`)");
                _db.v("CREATE INDEX IF NOT EXISTS `index_hzdw_push_message_recvuserid` ON `hzdw_push_message` (`recvuserid`)");
                _db.v("CREATE INDEX IF NOT EXISTS `index_hzdw_push_message_msgtime` ON `hzdw_push_message` (`msgtime`)");
                _db.v("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first hash passed to the RoomOpenHelper constructor
                // below. Room compares the stored value with it when the database is opened.
                _db.v("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9422c9f81be6a77f7121aeadc3239812')");
            }

            @Override
            public void b(d_2 _db) {
                _db.v("DROP TABLE IF EXISTS `hzdw_push_message`");
                if (AppDb_Impl.this.h != null) {
                    for (int _i = 0, _size = AppDb_Impl.this.h.size(); _i < _size; _i++) {
                        AppDb_Impl.this.h.get(_i).b(_db);
                    }
                }
            }

            @Override
            public void c(d_2 _db) {
                if (AppDb_Impl.this.h != null) {
                    for (int _i = 0, _size = AppDb_Impl.this.h.size(); _i < _size; _i++) {
                        AppDb_Impl.this.h.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void d(d_2 _db) {
                AppDb_Impl.this.a = _db;
                AppDb_Impl.this.A(_db);
                if (AppDb_Impl.this.h != null) {
                    for (int _i = 0, _size = AppDb_Impl.this.h.size(); _i < _size; _i++) {
                        AppDb_Impl.this.h.get(_i).c(_db);
                    }
                }
            }

            @Override
            public void e(d_2 _db) {
            }

            @Override
            public void f(d_2 _db) {
                DBUtil.b(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult g(d_2 _db) {
                // The capacity of 16 is the number of columns in the table.
                final HashMap<String, TableInfo.Column> _columnsHZPushMessage = new HashMap<String, TableInfo.Column>(16);
                // msgid is the only column with primary-key position 1, matching PRIMARY
                // KEY(`msgid`). All other columns are 0.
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
                final HashSet<TableInfo.ForeignKey> _foreignKeysHZPushMessage = new HashSet<TableInfo.ForeignKey>(0);
                // The capacity of 4 is the number of indexes created above.
                final HashSet<TableInfo.Index> _indicesHZPushMessage = new HashSet<TableInfo.Index>(4);
                _indicesHZPushMessage.add(new TableInfo.Index("index_hzdw_push_message_msgid", false, Arrays.asList("msgid"), Arrays.asList("ASC")));
                _indicesHZPushMessage.add(new TableInfo.Index("index_hzdw_push_message_userid", false, Arrays.asList("userid"), Arrays.asList("ASC")));
                _indicesHZPushMessage.add(new TableInfo.Index("index_hzdw_push_message_recvuserid", false, Arrays.asList("recvuserid"), Arrays.asList("ASC")));
                _indicesHZPushMessage.add(new TableInfo.Index("index_hzdw_push_message_msgtime", false, Arrays.asList("msgtime"), Arrays.asList("ASC")));
                final TableInfo _infoHZPushMessage = new TableInfo("hzdw_push_message", _columnsHZPushMessage, _foreignKeysHZPushMessage, _indicesHZPushMessage);
                final TableInfo _existingHZPushMessage = TableInfo.a(_db, "hzdw_push_message");
                // Any difference in columns, types, nullability, keys or indexes counts as a
                // mismatch. The message prints both sides so the differing part can be found.
                if (! _infoHZPushMessage.equals(_existingHZPushMessage)) {
                    return new RoomOpenHelper.ValidationResult(false, "hzdw_push_message(com.zalsatro.geo.service.db.HZPushMessage).\n"
                            + " Expected:\n" + _infoHZPushMessage + "\n"
                            + " Found:\n" + _existingHZPushMessage);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "9422c9f81be6a77f7121aeadc3239812", "4bf1f9ed05328efbf5e004fbdb8580c2");
        final j1.e_2.b_2 _sqliteConfig = j1.e_2.b_2.a(config.b)
                .c(config.c)
                .b(_openCallback)
                .a();
        final j1.e_2 _helper = config.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker i() {
        // The maps are empty because there are no shadow tables and no views. Only
        // hzdw_push_message is tracked for changes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "hzdw_push_message");
    }

    @Override
    public void f() {
        super.c();
        final d_2 _db = super.p().u0();
        try {
            super.e();
            // This removes every row but keeps the table and its indexes.
            _db.v("DELETE FROM `hzdw_push_message`");
            super.K();
        } finally {
            super.k();
            _db.w0("PRAGMA wal_checkpoint(FULL)").close();
            // Compact the file only when no transaction is still open
            if (!_db.e1()) {
                _db.v("VACUUM");
            }
        }
    }

    @Override
    public List<Migration> l(@a0_2 Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // The list is empty, so this class supplies no migration path between schema versions.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> r() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> s() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Converters are looked up per DAO class. A new DAO needs its own entry here.
        _typeConvertersMap.put(PushMessageDao.class, PushMessageDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public PushMessageDao getPushMessageDao() {
        // Double-checked locking means at most one PushMessageDaoImpl is created for this
        // database. The volatile field makes the built instance visible to other threads without
        // taking the lock.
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
