/*
 * Writes, updates and deletes rows of feed_chat_cross_ref, each of which links a channel id to a
 * chat id. The update and delete statements match on both ids together, so that pair identifies a
 * row. Every method runs one adapter inside its own write transaction through
 * CoroutinesRoom.execute. The list versions handle the whole list in a single transaction, so a
 * failure partway through keeps none of the changes. No method here reads rows back.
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
import io.brasarel.sdk.data.db.tables.FeedChatCrossRef;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * DAO for the feed_chat_cross_ref table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FeedChatsCrossRefDao_Impl extends FeedChatsCrossRefDao {
  // The database that every adapter and transaction in this class uses.
  private final RoomDatabase __db;

  // Inserts a channel–chat pair; if the pair conflicts with an existing key, the old row is
  // replaced instead of the insert failing.
  private final EntityInsertionAdapter<FeedChatCrossRef> __insertionAdapterOfFeedChatCrossRef;

  // Updates rows matched by the pair of ids.
  private final EntityDeletionOrUpdateAdapter<FeedChatCrossRef> __updateAdapterOfFeedChatCrossRef;

  private final EntityDeletionOrUpdateAdapter<FeedChatCrossRef> __deletionAdapterOfFeedChatCrossRef;

  public FeedChatsCrossRefDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeedChatCrossRef = new EntityInsertionAdapter<FeedChatCrossRef>(__db) {
      @Override
      public String createQuery() {
        // Column order sets the bind indices: channel_id is 1 and chat_id is 2.
        return "INSERT OR REPLACE INTO `feed_chat_cross_ref` (`channel_id`,`chat_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedChatCrossRef value) {
        stmt.bindLong(1, value.getChannelId());
        stmt.bindLong(2, value.getChatId());
      }
    };
    this.__updateAdapterOfFeedChatCrossRef = new EntityDeletionOrUpdateAdapter<FeedChatCrossRef>(__db) {
      @Override
      public String createQuery() {
        // The SET values and the WHERE values come from the same entity, so a matching row is
        // rewritten with the values it already has. For example, channel 4 and chat 9 updates only
        // the row 4/9, to 4/9; no match changes nothing. OR ABORT makes a constraint failure abort
        // the statement.
        return "UPDATE OR ABORT `feed_chat_cross_ref` SET `channel_id` = ?,`chat_id` = ? WHERE `channel_id` = ? AND `chat_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedChatCrossRef value) {
        // Indices 1–2 fill the SET clause and 3–4 fill the WHERE clause, which is why the same two
        // getters are called twice.
        stmt.bindLong(1, value.getChannelId());
        stmt.bindLong(2, value.getChatId());
        stmt.bindLong(3, value.getChannelId());
        stmt.bindLong(4, value.getChatId());
      }
    };
    this.__deletionAdapterOfFeedChatCrossRef = new EntityDeletionOrUpdateAdapter<FeedChatCrossRef>(__db) {
      @Override
      public String createQuery() {
        // Deletes exactly the row whose channel and chat ids both match; a pair with no row
        // deletes nothing.
        return "DELETE FROM `feed_chat_cross_ref` WHERE `channel_id` = ? AND `chat_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedChatCrossRef value) {
        stmt.bindLong(1, value.getChannelId());
        stmt.bindLong(2, value.getChatId());
      }
    };
  }

  // Inserts one link in its own write transaction.
  @Override
  public Object insert(final FeedChatCrossRef entity, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFeedChatCrossRef.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts the whole list in one transaction; if any row fails, every earlier insert in the list
  // rolls back.
  @Override
  public Object insert(final List<? extends FeedChatCrossRef> entities, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFeedChatCrossRef.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The adapter's count of affected rows is discarded, so a caller cannot tell whether any row
  // matched.
  @Override
  public Object update(final FeedChatCrossRef entity, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfFeedChatCrossRef.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends FeedChatCrossRef> entities, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the same update once per entity, all inside this one transaction.
          __updateAdapterOfFeedChatCrossRef.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final FeedChatCrossRef entity, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter's count of deleted rows is discarded here as well.
          __deletionAdapterOfFeedChatCrossRef.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes every listed pair in one transaction, so they are all removed or none are.
  @Override
  public Object delete(final List<? extends FeedChatCrossRef> entities, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfFeedChatCrossRef.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns an empty list, so this DAO needs no type converters; every column is a plain long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
