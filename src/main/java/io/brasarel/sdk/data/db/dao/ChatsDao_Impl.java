/*
 * Maps rows of the chats table to ChatEntity objects and back through Room. Reads bind the
 * requested id into a RoomSQLiteQuery and run it either once through CoroutinesRoom.execute or
 * repeatedly through CoroutinesRoom.createFlow, which re-queries whenever the chats table changes;
 * every row is decoded by the single cursor-to-entity method at the end. Writes go through one
 * INSERT OR REPLACE adapter and one reusable DELETE statement, each run inside its own write
 * transaction. updateOne wraps the parent class's read-then-write inside withTransaction. Enum and
 * date columns pass through the two converter instances held as fields, in both directions.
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
import io.brasarel.sdk.data.db.BaseConverters;
import io.brasarel.sdk.data.db.tables.ChatEntity;
import io.brasarel.sdk.types.DB;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

/**
 * DAO for the chats table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatsDao_Impl extends ChatsDao {
  // The database that every query, flow and transaction in this class runs against.
  private final RoomDatabase __db;

  // A DELETE-by-id statement that is reused across calls; __delete acquires it, binds the id and
  // hands it back in a finally block, so it is never left checked out.
  private final SharedSQLiteStatement __preparedStmtOf__delete;

  // Binds all 13 chat columns into one INSERT OR REPLACE. Both save and __insert use it, so
  // writing an entity whose id already exists replaces that whole row instead of failing.
  private final EntityInsertionAdapter<ChatEntity> __insertionAdapterOfChatEntity;

  // Turns the created and updated Date values into Long values for storage, and turns the stored
  // longs back into Dates.
  private final BaseConverters.DateConverter __dateConverter = new BaseConverters.DateConverter();

  // Turns chat type, access type and member access into strings for storage, and back again when
  // reading.
  private final DB.Converter __dbConverter = new DB.Converter();

  public ChatsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOf__delete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chats WHERE id = ?";
        return _query;
      }
    };
    this.__insertionAdapterOfChatEntity = new EntityInsertionAdapter<ChatEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order in this statement fixes the bind indices 1 to 13 used below; adding or
        // moving a column means renumbering every bind call.
        return "INSERT OR REPLACE INTO `chats` (`id`,`channel_id`,`name`,`description`,`type`,`access_type`,`permissions`,`created`,`updated`,`receive_push`,`image`,`users_count`,`recipient_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatEntity value) {
        // The id is a primitive long, so it is bound directly; the nullable fields below bind SQL
        // NULL instead of a value when they are null.
        stmt.bindLong(1, value.getId());
        if (value.getChannelId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getChannelId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        final String _tmp;
        // The enum is converted to a string before binding; if the converter returns null, the
        // column is stored as NULL.
        _tmp = __dbConverter.fromChatType(value.getType());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __dbConverter.fromChatAccessType(value.getAccessType());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        // The entity's access value is written into the permissions column at index 7; when
        // reading, the permissions column goes back into the same constructor slot.
        _tmp_2 = __dbConverter.fromMemberAccess(value.getAccess());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = __dateConverter.to(value.getCreated());
        // Unlike the nullable columns, created and updated are bound with no null check, so the
        // converted Long is unboxed straight into the statement.
        stmt.bindLong(8, _tmp_3);
        final Long _tmp_4;
        _tmp_4 = __dateConverter.to(value.getUpdated());
        stmt.bindLong(9, _tmp_4);
        final int _tmp_5;
        // The boolean is stored as 1 or 0; the reader treats any non-zero value as true.
        _tmp_5 = value.getPushEnabled() ? 1 : 0;
        stmt.bindLong(10, _tmp_5);
        if (value.getImage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImage());
        }
        stmt.bindLong(12, value.getUsersCount());
        if (value.getRecipientId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getRecipientId());
        }
      }
    };
  }

  // Runs a one-shot lookup by id and returns null when no row matches. The cancellation signal
  // lets a cancelled coroutine abort the running query. Because the statement is released in the
  // finally block, each call acquires a fresh one.
  @Override
  public Object getChatById(final long id, final Continuation<? super ChatEntity> continuation) {
    final String _sql = "SELECT * FROM chats WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read is not wrapped in a transaction, since it is a single SELECT.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ChatEntity>() {
      @Override
      public ChatEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final ChatEntity _result;
          if (_cursor.moveToFirst()) {
            // Only the first row is decoded; any further rows the cursor holds are ignored.
            _result = __entityCursorConverter_ChatEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Emits the chat with this id again each time the chats table changes, and emits null while no
  // such row exists.
  @Override
  public Flow<ChatEntity> observeChat(final long id) {
    final String _sql = "SELECT * FROM chats WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    // The query is re-run whenever the "chats" table is invalidated, even when the change touched
    // a different chat row, so the flow can emit the same value more than once.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"chats"}, new Callable<ChatEntity>() {
      @Override
      public ChatEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? __entityCursorConverter_ChatEntity(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when the callable itself is finalized, not after each
      // query, because every re-run of call() reuses the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the whole table ordered by updated, newest first, and emits again on every change to
  // chats.
  @Override
  public Flow<List<ChatEntity>> observeChats() {
    final String _sql = "SELECT * FROM chats ORDER BY updated DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"chats"}, new Callable<List<ChatEntity>>() {
      @Override
      public List<ChatEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is pre-sized from the row count; an empty table yields an empty list, never
          // null.
          final List<ChatEntity> _result = new ArrayList<ChatEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_ChatEntity(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Writes the whole list in one transaction, so if any insert throws, none of the rows are kept.
  // An empty list commits without writing anything.
  @Override
  public Object save(final List<ChatEntity> chats, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfChatEntity.insert(chats);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes the row with the given id; an id with no row deletes nothing and raises no error.
  @Override
  public Object __delete(final long chatId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction starts and released only after
        // endTransaction, so no other caller can rebind it in the meantime.
        final SupportSQLiteStatement _stmt = __preparedStmtOf__delete.acquire();
        _stmt.bindLong(1, chatId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOf__delete.release(_stmt);
        }
      }
    }, continuation);
  }

  // Inserts or replaces one row; updateOne uses this method to write its result.
  @Override
  public Object __insert(final ChatEntity chat, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfChatEntity.insert(chat);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Example: if chat 5 has no row, update receives null; if update then returns an entity, that
  // entity is inserted and creates the row, and if it returns null, nothing is written.
  @Override
  public Object updateOne(final long chatId, final Function1<? super ChatEntity, ChatEntity> update, final Continuation<? super Unit> continuation) {
    // The read and the write share one transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ChatsDao_Impl.super.updateOne(chatId, update, __cont), continuation);
  }

  // Column indexes are looked up by name for each row; getColumnIndexOrThrow throws if the cursor
  // lacks a column, which SELECT * on chats does not.
  private ChatEntity __entityCursorConverter_ChatEntity(@NonNull final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(cursor, "channel_id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
    final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(cursor, "access_type");
    final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
    final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(cursor, "created");
    final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "updated");
    final int _cursorIndexOfReceivePush = CursorUtil.getColumnIndexOrThrow(cursor, "receive_push");
    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
    final int _cursorIndexOfUsersCount = CursorUtil.getColumnIndexOrThrow(cursor, "users_count");
    final int _cursorIndexOfRecipientId = CursorUtil.getColumnIndexOrThrow(cursor, "recipient_id");
    final ChatEntity _entity;
    final long _tmpId;
    _tmpId = cursor.getLong(_cursorIndexOfId);
    final Long _tmpChannelId;
    // Each nullable column is checked with isNull first, so that a NULL value becomes a Java null
    // instead of a default value.
    if (cursor.isNull(_cursorIndexOfChannelId)) {
      _tmpChannelId = null;
    } else {
      _tmpChannelId = cursor.getLong(_cursorIndexOfChannelId);
    }
    final String _tmpName;
    if (cursor.isNull(_cursorIndexOfName)) {
      _tmpName = null;
    } else {
      _tmpName = cursor.getString(_cursorIndexOfName);
    }
    final String _tmpDescription;
    if (cursor.isNull(_cursorIndexOfDescription)) {
      _tmpDescription = null;
    } else {
      _tmpDescription = cursor.getString(_cursorIndexOfDescription);
    }
    final DB.ChatType _tmpType;
    final String _tmp;
    if (cursor.isNull(_cursorIndexOfType)) {
      _tmp = null;
    } else {
      _tmp = cursor.getString(_cursorIndexOfType);
    }
    // A NULL type column passes null to the converter, and the converter decides what enum value,
    // if any, comes back.
    _tmpType = __dbConverter.toChatType(_tmp);
    final DB.ChatAccessType _tmpAccessType;
    final String _tmp_1;
    if (cursor.isNull(_cursorIndexOfAccessType)) {
      _tmp_1 = null;
    } else {
      _tmp_1 = cursor.getString(_cursorIndexOfAccessType);
    }
    _tmpAccessType = __dbConverter.toChatAccessType(_tmp_1);
    final DB.MemberAccess _tmpPermissions;
    final String _tmp_2;
    if (cursor.isNull(_cursorIndexOfPermissions)) {
      _tmp_2 = null;
    } else {
      _tmp_2 = cursor.getString(_cursorIndexOfPermissions);
    }
    _tmpPermissions = __dbConverter.toMemberAccess(_tmp_2);
    final Date _tmpCreated;
    final long _tmp_3;
    _tmp_3 = cursor.getLong(_cursorIndexOfCreated);
    _tmpCreated = __dateConverter.from(_tmp_3);
    final Date _tmpUpdated;
    final long _tmp_4;
    _tmp_4 = cursor.getLong(_cursorIndexOfUpdated);
    _tmpUpdated = __dateConverter.from(_tmp_4);
    final boolean _tmpReceivePush;
    final int _tmp_5;
    _tmp_5 = cursor.getInt(_cursorIndexOfReceivePush);
    // Any non-zero integer becomes true; for example, a stored 2 reads back as true and is later
    // rewritten as 1.
    _tmpReceivePush = _tmp_5 != 0;
    final String _tmpImage;
    if (cursor.isNull(_cursorIndexOfImage)) {
      _tmpImage = null;
    } else {
      _tmpImage = cursor.getString(_cursorIndexOfImage);
    }
    final int _tmpUsersCount;
    _tmpUsersCount = cursor.getInt(_cursorIndexOfUsersCount);
    final Long _tmpRecipientId;
    if (cursor.isNull(_cursorIndexOfRecipientId)) {
      _tmpRecipientId = null;
    } else {
      _tmpRecipientId = cursor.getLong(_cursorIndexOfRecipientId);
    }
    // The arguments must follow the order of the ChatEntity constructor; the permissions value
    // fills the slot that bind reads back through getAccess.
    _entity = new ChatEntity(_tmpId, _tmpChannelId, _tmpName, _tmpDescription, _tmpType, _tmpAccessType, _tmpPermissions, _tmpCreated, _tmpUpdated, _tmpReceivePush, _tmpImage, _tmpUsersCount, _tmpRecipientId);
    return _entity;
  }

  // Returns an empty list, so this DAO declares no extra converter classes; its converters are the
  // two field instances.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
