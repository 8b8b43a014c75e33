/*
 * Implements the keyword DAO against the KEYWORD_SEARCH_HISTORY table with Room adapters and raw
 * SQL. The constructor builds an insertion adapter, a deletion adapter, an update adapter and a
 * shared clear-all statement on the same RoomDatabase, and the public methods reuse them. Each
 * write runs in its own transaction, which commits only if the statement finishes without
 * throwing. Each read sends a RoomSQLiteQuery through DBUtil.query and turns the cursor into a
 * list of Task_Kyewords or a count. Cursors and pooled statements are released in finally blocks,
 * so they come back even when a call fails.
 */
package com.zenrarex.parentalcontrol.RoomDatabase.Keywords;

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

@SuppressWarnings("unchecked")
public final class Keyword_Dao_Impl implements Keyword_Dao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Task_Kyewords> __insertionAdapterOfTask_Kyewords;

  private final EntityDeletionOrUpdateAdapter<Task_Kyewords> __deletionAdapterOfTask_Kyewords;

  private final EntityDeletionOrUpdateAdapter<Task_Kyewords> __updateAdapterOfTask_Kyewords;

  /**
   * Compiled on first acquire and reused while each call releases it. If it is still held, the
   * next call compiles a fresh statement instead.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllKeywordTask;

  public Keyword_Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTask_Kyewords = new EntityInsertionAdapter<Task_Kyewords>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an unset id into NULL: id 0 is inserted as NULL, while id 7 goes in as 7.
        // OR ABORT makes a constraint conflict throw.
        return "INSERT OR ABORT INTO `KEYWORD_SEARCH_HISTORY` (`id`,`keyword`,`mob_date_time`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Task_Kyewords value) {
        // Positions follow the column list (1 id, 2 keyword, 3 mob_date_time). A null string is
        // bound as SQL NULL, not skipped.
        stmt.bindLong(1, value.getId());
        if (value.getKeyword() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKeyword());
        }
        if (value.getMob_date_time() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMob_date_time());
        }
      }
    };
    this.__deletionAdapterOfTask_Kyewords = new EntityDeletionOrUpdateAdapter<Task_Kyewords>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone, so the other fields of the passed object are ignored. An
        // id with no row deletes nothing.
        return "DELETE FROM `KEYWORD_SEARCH_HISTORY` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Task_Kyewords value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTask_Kyewords = new EntityDeletionOrUpdateAdapter<Task_Kyewords>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, as the new value (1) and as the WHERE key (4), so the row keeps
        // its id. An id with no row changes nothing and raises no error.
        return "UPDATE OR ABORT `KEYWORD_SEARCH_HISTORY` SET `id` = ?,`keyword` = ?,`mob_date_time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Task_Kyewords value) {
        stmt.bindLong(1, value.getId());
        if (value.getKeyword() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKeyword());
        }
        if (value.getMob_date_time() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMob_date_time());
        }
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllKeywordTask = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every keyword row is removed.
        final String _query = "DELETE FROM KEYWORD_SEARCH_HISTORY";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Task_Kyewords task) {
    // Throws if called inside a Room suspending transaction, because this blocking path can't join
    // it.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if insert returns normally. endTransaction in
    // finally then commits, or rolls back after an exception, which still reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTask_Kyewords.insert(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Task_Kyewords task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTask_Kyewords.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Task_Kyewords task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTask_Kyewords.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllKeywordTask() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and released only after endTransaction, so it
    // returns to reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllKeywordTask.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllKeywordTask.release(_stmt);
    }
  }

  @Override
  public List<Task_Kyewords> getAllKeyWords() {
    final String _sql = "SELECT * FROM KEYWORD_SEARCH_HISTORY";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs outside any transaction with no cancellation signal. The false flag tells DBUtil not to
    // copy the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name, and a missing column throws before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
      final int _cursorIndexOfMobDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mob_date_time");
      // Sized to the row count, so an empty table gives an empty list, never null.
      final List<Task_Kyewords> _result = new ArrayList<Task_Kyewords>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Task_Kyewords _item;
        _item = new Task_Kyewords();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpKeyword;
        // SQL NULL comes back as a Java null, not an empty string.
        if (_cursor.isNull(_cursorIndexOfKeyword)) {
          _tmpKeyword = null;
        } else {
          _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
        }
        _item.setKeyword(_tmpKeyword);
        final String _tmpMob_date_time;
        if (_cursor.isNull(_cursorIndexOfMobDateTime)) {
          _tmpMob_date_time = null;
        } else {
          _tmpMob_date_time = _cursor.getString(_cursorIndexOfMobDateTime);
        }
        _item.setMob_date_time(_tmpMob_date_time);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int isExists(final String strCheckKeywords, final String currenttime) {
    // Counts rows whose keyword and mob_date_time both match exactly. With two stored rows
    // ('cats', '10:05'), the call ('cats', '10:05') returns 2 and ('cats', '10:06') returns 0.
    final String _sql = "SELECT Count() FROM KEYWORD_SEARCH_HISTORY WHERE keyword = ? and mob_date_time = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL. Since keyword = NULL is never true, a null input
    // always yields 0.
    if (strCheckKeywords == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, strCheckKeywords);
    }
    _argIndex = 2;
    if (currenttime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currenttime);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // A COUNT query without GROUP BY yields one row, so the 0 fallback only covers an empty
      // cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every mapped column is an int or a String, and neither needs a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
