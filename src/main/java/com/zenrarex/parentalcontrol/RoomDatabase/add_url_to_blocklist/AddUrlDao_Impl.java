/*
 * Implements AddUrlDao on a RoomDatabase. The constructor prepares one reusable adapter or shared
 * statement per write operation. Each write method wraps its statement in a transaction that
 * commits only if setTransactionSuccessful runs before endTransaction. Inserts and entity deletes
 * bind fields from AddUrlEntity, deleteByName and deleteAll reuse a pooled compiled statement that
 * is released after the transaction ends, and getAllBlockUrlData reads the url column through a
 * cursor into a list.
 */
package com.zenrarex.parentalcontrol.RoomDatabase.add_url_to_blocklist;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AddUrlDao_Impl implements AddUrlDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AddUrlEntity> __insertionAdapterOfAddUrlEntity;

  private final EntityDeletionOrUpdateAdapter<AddUrlEntity> __deletionAdapterOfAddUrlEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByName;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AddUrlDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAddUrlEntity = new EntityInsertionAdapter<AddUrlEntity>(__db) {
      @Override
      public String createQuery() {
        // An url_id of 0 is bound through nullif, so the row gets a NULL key instead of 0; REPLACE
        // removes any row that conflicts on a constraint before inserting.
        return "INSERT OR REPLACE INTO `LOCAL_BLOCKED_URL` (`url_id`,`url`,`mob_date_time`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddUrlEntity value) {
        stmt.bindLong(1, value.url_id);
        if (value.url == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.url);
        }
        if (value.mob_date_time == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.mob_date_time);
        }
      }
    };
    this.__deletionAdapterOfAddUrlEntity = new EntityDeletionOrUpdateAdapter<AddUrlEntity>(__db) {
      @Override
      public String createQuery() {
        // Only url_id identifies the row, so url and mob_date_time of the passed entity are
        // ignored; an id that matches no row deletes nothing.
        return "DELETE FROM `LOCAL_BLOCKED_URL` WHERE `url_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddUrlEntity value) {
        stmt.bindLong(1, value.url_id);
      }
    };
    this.__preparedStmtOfDeleteByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from  LOCAL_BLOCKED_URL where url = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LOCAL_BLOCKED_URL";
        return _query;
      }
    };
  }

  @Override
  public Long insertAddUrlData(final AddUrlEntity urlEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned id is the SQLite rowid of the new row; if the insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
      long _result = __insertionAdapterOfAddUrlEntity.insertAndReturnId(urlEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAddUrlData(final AddUrlEntity urlEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAddUrlEntity.handle(urlEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByName(final String blockedurl) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally, so it
    // returns to the pool for the next call even when the delete throws.
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByName.acquire();
    int _argIndex = 1;
    // A null name is bound as NULL, and url = NULL is never true in SQL, so that call deletes no
    // rows.
    if (blockedurl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, blockedurl);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByName.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<String> getAllBlockUrlData() {
    final String _sql = "select url from LOCAL_BLOCKED_URL";
    // The pooled query takes zero bind arguments; release in finally returns it to the pool after
    // the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // A NULL url adds a null element, so the list size equals the row count; an empty table
        // gives an empty list.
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
