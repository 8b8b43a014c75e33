/*
 * Room DAO implementation for LOCAL_BLOCKED_CATEGORY, whose rows map a category id to its websites
 * text and a status. Writes go through adapters and shared statements built once in the
 * constructor, and each runs in its own transaction that commits only when the statement
 * completes. Reads bind their arguments into a pooled RoomSQLiteQuery, copy the cursor into
 * LocalCatEntity objects or plain values, and release both cursor and query in finally. Rows are
 * identified only by c_id, which the caller supplies.
 */
package com.zenrarex.parentalcontrol.RoomDatabase.category;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalCatDao_Impl implements LocalCatDao {
  private final RoomDatabase __db;

  // The adapters and shared statements compile their SQL once and are reused by every call on this
  // DAO.
  private final EntityInsertionAdapter<LocalCatEntity> __insertionAdapterOfLocalCatEntity;

  private final EntityDeletionOrUpdateAdapter<LocalCatEntity> __deletionAdapterOfLocalCatEntity;

  private final EntityDeletionOrUpdateAdapter<LocalCatEntity> __updateAdapterOfLocalCatEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCategory;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLocalCatBlockStatus;

  public LocalCatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalCatEntity = new EntityInsertionAdapter<LocalCatEntity>(__db) {
      @Override
      public String createQuery() {
        // c_id is the server's key, bound as given, so an equal c_id replaces the stored row.
        return "INSERT OR REPLACE INTO `LOCAL_BLOCKED_CATEGORY` (`c_id`,`websites`,`status`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalCatEntity value) {
        // Bind positions follow the column list: c_id, websites, status. A null websites is bound
        // as NULL because bindString does not accept null.
        stmt.bindLong(1, value.getC_id());
        if (value.getWebsites() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWebsites());
        }
        stmt.bindLong(3, value.getStatus());
      }
    };
    // Deletion needs only the key, so only c_id is bound; an entity whose c_id has no row deletes
    // nothing.
    this.__deletionAdapterOfLocalCatEntity = new EntityDeletionOrUpdateAdapter<LocalCatEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LOCAL_BLOCKED_CATEGORY` WHERE `c_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalCatEntity value) {
        stmt.bindLong(1, value.getC_id());
      }
    };
    this.__updateAdapterOfLocalCatEntity = new EntityDeletionOrUpdateAdapter<LocalCatEntity>(__db) {
      @Override
      public String createQuery() {
        // c_id is set to its own value and is also used in WHERE, so an update never moves a row
        // to a new key. OR ABORT stops the statement on a constraint conflict, and a c_id with no
        // row changes nothing.
        return "UPDATE OR ABORT `LOCAL_BLOCKED_CATEGORY` SET `c_id` = ?,`websites` = ?,`status` = ? WHERE `c_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalCatEntity value) {
        stmt.bindLong(1, value.getC_id());
        if (value.getWebsites() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWebsites());
        }
        stmt.bindLong(3, value.getStatus());
        stmt.bindLong(4, value.getC_id());
      }
    };
    this.__preparedStmtOfDeleteAllCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LOCAL_BLOCKED_CATEGORY";
        return _query;
      }
    };
    // The placeholders are status first, then c_id, and updateLocalCatBlockStatus binds them in
    // that order.
    this.__preparedStmtOfUpdateLocalCatBlockStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE LOCAL_BLOCKED_CATEGORY set status = ? where c_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final LocalCatEntity localCatEntity) {
    // The insert runs in its own transaction; if it throws, endTransaction runs without
    // setTransactionSuccessful and the change is rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocalCatEntity.insert(localCatEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LocalCatEntity localCatEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLocalCatEntity.handle(localCatEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LocalCatEntity localCatEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLocalCatEntity.handle(localCatEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllCategory() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally, after
    // endTransaction, so the next caller can reuse it even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCategory.acquire();
    __db.beginTransaction();
    try {
      // Removes every row regardless of status.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCategory.release(_stmt);
    }
  }

  // The argument order differs from the SQL: the method takes c_id then status, but binds status
  // at 1 and c_id at 2. For example, updateLocalCatBlockStatus(7, 1) runs UPDATE ... set status =
  // 1 where c_id = 7.
  @Override
  public void updateLocalCatBlockStatus(final int c_id, final int statusCat) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocalCatBlockStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, statusCat);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, c_id);
    __db.beginTransaction();
    try {
      // A c_id with no row updates zero rows and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLocalCatBlockStatus.release(_stmt);
    }
  }

  @Override
  public LocalCatEntity getLocalCatEntity(final int cid) {
    final String _sql = "SELECT * FROM LOCAL_BLOCKED_CATEGORY WHERE c_id = ?";
    // The query is taken from Room's pool, sized for one argument, and is released in finally
    // together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow finds columns by name, so the SELECT * column order does not matter;
      // a missing column throws.
      final int _cursorIndexOfCId = CursorUtil.getColumnIndexOrThrow(_cursor, "c_id");
      final int _cursorIndexOfWebsites = CursorUtil.getColumnIndexOrThrow(_cursor, "websites");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final LocalCatEntity _result;
      // With no match the result is null.
      if(_cursor.moveToFirst()) {
        _result = new LocalCatEntity();
        final int _tmpC_id;
        _tmpC_id = _cursor.getInt(_cursorIndexOfCId);
        _result.setC_id(_tmpC_id);
        final String _tmpWebsites;
        // A NULL websites column stays null rather than becoming an empty string.
        if (_cursor.isNull(_cursorIndexOfWebsites)) {
          _tmpWebsites = null;
        } else {
          _tmpWebsites = _cursor.getString(_cursorIndexOfWebsites);
        }
        _result.setWebsites(_tmpWebsites);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getLocalAllCatWebsite() {
    // Only rows with status 1 are returned, and only their websites text; with no ORDER BY, SQLite
    // decides the order.
    final String _sql = "SELECT websites FROM LOCAL_BLOCKED_CATEGORY WHERE status = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // A row with NULL websites adds a null element, so the list size equals the number of
        // matching rows and callers may receive nulls.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LocalCatEntity> getLocalWebData() {
    // Returns every row whatever its status, as full entities built the same way as in
    // getLocalCatEntity; an empty table gives an empty list.
    final String _sql = "SELECT * FROM LOCAL_BLOCKED_CATEGORY";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCId = CursorUtil.getColumnIndexOrThrow(_cursor, "c_id");
      final int _cursorIndexOfWebsites = CursorUtil.getColumnIndexOrThrow(_cursor, "websites");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<LocalCatEntity> _result = new ArrayList<LocalCatEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalCatEntity _item;
        _item = new LocalCatEntity();
        final int _tmpC_id;
        _tmpC_id = _cursor.getInt(_cursorIndexOfCId);
        _item.setC_id(_tmpC_id);
        final String _tmpWebsites;
        if (_cursor.isNull(_cursorIndexOfWebsites)) {
          _tmpWebsites = null;
        } else {
          _tmpWebsites = _cursor.getString(_cursorIndexOfWebsites);
        }
        _item.setWebsites(_tmpWebsites);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int isExists(final int c_id) {
    // EXISTS yields 1 when a row with this c_id is present and 0 otherwise, so the int serves as a
    // yes/no flag.
    final String _sql = "SELECT EXISTS(SELECT * FROM LOCAL_BLOCKED_CATEGORY WHERE c_id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, c_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // The fallback 0 applies if the cursor has no row at all.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // This DAO needs no type converters, so AppDatabase_Impl registers an empty list for it.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
