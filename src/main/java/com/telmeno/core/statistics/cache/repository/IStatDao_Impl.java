/*
 * Runs the statistics table's SQL through Room: inserting Stat rows, updating rows chosen by event
 * name or session id, running two fixed statements, and reading the rows waiting for upload and
 * their count. The fixed statements are shared and acquired and released per call, while the two
 * list updates build their SQL each time because the placeholder count follows the list size. Each
 * write commits only when setTransactionSuccessful is reached.
 */
package com.telmeno.core.statistics.cache.repository;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringDecoder;

public final class IStatDao_Impl implements IStatDao {
  /**
   * Database every statement here compiles against and whose transactions wrap each write.
   */
  private final RoomDatabase __db;

  /**
   * Binds one Stat to the seven placeholders of SQL_INSERT; the same adapter serves the single and
   * the list insert.
   */
  private final EntityInsertionAdapter<Stat> __insertionAdapterOfStat;

  /**
   * Reused across calls; callers must acquire it and release it in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSuccess;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUnSuccess;

  public IStatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStat = new EntityInsertionAdapter<Stat>(__db) {
      @Override
      public String createQuery() {
        return SQL_INSERT;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Stat value) {
        // Positions 1 to 7 follow the column order of SQL_INSERT, so reordering either side shifts
        // values into the wrong columns.
        stmt.bindLong(1, value.id);
        // Null strings are bound as SQL NULL explicitly instead of passing null to bindString.
        if (value.sessionId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.sessionId);
        }
        if (value.eventName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.eventName);
        }
        if (value.content == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.content);
        }
        stmt.bindLong(5, value.statCacheTime);
        final int _tmp;
        // Booleans are stored as 1 or 0; getWaitUpload turns any non-zero value back into true.
        _tmp = value.uploadEnable ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.uploadSuccess ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
      }
    };
    this.__preparedStmtOfDeleteSuccess = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = SQL_DELETE_SUCCESS;
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUnSuccess = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = SQL_RELEASE_UNSUCCESS;
        return _query;
      }
    };
  }

  @Override
  public void insertWaitUpload(Stat volley) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStat.insert(volley);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertWaitUpload(List<Stat> volleys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows of the list share one transaction, so a failure on any row leaves none of them
      // inserted.
      __insertionAdapterOfStat.insert(volleys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateIsUpload(List<String> event_name) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(SQL_CLAIM_HEAD);
    final int _inputSize = event_name.size();
    // One placeholder per element: three event names turn the SQL into SQL_CLAIM_HEAD, then ?,?,?,
    // then SQL_IN_TAIL.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(SQL_IN_TAIL);
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call, since the placeholder count changes with the list and a shared
    // statement cannot hold it.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // SQLite bind indexes start at 1 and advance once per element, matching the placeholder order.
    int _argIndex = 1;
    for (String _item : event_name) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUnSuccess() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released only after it ends, in the finally block, so
    // the shared statement is returned even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnSuccess.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUnSuccess.release(_stmt);
    }
  }

  @Override
  public void uploadSuccess(List<String> sessionIds) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(SQL_SUCCESS_HEAD);
    final int _inputSize = sessionIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(SQL_IN_TAIL);
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : sessionIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSuccess() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSuccess.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSuccess.release(_stmt);
    }
  }

  @Override
  public List<Stat> getWaitUpload() {
    final String _sql = SQL_WAIT_UPLOAD;
    // Zero arguments, as SQL_WAIT_UPLOAD takes no parameters; the pooled query object must be
    // released afterwards.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false and null mean the cursor is not copied and has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the result lacks that column, rather than reading index -1 later.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, COLUMN_ID);
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, COLUMN_SESSION_ID);
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, COLUMN_EVENT_NAME);
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, COLUMN_CONTENT);
      final int _cursorIndexOfStatCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, COLUMN_STAT_CACHE_TIME);
      final int _cursorIndexOfUploadEnable = CursorUtil.getColumnIndexOrThrow(_cursor, COLUMN_UPLOAD_ENABLE);
      final int _cursorIndexOfUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, COLUMN_UPLOAD_SUCCESS);
      // Sized from the cursor's row count; an empty result returns an empty list, not null.
      final List<Stat> _result = new ArrayList<Stat>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Stat _item;
        _item = new Stat();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
        _item.eventName = _cursor.getString(_cursorIndexOfEventName);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.statCacheTime = _cursor.getLong(_cursorIndexOfStatCacheTime);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploadEnable);
        _item.uploadEnable = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploadSuccess);
        _item.uploadSuccess = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both run in finally, so the cursor is closed and the query returned to its pool even if
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getWaitUploadCount() {
    final String _sql = SQL_WAIT_UPLOAD_COUNT;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // With no row the count falls back to 0; otherwise the first column of the first row is
      // used.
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
}
