/*
 * Implements Category_Dao for a RoomDatabase, mapping Task_Category objects to and from the four
 * CATEGORY columns c_id, category_name, status and websites. The constructor builds insertion,
 * deletion and update adapters plus one shared DELETE statement. Each write method runs its
 * adapter or statement inside a transaction that is rolled back if the write throws. The two read
 * methods acquire a pooled query, map cursor rows into new Task_Category objects through setters,
 * and close the cursor and release the query in finally.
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
public final class Category_Dao_Impl implements Category_Dao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Task_Category> __insertionAdapterOfTask_Category;

  private final EntityDeletionOrUpdateAdapter<Task_Category> __deletionAdapterOfTask_Category;

  private final EntityDeletionOrUpdateAdapter<Task_Category> __updateAdapterOfTask_Category;

  // Both deleteAllCategory and deleteAllKeywordTask acquire this statement, so a single compiled
  // DELETE FROM CATEGORY serves both.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCategory;

  public Category_Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapters are created once here and reused on every call, reading fields through the
    // Task_Category getters.
    this.__insertionAdapterOfTask_Category = new EntityInsertionAdapter<Task_Category>(__db) {
      @Override
      public String createQuery() {
        // c_id is bound directly, with no nullif, so 0 is stored as 0; with REPLACE, inserting an
        // existing c_id deletes the old row and writes the new one.
        return "INSERT OR REPLACE INTO `CATEGORY` (`c_id`,`category_name`,`status`,`websites`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Task_Category value) {
        stmt.bindLong(1, value.getC_id());
        if (value.getCategory_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategory_name());
        }
        // status is bound with bindLong and has no null branch, while the two string columns
        // become NULL when their getters return null.
        stmt.bindLong(3, value.getStatus());
        if (value.getWebsites() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWebsites());
        }
      }
    };
    this.__deletionAdapterOfTask_Category = new EntityDeletionOrUpdateAdapter<Task_Category>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on c_id only; the other fields of the passed object do not affect which
        // row goes.
        return "DELETE FROM `CATEGORY` WHERE `c_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Task_Category value) {
        stmt.bindLong(1, value.getC_id());
      }
    };
    this.__updateAdapterOfTask_Category = new EntityDeletionOrUpdateAdapter<Task_Category>(__db) {
      @Override
      public String createQuery() {
        // c_id is bound twice, as the new value at index 1 and as the lookup key at index 5, so
        // the row keeps its id and every other column is overwritten from the object. OR ABORT
        // stops the statement on a constraint conflict, and a c_id with no row updates nothing.
        return "UPDATE OR ABORT `CATEGORY` SET `c_id` = ?,`category_name` = ?,`status` = ?,`websites` = ? WHERE `c_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Task_Category value) {
        stmt.bindLong(1, value.getC_id());
        if (value.getCategory_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategory_name());
        }
        stmt.bindLong(3, value.getStatus());
        if (value.getWebsites() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWebsites());
        }
        stmt.bindLong(5, value.getC_id());
      }
    };
    this.__preparedStmtOfDeleteAllCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CATEGORY";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Task_Category task_category) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This insert returns no row id to the caller; endTransaction in finally rolls back when
      // setTransactionSuccessful was not reached.
      __insertionAdapterOfTask_Category.insert(task_category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Task_Category task_category) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTask_Category.handle(task_category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Task_Category task_category) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTask_Category.handle(task_category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllCategory() {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCategory.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCategory.release(_stmt);
    }
  }

  @Override
  public void deleteAllKeywordTask() {
    __db.assertNotSuspendingTransaction();
    // Acquires the deleteAllCategory statement, so this empties CATEGORY exactly as
    // deleteAllCategory does.
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCategory.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCategory.release(_stmt);
    }
  }

  // Returns every CATEGORY row as a Task_Category object.
  @Override
  public List<Task_Category> getAllKeyWords() {
    final String _sql = "SELECT * FROM CATEGORY";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name, so the mapping does not depend on the column order
      // of SELECT *; a missing column throws.
      final int _cursorIndexOfCId = CursorUtil.getColumnIndexOrThrow(_cursor, "c_id");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfWebsites = CursorUtil.getColumnIndexOrThrow(_cursor, "websites");
      // The list is presized to the row count, and each row becomes a fresh Task_Category whose
      // NULL text columns stay null.
      final List<Task_Category> _result = new ArrayList<Task_Category>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Task_Category _item;
        _item = new Task_Category();
        final int _tmpC_id;
        _tmpC_id = _cursor.getInt(_cursorIndexOfCId);
        _item.setC_id(_tmpC_id);
        final String _tmpCategory_name;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategory_name = null;
        } else {
          _tmpCategory_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _item.setCategory_name(_tmpCategory_name);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpWebsites;
        if (_cursor.isNull(_cursorIndexOfWebsites)) {
          _tmpWebsites = null;
        } else {
          _tmpWebsites = _cursor.getString(_cursorIndexOfWebsites);
        }
        _item.setWebsites(_tmpWebsites);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Task_Category getCategory(final int cid) {
    final String _sql = "SELECT * FROM CATEGORY where c_id = ?";
    // One bind slot for cid, filled at index 1 before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCId = CursorUtil.getColumnIndexOrThrow(_cursor, "c_id");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfWebsites = CursorUtil.getColumnIndexOrThrow(_cursor, "websites");
      final Task_Category _result;
      // Only the first matching row is mapped; with no match the method returns null, so callers
      // must handle a missing category.
      if(_cursor.moveToFirst()) {
        _result = new Task_Category();
        final int _tmpC_id;
        _tmpC_id = _cursor.getInt(_cursorIndexOfCId);
        _result.setC_id(_tmpC_id);
        final String _tmpCategory_name;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategory_name = null;
        } else {
          _tmpCategory_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _result.setCategory_name(_tmpCategory_name);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpWebsites;
        if (_cursor.isNull(_cursorIndexOfWebsites)) {
          _tmpWebsites = null;
        } else {
          _tmpWebsites = _cursor.getString(_cursorIndexOfWebsites);
        }
        _result.setWebsites(_tmpWebsites);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list: this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
