/*
 * Carries out the insert, update and delete calls for chat_user_info rows on a RoomDatabase. Three
 * adapters made in the constructor each hold one statement and a binder that copies an entity's
 * columns into it. Every public method runs its adapter inside its own transaction through
 * CoroutinesRoom and suspends the caller until the write ends. The single and list forms share an
 * adapter, so a list is written in one transaction and a failure on any entity rolls the whole
 * list back.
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
import io.brasarel.sdk.data.db.tables.ChatUserInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * DAO for the chat_user_info table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserInfoDao_Impl extends UserInfoDao {
  private final RoomDatabase __db;

  // Its INSERT OR REPLACE means inserting a row whose key already exists removes the old row and
  // writes the new one.
  private final EntityInsertionAdapter<ChatUserInfo> __insertionAdapterOfChatUserInfo;

  // Matches by id and uses OR ABORT, so a constraint violation fails the statement and, through
  // the thrown exception, the surrounding transaction; an id with no row changes nothing.
  private final EntityDeletionOrUpdateAdapter<ChatUserInfo> __updateAdapterOfChatUserInfo;

  private final EntityDeletionOrUpdateAdapter<ChatUserInfo> __deletionAdapterOfChatUserInfo;

  public UserInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatUserInfo = new EntityInsertionAdapter<ChatUserInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `chat_user_info` (`id`,`user_id`,`user_name`,`user_avatar`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatUserInfo value) {
        stmt.bindLong(1, value.getId());
        // userId is bound as a plain long, while name and avatar may be NULL.
        stmt.bindLong(2, value.getUserId());
        if (value.getUserName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserName());
        }
        if (value.getUserAvatar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserAvatar());
        }
      }
    };
    this.__updateAdapterOfChatUserInfo = new EntityDeletionOrUpdateAdapter<ChatUserInfo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `chat_user_info` SET `id` = ?,`user_id` = ?,`user_name` = ?,`user_avatar` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatUserInfo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        if (value.getUserName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserName());
        }
        if (value.getUserAvatar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserAvatar());
        }
        // The id is bound again for the WHERE clause, so SET id writes back the same value and an
        // update cannot move a row to another id.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__deletionAdapterOfChatUserInfo = new EntityDeletionOrUpdateAdapter<ChatUserInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `chat_user_info` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatUserInfo value) {
        // Only the id is used, so the entity's other fields need not match the stored row; a
        // missing id deletes nothing.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public Object insert(final ChatUserInfo entity, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful runs only if the write did not throw; otherwise endTransaction
        // rolls it back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfChatUserInfo.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends ChatUserInfo> entities, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each entity is inserted in order inside one transaction, so two entities with the same
          // key leave the last one stored, and an empty list writes nothing.
          __insertionAdapterOfChatUserInfo.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final ChatUserInfo entity, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The changed-row count that handle returns is dropped, so the call ends the same way
          // whether or not a row matched.
          __updateAdapterOfChatUserInfo.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends ChatUserInfo> entities, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the update for each entity in turn; a failure on any of them rolls back the ones
          // before it.
          __updateAdapterOfChatUserInfo.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final ChatUserInfo entity, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfChatUserInfo.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<? extends ChatUserInfo> entities, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Deletes by each entity's id in one transaction, so a failure partway leaves all rows
          // in place.
          __deletionAdapterOfChatUserInfo.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty because this class uses no type converters.
    return Collections.emptyList();
  }
}
