/*
 * Writes ChatTable rows to app_chats through Room. The constructor prepares four SQL pieces once:
 * an insert that replaces conflicting rows, an update and a delete keyed on chat_id, and a delete
 * of every row. Each public method runs one of them inside its own write transaction as a Kotlin
 * suspend call. ChatTable values pass through DateConverter for dates and ChatTable.Converter for
 * the chat enums before binding, and nothing in this class reads rows back.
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
import io.brasarel.sdk.data.db.tables.ChatTable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * DAO for the app_chats table, the chats promoted in the feed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppChatsDao_Impl extends AppChatsDao {
  // The database every adapter and transaction here runs against; it is set once in the
  // constructor.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChatTable> __insertionAdapterOfChatTable;

  private final EntityDeletionOrUpdateAdapter<ChatTable> __updateAdapterOfChatTable;

  private final EntityDeletionOrUpdateAdapter<ChatTable> __deletionAdapterOfChatTable;

  // The reused DELETE FROM app_chats statement; deleteAll acquires it and has to release it after
  // use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Turns a Date into epoch milliseconds for the created and updated columns, e.g. Date(1500)
  // binds 1500.
  private final BaseConverters.DateConverter __dateConverter = new BaseConverters.DateConverter();

  // Maps type, accessType and access to their stored strings; a null string binds SQL NULL.
  private final ChatTable.Converter __chatConverter = new ChatTable.Converter();

  // Builds the adapters against the given database; none of them touches the database until a
  // method runs.
  public AppChatsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatTable = new EntityInsertionAdapter<ChatTable>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes insert an upsert: a row that clashes on a unique or primary key is
        // deleted and the new row written in its place, so re-inserting a chat whose key already
        // exists overwrites every column.
        return "INSERT OR REPLACE INTO `app_chats` (`chat_id`,`channel_id`,`title`,`description`,`type`,`access_type`,`access`,`created`,`updated`,`receive_push`,`image`,`user_count`,`recipient_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatTable value) {
        // Placeholders bind in the order of the column list above, 1 = chat_id through 13 =
        // recipient_id; reordering one side without the other shifts every value.
        stmt.bindLong(1, value.getChatId());
        // Nullable columns bind SQL NULL when the property is null, since bindLong and bindString
        // take no null.
        if (value.getChannelId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getChannelId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        final String _tmp;
        _tmp = __chatConverter.typeToDb(value.getType());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __chatConverter.accessTypeToDb(value.getAccessType());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __chatConverter.accessToDb(value.getAccess());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = __dateConverter.to(value.getCreated());
        stmt.bindLong(8, _tmp_3);
        final Long _tmp_4;
        _tmp_4 = __dateConverter.to(value.getUpdated());
        stmt.bindLong(9, _tmp_4);
        final int _tmp_5;
        // SQLite has no boolean type, so receivePush is stored as 1 for true and 0 for false.
        _tmp_5 = value.getReceivePush() ? 1 : 0;
        stmt.bindLong(10, _tmp_5);
        if (value.getImage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImage());
        }
        stmt.bindLong(12, value.getUserCount());
        if (value.getRecipientId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getRecipientId());
        }
      }
    };
    this.__updateAdapterOfChatTable = new EntityDeletionOrUpdateAdapter<ChatTable>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint violation cancels this statement and throws, and the surrounding
        // transaction then rolls back.
        return "UPDATE OR ABORT `app_chats` SET `chat_id` = ?,`channel_id` = ?,`title` = ?,`description` = ?,`type` = ?,`access_type` = ?,`access` = ?,`created` = ?,`updated` = ?,`receive_push` = ?,`image` = ?,`user_count` = ?,`recipient_id` = ? WHERE `chat_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatTable value) {
        // Binds the same thirteen columns in the same order as the insert adapter; only parameter
        // 14 is new.
        stmt.bindLong(1, value.getChatId());
        if (value.getChannelId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getChannelId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        final String _tmp;
        _tmp = __chatConverter.typeToDb(value.getType());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __chatConverter.accessTypeToDb(value.getAccessType());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __chatConverter.accessToDb(value.getAccess());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = __dateConverter.to(value.getCreated());
        stmt.bindLong(8, _tmp_3);
        final Long _tmp_4;
        _tmp_4 = __dateConverter.to(value.getUpdated());
        stmt.bindLong(9, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getReceivePush() ? 1 : 0;
        stmt.bindLong(10, _tmp_5);
        if (value.getImage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImage());
        }
        stmt.bindLong(12, value.getUserCount());
        if (value.getRecipientId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getRecipientId());
        }
        // Parameter 14 fills the WHERE clause with the entity's own chat_id, so the row matched is
        // the one with that id, and SET chat_id writes the same value back; a chat with no stored
        // row changes nothing.
        stmt.bindLong(14, value.getChatId());
      }
    };
    this.__deletionAdapterOfChatTable = new EntityDeletionOrUpdateAdapter<ChatTable>(__db) {
      @Override
      public String createQuery() {
        // Deletion needs only the key; an entity whose chat_id has no row deletes nothing.
        return "DELETE FROM `app_chats` WHERE `chat_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatTable value) {
        stmt.bindLong(1, value.getChatId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, this clears every row of app_chats.
        final String _query = "DELETE FROM app_chats";
        return _query;
      }
    };
  }

  // Seen from Kotlin this is a suspend function: CoroutinesRoom.execute runs the callable with the
  // in-transaction flag set and resumes the caller with its Unit result, or with the exception it
  // throws.
  @Override
  public Object insert(final ChatTable entity, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the insert back, so a failure leaves the table as it was.
        __db.beginTransaction();
        try {
          __insertionAdapterOfChatTable.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends ChatTable> entities, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfChatTable.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final ChatTable entity, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the count of rows changed, which is dropped here, so callers cannot
          // tell a missing row from an updated one.
          __updateAdapterOfChatTable.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends ChatTable> entities, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the update once per entity inside this one transaction, so either
          // all updates land or none do.
          __updateAdapterOfChatTable.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final ChatTable entity, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // As with update, the deleted-row count is not passed on.
          __deletionAdapterOfChatTable.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<? extends ChatTable> entities, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Every entity's delete shares this transaction, and each one is matched by its chat_id
          // alone.
          __deletionAdapterOfChatTable.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction opens and released in finally,
        // so it is handed back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, which goes unused here.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Lists converter classes the database must be handed from outside; both converters used here
  // are created by this class with new, so none are required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
