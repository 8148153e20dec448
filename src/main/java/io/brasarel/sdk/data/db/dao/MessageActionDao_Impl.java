/*
 * Implements MessageActionDao and the BaseDao methods for message_actions with three statements
 * built in the constructor: an INSERT OR REPLACE, an UPDATE OR ABORT and a DELETE. The update and
 * the delete match rows on message_id, user_id and type. Type and action are stored as strings
 * through MessageActionEntity.Converter on write and rebuilt through it on read. Every write runs
 * its adapter inside its own transaction via CoroutinesRoom.execute, so a list either commits
 * whole or rolls back. getLastMessageReaction is a one-shot cancellable read that maps at most one
 * row through __entityCursorConverter_MessageActionEntity.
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
import io.brasarel.sdk.data.db.tables.MessageActionEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * DAO for the message_actions table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageActionDao_Impl extends MessageActionDao {
  private final RoomDatabase __db;

  // Shared by insert and both save overloads, which therefore store a row the same way.
  private final EntityInsertionAdapter<MessageActionEntity> __insertionAdapterOfMessageActionEntity;

  // SET and WHERE take message_id, user_id and type from the same entity, so only action and
  // timetoken can change; when no row matches, nothing is changed and no row is added.
  private final EntityDeletionOrUpdateAdapter<MessageActionEntity> __updateAdapterOfMessageActionEntity;

  // Matches on message_id, user_id and type only; the entity's action and timetoken play no part.
  private final EntityDeletionOrUpdateAdapter<MessageActionEntity> __deletionAdapterOfMessageActionEntity;

  private final MessageActionEntity.Converter __actionConverter = new MessageActionEntity.Converter();

  public MessageActionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageActionEntity = new EntityInsertionAdapter<MessageActionEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `message_actions` (`message_id`,`user_id`,`type`,`action`,`timetoken`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageActionEntity value) {
        stmt.bindLong(1, value.getMessageId());
        stmt.bindLong(2, value.getUserId());
        // type and action are stored as the strings the converter returns; a null result is bound
        // as NULL.
        final String _tmp;
        _tmp = __actionConverter.typeTo(value.getType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __actionConverter.actionTo(value.getAction());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        stmt.bindLong(5, value.getTimetoken());
      }
    };
    this.__updateAdapterOfMessageActionEntity = new EntityDeletionOrUpdateAdapter<MessageActionEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure throw, and because the statement runs inside the
        // caller's transaction, that transaction is then rolled back.
        return "UPDATE OR ABORT `message_actions` SET `message_id` = ?,`user_id` = ?,`type` = ?,`action` = ?,`timetoken` = ? WHERE `message_id` = ? AND `user_id` = ? AND `type` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageActionEntity value) {
        stmt.bindLong(1, value.getMessageId());
        stmt.bindLong(2, value.getUserId());
        final String _tmp;
        _tmp = __actionConverter.typeTo(value.getType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __actionConverter.actionTo(value.getAction());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        stmt.bindLong(5, value.getTimetoken());
        // Placeholders 6 to 8 repeat the key values for the WHERE clause, after the five SET
        // values in 1 to 5.
        stmt.bindLong(6, value.getMessageId());
        stmt.bindLong(7, value.getUserId());
        stmt.bindString(8, __actionConverter.typeTo(value.getType()));
      }
    };
    this.__deletionAdapterOfMessageActionEntity = new EntityDeletionOrUpdateAdapter<MessageActionEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `message_actions` WHERE `message_id` = ? AND `user_id` = ? AND `type` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageActionEntity value) {
        stmt.bindLong(1, value.getMessageId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindString(3, __actionConverter.typeTo(value.getType()));
      }
    };
  }

  // Same effect as save(action): both go through the one insertion adapter, each in its own
  // transaction.
  @Override
  public Object insert(final MessageActionEntity entity, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMessageActionEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends MessageActionEntity> entities, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMessageActionEntity.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // handle returns the affected row count, which is dropped here, so the call completes the same
  // way whether a row matched or not.
  @Override
  public Object update(final MessageActionEntity entity, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfMessageActionEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // handleMultiple runs the UPDATE once per entity inside one transaction, so one failure also
  // rolls back the updates made before it in the list.
  @Override
  public Object update(final List<? extends MessageActionEntity> entities, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfMessageActionEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // A missing row is not an error: the DELETE affects nothing and the transaction still commits.
  @Override
  public Object delete(final MessageActionEntity entity, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfMessageActionEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes every listed entity in one transaction; an empty list commits with nothing removed.
  @Override
  public Object delete(final List<? extends MessageActionEntity> entities, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfMessageActionEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object save(final MessageActionEntity action, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMessageActionEntity.insert(action);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // All actions share one transaction, so the list is stored whole, or not at all if one row
  // throws.
  @Override
  public Object save(final List<MessageActionEntity> actions, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMessageActionEntity.insert(actions);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // ORDER BY timetoken DESC LIMIT 1 keeps the row with the largest timetoken, so timetokens 10, 30
  // and 20 return the 30 row. Only rows whose user_id appears in chat_user_info are considered.
  @Override
  public Object getLastMessageReaction(final long messageId, final Continuation<? super MessageActionEntity> continuation) {
    final String _sql = "SELECT * FROM message_actions WHERE message_id = ? AND user_id IN (SELECT user_id FROM chat_user_info) ORDER BY timetoken DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, messageId);
    // The signal lets a cancelled coroutine abort the running query; false means this read is not
    // wrapped in a transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MessageActionEntity>() {
      @Override
      public MessageActionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final MessageActionEntity _result;
          // No matching row gives null instead of an exception.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_MessageActionEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after the single read, since this callable runs only once, unlike the
          // callable of a Flow query.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Finds columns by name with getColumnIndexOrThrow, so it does not depend on the order SELECT *
  // returns and throws if a column is missing. A NULL type or action reaches the converter as
  // null.
  private MessageActionEntity __entityCursorConverter_MessageActionEntity(@NonNull final Cursor cursor) {
    final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "message_id");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
    final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(cursor, "action");
    final int _cursorIndexOfTimetoken = CursorUtil.getColumnIndexOrThrow(cursor, "timetoken");
    final MessageActionEntity _entity;
    final long _tmpMessageId;
    _tmpMessageId = cursor.getLong(_cursorIndexOfMessageId);
    final long _tmpUserId;
    _tmpUserId = cursor.getLong(_cursorIndexOfUserId);
    final MessageActionEntity.Type _tmpType;
    final String _tmp;
    if (cursor.isNull(_cursorIndexOfType)) {
      _tmp = null;
    } else {
      _tmp = cursor.getString(_cursorIndexOfType);
    }
    _tmpType = __actionConverter.typeFrom(_tmp);
    final MessageActionEntity.Action _tmpAction;
    final String _tmp_1;
    if (cursor.isNull(_cursorIndexOfAction)) {
      _tmp_1 = null;
    } else {
      _tmp_1 = cursor.getString(_cursorIndexOfAction);
    }
    _tmpAction = __actionConverter.actionFrom(_tmp_1);
    final long _tmpTimetoken;
    _tmpTimetoken = cursor.getLong(_cursorIndexOfTimetoken);
    _entity = new MessageActionEntity(_tmpMessageId, _tmpUserId, _tmpType, _tmpAction, _tmpTimetoken);
    return _entity;
  }

  // Empty because the one converter this DAO uses is built in its own field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
