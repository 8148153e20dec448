/*
 * Stores notes per channel, and the time each channel's notes were last read, in a Room database.
 * Each write is a suspend function that runs one adapter call in its own transaction through
 * CoroutinesRoom.execute, so a list is written all or nothing. Reads come in three shapes: a
 * paging source over one channel's notes, a one-shot count, and a Flow of the unread count that
 * runs again whenever notes or notes_read_time change. Rows become NotesTable through one cursor
 * converter, which uses the date converter for posted_at and the content type adapter for content.
 */
package io.brasarel.sdk.data.db.notes;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.brasarel.sdk.data.db.BaseConverters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * DAO for the notes and notes_read_time tables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotesDao_Impl extends NotesDao {
  // The database that every statement and transaction here runs against; each adapter below is
  // built on it.
  private final RoomDatabase __db;

  // Insert adapter for notes; OR REPLACE swaps a conflicting row for the new one instead of
  // failing, so saving a note whose key is already stored overwrites it.
  private final EntityInsertionAdapter<NotesTable> __insertionAdapterOfNotesTable;

  // Update adapter that matches rows by id; a constraint conflict aborts the statement, and an
  // entity with no stored row changes nothing.
  private final EntityDeletionOrUpdateAdapter<NotesTable> __updateAdapterOfNotesTable;

  private final EntityDeletionOrUpdateAdapter<NotesTable> __deletionAdapterOfNotesTable;

  // Shared statement that empties notes; each clear call acquires it and then releases it so it
  // can be reused.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Insert adapter for read times; a conflicting row is replaced.
  private final EntityInsertionAdapter<NotesReadTimeTable> __insertionAdapterOfNotesReadTimeTable;

  // Converts Date to and from the Long stored in posted_at and read_time.
  private final BaseConverters.DateConverter __dateConverter = new BaseConverters.DateConverter();

  // Converts NotesTable.Content to and from the String stored in content.
  private final NotesTable.TypeAdapter __notesTypeAdapter = new NotesTable.TypeAdapter();

  public NotesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotesTable = new EntityInsertionAdapter<NotesTable>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `notes` (`id`,`channel`,`posted_at`,`content`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotesTable value) {
        // Placeholders follow the column list: id, channel, posted_at, content.
        stmt.bindLong(1, value.getId());
        // A null channel is stored as SQL NULL, which the channel = ? queries below never match,
        // so such notes stay out of every channel's paging source and counts.
        if (value.getChannel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getChannel());
        }
        final Long _tmp;
        // posted_at goes through the date converter and is bound as a long.
        _tmp = __dateConverter.to(value.getPostedAt());
        stmt.bindLong(3, _tmp);
        final String _tmp_1;
        // A null from the type adapter is stored as NULL in content.
        _tmp_1 = __notesTypeAdapter.toDb(value.getContent());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
      }
    };
    this.__updateAdapterOfNotesTable = new EntityDeletionOrUpdateAdapter<NotesTable>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `notes` SET `id` = ?,`channel` = ?,`posted_at` = ?,`content` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotesTable value) {
        // Placeholders 1 to 4 set the columns and placeholder 5 is the WHERE id; both ids come
        // from the same entity, so the row is found by that entity's id.
        stmt.bindLong(1, value.getId());
        if (value.getChannel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getChannel());
        }
        final Long _tmp;
        _tmp = __dateConverter.to(value.getPostedAt());
        stmt.bindLong(3, _tmp);
        final String _tmp_1;
        _tmp_1 = __notesTypeAdapter.toDb(value.getContent());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        stmt.bindLong(5, value.getId());
      }
    };
    this.__deletionAdapterOfNotesTable = new EntityDeletionOrUpdateAdapter<NotesTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `notes` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotesTable value) {
        // Only the id is bound, so the entity's other fields play no part in the delete.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so the notes of every channel are removed; notes_read_time is
        // left untouched.
        final String _query = "DELETE FROM notes";
        return _query;
      }
    };
    this.__insertionAdapterOfNotesReadTimeTable = new EntityInsertionAdapter<NotesReadTimeTable>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `notes_read_time` (`channel_id`,`read_time`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotesReadTimeTable value) {
        // The columns are channel_id then read_time, and read_time goes through the same date
        // converter as posted_at.
        stmt.bindLong(1, value.getChannelId());
        final Long _tmp;
        _tmp = __dateConverter.to(value.getReadTime());
        stmt.bindLong(2, _tmp);
      }
    };
  }

  @Override
  public Object insert(final NotesTable entity, final Continuation<? super Unit> continuation) {
    // The second argument, true, has Room run the callable as a write inside a transaction
    // context.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful must come before endTransaction in finally; if the insert
        // throws, that call is skipped and endTransaction rolls the work back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfNotesTable.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends NotesTable> entities, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes in one transaction, so a failure part way through rolls back the
          // rows already inserted.
          __insertionAdapterOfNotesTable.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final NotesTable entity, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfNotesTable.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends NotesTable> entities, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each entity is matched by its own id, and all of them are updated in one transaction.
          __updateAdapterOfNotesTable.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final NotesTable entity, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfNotesTable.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<? extends NotesTable> entities, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each entity is deleted by its id, and all of them in one transaction.
          __deletionAdapterOfNotesTable.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clear(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before the transaction and given back in finally, after
        // endTransaction, whether or not the delete succeeded.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public PagingSource<Integer, NotesTable> source(final long channelId) {
    // Notes come newest first; notes with equal posted_at have no set order between them.
    final String _sql = "SELECT * FROM notes WHERE channel = ? ORDER BY posted_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, channelId);
    // The "notes" table name makes the source invalidate, and so reload its pages, when notes
    // change; it loads pages by LIMIT and OFFSET over this query.
    return new LimitOffsetPagingSource<NotesTable>(_statement, __db, "notes") {
      @Override
      @NonNull
      protected List<NotesTable> convertRows(@NonNull final Cursor cursor) {
        // The rows of one page become entities in cursor order, which keeps the posted_at DESC
        // order.
        final List<NotesTable> _result = new ArrayList<NotesTable>(cursor.getCount());
        while (cursor.moveToNext()) {
          _result.add(__entityCursorConverter_NotesTable(cursor));
        }
        return _result;
      }
    };
  }

  @Override
  public Object countByChannel(final long channelId, final Continuation<? super Integer> continuation) {
    // COUNT always yields one row, so a channel with no notes gives 0; channel 7 holding three
    // notes gives 3.
    final String _sql = "SELECT COUNT(id) FROM notes WHERE channel = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, channelId);
    // The cancellation signal lets a cancelled coroutine stop a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks a plain read that runs outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query runs only once, so the statement goes back to the pool straight after its
          // single run.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object saveReadTime(final NotesReadTimeTable readTime, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The stored row is replaced on conflict; unreadNotesCount reads only the channel's
          // largest read_time, so saving an older time does not hide a newer one.
          __insertionAdapterOfNotesReadTimeTable.insert(readTime);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<Integer> unreadNotesCount(final long channelId) {
    // The subquery takes the channel's latest read_time, and only notes posted strictly after it
    // count: with read_time 100 and notes at 90, 100 and 120, the result is 1. With no saved read
    // time the subquery gives NULL, posted_at > NULL is never true, and the count is 0.
    final String _sql = "SELECT COUNT(id) AS countRes FROM notes WHERE posted_at > (SELECT read_time FROM notes_read_time WHERE channel_id = ? ORDER BY read_time DESC LIMIT 1) AND channel = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, channelId);
    _statement.bindLong(2, channelId);
    // The flow runs the query again whenever notes or notes_read_time is written, since both feed
    // the result.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"notes","notes_read_time"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The one statement serves every re-run of the flow, so it is released only when the
      // callable itself is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private NotesTable __entityCursorConverter_NotesTable(@NonNull final Cursor cursor) {
    // Columns are looked up by name, so SELECT * works whatever the column order; a missing column
    // throws.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(cursor, "channel");
    final int _cursorIndexOfPostedAt = CursorUtil.getColumnIndexOrThrow(cursor, "posted_at");
    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
    final NotesTable _entity;
    final long _tmpId;
    _tmpId = cursor.getLong(_cursorIndexOfId);
    final Long _tmpChannel;
    if (cursor.isNull(_cursorIndexOfChannel)) {
      _tmpChannel = null;
    } else {
      _tmpChannel = cursor.getLong(_cursorIndexOfChannel);
    }
    final Date _tmpPostedAt;
    final long _tmp;
    _tmp = cursor.getLong(_cursorIndexOfPostedAt);
    // posted_at is read as a long and passed back through the date converter; a NULL content
    // reaches the type adapter as null.
    _tmpPostedAt = __dateConverter.from(_tmp);
    final NotesTable.Content _tmpContent;
    final String _tmp_1;
    if (cursor.isNull(_cursorIndexOfContent)) {
      _tmp_1 = null;
    } else {
      _tmp_1 = cursor.getString(_cursorIndexOfContent);
    }
    _tmpContent = __notesTypeAdapter.fromDb(_tmp_1);
    _entity = new NotesTable(_tmpId, _tmpChannel, _tmpPostedAt, _tmpContent);
    return _entity;
  }

  // No converter has to be supplied from outside, because both converters are created in this
  // class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
