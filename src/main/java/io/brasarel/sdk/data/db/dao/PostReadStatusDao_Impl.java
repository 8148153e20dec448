/*
 * Implements the PostReadStatusDao writes for post_read_status rows, each pairing a post id with a
 * last-opened date. The constructor builds one statement adapter per operation: insert, update and
 * delete. Each suspend method hands an entity or a list to the matching adapter inside
 * CoroutinesRoom.execute. Every call opens its own transaction and marks it successful only after
 * the adapter returns, then ends it in a finally block, so an exception on any row rolls the whole
 * call back. The date goes through a DateConverter held by the instance.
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
import io.brasarel.sdk.data.db.tables.PostReadStatusTable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * DAO for the post_read_status table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PostReadStatusDao_Impl extends PostReadStatusDao {
  // The database every adapter is bound to, and whose transactions the write methods begin and
  // end.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PostReadStatusTable> __insertionAdapterOfPostReadStatusTable;

  private final EntityDeletionOrUpdateAdapter<PostReadStatusTable> __updateAdapterOfPostReadStatusTable;

  private final EntityDeletionOrUpdateAdapter<PostReadStatusTable> __deletionAdapterOfPostReadStatusTable;

  // Turns each entity's last-opened Date into the Long bound to the last_opened column. The same
  // instance serves the insert adapter and the update adapter.
  private final BaseConverters.DateConverter __dateConverter = new BaseConverters.DateConverter();

  public PostReadStatusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The REPLACE conflict clause makes insert an upsert: a row that breaks a unique constraint is
    // removed and the new row is written, instead of the call failing.
    this.__insertionAdapterOfPostReadStatusTable = new EntityInsertionAdapter<PostReadStatusTable>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `post_read_status` (`post_id`,`last_opened`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PostReadStatusTable value) {
        // Placeholder 1 takes the post id and placeholder 2 the converted date, in the column
        // order that createQuery lists.
        stmt.bindLong(1, value.getPostId());
        final Long _tmp;
        _tmp = __dateConverter.to(value.getLastOpened());
        stmt.bindLong(2, _tmp);
      }
    };
    // ABORT makes a constraint conflict throw, so the surrounding transaction ends without being
    // marked successful and the update is rolled back.
    this.__updateAdapterOfPostReadStatusTable = new EntityDeletionOrUpdateAdapter<PostReadStatusTable>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `post_read_status` SET `post_id` = ?,`last_opened` = ? WHERE `post_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PostReadStatusTable value) {
        // The post id is bound both as the new post_id and, at placeholder 3, as the WHERE key, so
        // an update never moves a row to another id. An entity whose id has no row changes nothing
        // and raises no error.
        stmt.bindLong(1, value.getPostId());
        final Long _tmp;
        _tmp = __dateConverter.to(value.getLastOpened());
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getPostId());
      }
    };
    // Deletes match on post_id alone, so only the entity's id matters here. An id with no row
    // deletes nothing.
    this.__deletionAdapterOfPostReadStatusTable = new EntityDeletionOrUpdateAdapter<PostReadStatusTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `post_read_status` WHERE `post_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PostReadStatusTable value) {
        stmt.bindLong(1, value.getPostId());
      }
    };
  }

  // Inserts one entity. setTransactionSuccessful is reached only when the adapter call returns, so
  // a thrown error leaves the transaction to roll back when endTransaction runs.
  @Override
  public Object insert(final PostReadStatusTable entity, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPostReadStatusTable.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts the whole list in one transaction. With three entities where the third fails, none of
  // the three is kept; an empty list commits a transaction that writes nothing.
  @Override
  public Object insert(final List<? extends PostReadStatusTable> entities, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPostReadStatusTable.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // handle runs the UPDATE for one entity. The count of changed rows it yields is not used, so a
  // missing row passes silently.
  @Override
  public Object update(final PostReadStatusTable entity, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfPostReadStatusTable.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // handleMultiple runs the UPDATE once per entity, all inside this single transaction.
  @Override
  public Object update(final List<? extends PostReadStatusTable> entities, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfPostReadStatusTable.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes the row keyed by the entity's post id; the date plays no part in the match.
  @Override
  public Object delete(final PostReadStatusTable entity, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfPostReadStatusTable.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // handleMultiple deletes once per entity in one transaction, so either every listed row goes or,
  // on failure, none does.
  @Override
  public Object delete(final List<? extends PostReadStatusTable> entities, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfPostReadStatusTable.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns no classes, because the only converter used here is created by this instance itself.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
