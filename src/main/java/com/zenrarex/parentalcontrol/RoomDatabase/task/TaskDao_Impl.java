/*
 * Room-style implementation of TaskDao. The constructor wraps DELETE FROM Task in a
 * SharedSQLiteStatement, and deleteAllTaskDao acquires that statement, runs it inside a
 * transaction and releases it.
 */
package com.zenrarex.parentalcontrol.RoomDatabase.task;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskDao_Impl implements TaskDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTaskDao;

  public TaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteAllTaskDao = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Task";
        return _query;
      }
    };
  }

  @Override
  public void deleteAllTaskDao() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTaskDao.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The finally block ends the transaction and returns the statement even when the delete
      // throws; if setTransactionSuccessful did not run, ending the transaction rolls it back.
      __db.endTransaction();
      __preparedStmtOfDeleteAllTaskDao.release(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
