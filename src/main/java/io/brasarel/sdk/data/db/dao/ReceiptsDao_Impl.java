/*
 * Implements ReceiptsDao over read_receipts, whose rows are keyed by chat id and carry two
 * nullable numbers, self and other. save flattens each entity through one insertion adapter inside
 * a transaction. all reads every row once with a cancellation signal, and rebuilds each row
 * through a private cursor converter that keeps SQL NULL as a null Long.
 */
package io.brasarel.sdk.data.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.brasarel.sdk.data.db.tables.ReceiptsEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * DAO for the read_receipts table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReceiptsDao_Impl extends ReceiptsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReceiptsEntity> __insertionAdapterOfReceiptsEntity;

  public ReceiptsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // REPLACE means a row that conflicts on a unique constraint is replaced rather than failing
    // the save.
    this.__insertionAdapterOfReceiptsEntity = new EntityInsertionAdapter<ReceiptsEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `read_receipts` (`chat_id`,`self`,`other`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReceiptsEntity value) {
        stmt.bindLong(1, value.getChatId());
        // self and other are nullable, so each one binds SQL NULL when absent instead of a number.
        if (value.getSelf() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSelf());
        }
        if (value.getOther() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getOther());
        }
      }
    };
  }

  // A one-shot read: the statement is released in the finally block right after the cursor closes,
  // unlike Flow queries, which keep theirs. The cancellation signal lets a cancelled coroutine
  // stop the running query.
  @Override
  public Object all(final Continuation<? super List<ReceiptsEntity>> continuation) {
    final String _sql = "SELECT * FROM read_receipts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: the read runs outside a transaction, since it is a single SELECT.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ReceiptsEntity>>() {
      @Override
      public List<ReceiptsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // An empty table yields an empty list.
          final List<ReceiptsEntity> _result = new ArrayList<ReceiptsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_ReceiptsEntity(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Every entity goes in one transaction, and an empty list writes nothing.
  @Override
  public Object save(final List<ReceiptsEntity> receipts, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfReceiptsEntity.insert(receipts);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Reads the current row by column name. isNull is checked before getLong, so a missing self or
  // other stays null instead of turning into a number. For example, the row (5, NULL, 12) becomes
  // ReceiptsEntity(5, null, 12).
  private ReceiptsEntity __entityCursorConverter_ReceiptsEntity(@NonNull final Cursor cursor) {
    final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(cursor, "chat_id");
    final int _cursorIndexOfSelf = CursorUtil.getColumnIndexOrThrow(cursor, "self");
    final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(cursor, "other");
    final ReceiptsEntity _entity;
    final long _tmpChatId;
    _tmpChatId = cursor.getLong(_cursorIndexOfChatId);
    final Long _tmpSelf;
    if (cursor.isNull(_cursorIndexOfSelf)) {
      _tmpSelf = null;
    } else {
      _tmpSelf = cursor.getLong(_cursorIndexOfSelf);
    }
    final Long _tmpOther;
    if (cursor.isNull(_cursorIndexOfOther)) {
      _tmpOther = null;
    } else {
      _tmpOther = cursor.getLong(_cursorIndexOfOther);
    }
    _entity = new ReceiptsEntity(_tmpChatId, _tmpSelf, _tmpOther);
    return _entity;
  }

  // Returns no classes, because no converter is used here.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
