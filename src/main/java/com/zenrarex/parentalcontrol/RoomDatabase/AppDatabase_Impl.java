/*
 * Room database implementation for six tables: it builds the SQLite open helper with the schema,
 * handles Room's create, drop, open and migrate hooks, and provides one instance of each DAO.
 * createOpenHelper builds the helper from the DatabaseConfiguration. onOpen then stores the live
 * database and starts the invalidation tracker, which watches the same six table names the schema
 * creates. The DAO getters create their implementations lazily, each bound to this database, so
 * all DAOs share its connection and transactions.
 */
package com.zenrarex.parentalcontrol.RoomDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zenrarex.parentalcontrol.RoomDatabase.Keywords.Keyword_Dao;
import com.zenrarex.parentalcontrol.RoomDatabase.Keywords.Keyword_Dao_Impl;
import com.zenrarex.parentalcontrol.RoomDatabase.YoutubeTracker.VideoDao;
import com.zenrarex.parentalcontrol.RoomDatabase.YoutubeTracker.VideoDao_Impl;
import com.zenrarex.parentalcontrol.RoomDatabase.add_url_to_blocklist.AddUrlDao;
import com.zenrarex.parentalcontrol.RoomDatabase.add_url_to_blocklist.AddUrlDao_Impl;
import com.zenrarex.parentalcontrol.RoomDatabase.category.Category_Dao;
import com.zenrarex.parentalcontrol.RoomDatabase.category.Category_Dao_Impl;
import com.zenrarex.parentalcontrol.RoomDatabase.category.LocalCatDao;
import com.zenrarex.parentalcontrol.RoomDatabase.category.LocalCatDao_Impl;
import com.zenrarex.parentalcontrol.RoomDatabase.task.TaskDao;
import com.zenrarex.parentalcontrol.RoomDatabase.task.TaskDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is volatile so that the unlocked null check in its getter sees an instance
  // fully built by another thread.
  private volatile TaskDao _taskDao;

  private volatile Keyword_Dao _keywordDao;

  private volatile AddUrlDao _addUrlDao;

  private volatile Category_Dao _categoryDao;

  private volatile LocalCatDao _localCatDao;

  private volatile VideoDao _videoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's argument 1 is the schema version. The two strings after the delegate are the
    // identity hash, which equals the one written into room_master_table, and a legacy hash that
    // RoomOpenHelper also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every statement uses IF NOT EXISTS, so running it on an existing file leaves present
        // tables intact. Task, KEYWORD_SEARCH_HISTORY, LOCAL_BLOCKED_URL and Video use
        // AUTOINCREMENT keys, while CATEGORY and LOCAL_BLOCKED_CATEGORY take c_id as given.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `visit_site` TEXT, `mob_date_time` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `KEYWORD_SEARCH_HISTORY` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyword` TEXT, `mob_date_time` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LOCAL_BLOCKED_URL` (`url_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT, `mob_date_time` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CATEGORY` (`c_id` INTEGER PRIMARY KEY NOT NULL, `category_name` TEXT, `status` INTEGER NOT NULL, `websites` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LOCAL_BLOCKED_CATEGORY` (`c_id` INTEGER PRIMARY KEY NOT NULL, `websites` TEXT, `status` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Video` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title_desc` TEXT, `title_text` TEXT, `watch_date` TEXT, `watch_time` TEXT)");
        // room_master_table holds one row under a fixed id with the schema's identity hash, which
        // Room reads back on open to tell whether the file matches; INSERT OR REPLACE keeps it at
        // one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c3a1f0d2e4b5a6978812b3c4d5e6f701')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops every table created above except room_master_table, then passes the same database
        // to each registered callback's onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `Task`");
        _db.execSQL("DROP TABLE IF EXISTS `KEYWORD_SEARCH_HISTORY`");
        _db.execSQL("DROP TABLE IF EXISTS `LOCAL_BLOCKED_URL`");
        _db.execSQL("DROP TABLE IF EXISTS `CATEGORY`");
        _db.execSQL("DROP TABLE IF EXISTS `LOCAL_BLOCKED_CATEGORY`");
        _db.execSQL("DROP TABLE IF EXISTS `Video`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before the callbacks run, so a callback's
        // onOpen can already use the database.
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
        // Before a migration, DBUtil removes Room's FTS sync triggers; none of the six tables here
        // is created as an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Always reports the schema as valid with no message, so an existing file is accepted
      // without its columns being checked.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c3a1f0d2e4b5a6978812b3c4d5e6f701", "5e0b7c1d9a2f4e6b8c3d1a0f2e4b6c8d");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table has a shadow table and no view depends on a table, so
    // invalidation follows only the six listed names.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Task","KEYWORD_SEARCH_HISTORY","LOCAL_BLOCKED_URL","CATEGORY","LOCAL_BLOCKED_CATEGORY","Video");
  }

  @Override
  public void clearAllTables() {
    // assertNotMainThread throws on the main thread unless the builder allowed main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six DELETEs run in one transaction, so either every table is emptied or, on an
      // exception, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Task`");
      _db.execSQL("DELETE FROM `KEYWORD_SEARCH_HISTORY`");
      _db.execSQL("DELETE FROM `LOCAL_BLOCKED_URL`");
      _db.execSQL("DELETE FROM `CATEGORY`");
      _db.execSQL("DELETE FROM `LOCAL_BLOCKED_CATEGORY`");
      _db.execSQL("DELETE FROM `Video`");
      super.setTransactionSuccessful();
    } finally {
      // This runs even after a failure. The transaction is ended first, then a full WAL checkpoint
      // writes the log into the main file. VACUUM runs only outside any transaction, since SQLite
      // refuses VACUUM inside one.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO class maps to the converter classes its implementation reports through its own
    // getRequiredConverters.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TaskDao.class, TaskDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(Keyword_Dao.class, Keyword_Dao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AddUrlDao.class, AddUrlDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(Category_Dao.class, Category_Dao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocalCatDao.class, LocalCatDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VideoDao.class, VideoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations are declared, so both methods return empty
    // collections.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  @Override
  public TaskDao taskDao() {
    // Double-checked creation: the first read takes no lock, and inside synchronized(this) the
    // null check repeats so two threads cannot each build a TaskDao_Impl. The other five getters
    // follow the same pattern.
    if (_taskDao != null) {
      return _taskDao;
    } else {
      synchronized(this) {
        if(_taskDao == null) {
          _taskDao = new TaskDao_Impl(this);
        }
        return _taskDao;
      }
    }
  }

  @Override
  public Keyword_Dao keyword_dao() {
    if (_keywordDao != null) {
      return _keywordDao;
    } else {
      synchronized(this) {
        if(_keywordDao == null) {
          _keywordDao = new Keyword_Dao_Impl(this);
        }
        return _keywordDao;
      }
    }
  }

  @Override
  public AddUrlDao addUrlDao() {
    if (_addUrlDao != null) {
      return _addUrlDao;
    } else {
      synchronized(this) {
        if(_addUrlDao == null) {
          _addUrlDao = new AddUrlDao_Impl(this);
        }
        return _addUrlDao;
      }
    }
  }

  @Override
  public Category_Dao category_dao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new Category_Dao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }

  @Override
  public LocalCatDao localCatDao() {
    if (_localCatDao != null) {
      return _localCatDao;
    } else {
      synchronized(this) {
        if(_localCatDao == null) {
          _localCatDao = new LocalCatDao_Impl(this);
        }
        return _localCatDao;
      }
    }
  }

  @Override
  public VideoDao videoDao() {
    if (_videoDao != null) {
      return _videoDao;
    } else {
      synchronized(this) {
        if(_videoDao == null) {
          _videoDao = new VideoDao_Impl(this);
        }
        return _videoDao;
      }
    }
  }
}
