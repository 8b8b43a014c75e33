/*
 * Implements VideoDao with Room adapters and SQL statements built once in the constructor and
 * shared by the public methods. Inserting, updating or deleting a single Video goes through entity
 * adapters keyed on id. The two statement-based deletes use SharedSQLiteStatement objects that are
 * acquired for each call and released afterwards. Every write runs in its own transaction that
 * commits only if the statement completes. getAll maps each row of the Video table back into a
 * Video object.
 */
package com.zenrarex.parentalcontrol.RoomDatabase.YoutubeTracker;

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
public final class VideoDao_Impl implements VideoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Video> __insertionAdapterOfVideo;

  private final EntityDeletionOrUpdateAdapter<Video> __deletionAdapterOfVideo;

  private final EntityDeletionOrUpdateAdapter<Video> __updateAdapterOfVideo;

  /**
   * Each shared statement is compiled on first acquire and reused as long as every call releases
   * it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllVideo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByName;

  public VideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideo = new EntityInsertionAdapter<Video>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an unset id into NULL: a Video with id 0 is inserted with a NULL id,
        // while id 12 goes in as 12. OR ABORT makes a constraint conflict throw and roll back the
        // surrounding transaction.
        return "INSERT OR ABORT INTO `Video` (`id`,`title_desc`,`title_text`,`watch_date`,`watch_time`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Video value) {
        // Bind positions follow the column list from 1 to 5. Each null string is bound as SQL
        // NULL.
        stmt.bindLong(1, value.getId());
        if (value.getTitle_desc() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle_desc());
        }
        if (value.getTitle_text() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle_text());
        }
        if (value.getWatch_date() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWatch_date());
        }
        if (value.getWatch_time() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWatch_time());
        }
      }
    };
    this.__deletionAdapterOfVideo = new EntityDeletionOrUpdateAdapter<Video>(__db) {
      @Override
      public String createQuery() {
        // Deletes by id only, so the other fields of the passed Video don't matter.
        return "DELETE FROM `Video` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Video value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfVideo = new EntityDeletionOrUpdateAdapter<Video>(__db) {
      @Override
      public String createQuery() {
        // Overwrites every column of the row whose id matches. The id is bound both as the new
        // value (1) and as the key (6), so it never changes.
        return "UPDATE OR ABORT `Video` SET `id` = ?,`title_desc` = ?,`title_text` = ?,`watch_date` = ?,`watch_time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Video value) {
        stmt.bindLong(1, value.getId());
        if (value.getTitle_desc() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle_desc());
        }
        if (value.getTitle_text() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle_text());
        }
        if (value.getWatch_date() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWatch_date());
        }
        if (value.getWatch_time() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWatch_time());
        }
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllVideo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so all rows go. The lowercase name still reaches the Video
        // table because SQLite table names ignore case.
        final String _query = "DELETE FROM video";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from  LOCAL_BLOCKED_URL where url = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Video video) {
    // Blocking path: throws if called from inside a Room suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The commit happens only when insert returns normally. Otherwise endTransaction in finally
    // rolls back and the exception still reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideo.insert(video);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Video video) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the row keyed by video.getId(). A missing id deletes nothing and is not an error.
      __deletionAdapterOfVideo.handle(video);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Video video) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An id absent from the table leaves the table unchanged and raises no error.
      __updateAdapterOfVideo.handle(video);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllVideo() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after endTransaction in finally, so the
    // statement returns to reuse even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllVideo.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllVideo.release(_stmt);
    }
  }

  @Override
  public void deleteByName(final String blockedurl) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByName.acquire();
    int _argIndex = 1;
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
  public List<Video> getAll() {
    // There is no ORDER BY, so rows come back in whatever order SQLite returns them, read outside
    // any transaction.
    final String _sql = "SELECT * FROM Video";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once, and a missing column throws before any Video is
      // built.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitleDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "title_desc");
      final int _cursorIndexOfTitleText = CursorUtil.getColumnIndexOrThrow(_cursor, "title_text");
      final int _cursorIndexOfWatchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_date");
      final int _cursorIndexOfWatchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_time");
      // Sized to the row count, so an empty table gives an empty list, never null.
      final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Video _item;
        _item = new Video();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle_desc;
        // NULL columns become null fields rather than empty strings.
        if (_cursor.isNull(_cursorIndexOfTitleDesc)) {
          _tmpTitle_desc = null;
        } else {
          _tmpTitle_desc = _cursor.getString(_cursorIndexOfTitleDesc);
        }
        _item.setTitle_desc(_tmpTitle_desc);
        final String _tmpTitle_text;
        if (_cursor.isNull(_cursorIndexOfTitleText)) {
          _tmpTitle_text = null;
        } else {
          _tmpTitle_text = _cursor.getString(_cursorIndexOfTitleText);
        }
        _item.setTitle_text(_tmpTitle_text);
        final String _tmpWatch_date;
        if (_cursor.isNull(_cursorIndexOfWatchDate)) {
          _tmpWatch_date = null;
        } else {
          _tmpWatch_date = _cursor.getString(_cursorIndexOfWatchDate);
        }
        _item.setWatch_date(_tmpWatch_date);
        final String _tmpWatch_time;
        if (_cursor.isNull(_cursorIndexOfWatchTime)) {
          _tmpWatch_time = null;
        } else {
          _tmpWatch_time = _cursor.getString(_cursorIndexOfWatchTime);
        }
        _item.setWatch_time(_tmpWatch_time);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released whether the mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because all five columns map to int or String, which need no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
