/*
 * Manages feed_h_story_post_cross_ref rows, each of which links a story id to a post id and
 * records a position. Rows are identified by the (story_id, post_id) pair, while position is an
 * ordinary column that only insert and update write. Each single or list insert, update and delete
 * runs one adapter inside its own write transaction. A reusable statement removes all links of one
 * story at once. replaceStoryPostsRefs runs the parent class's implementation inside
 * withTransaction, so all of its steps commit together or not at all.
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
import io.brasarel.sdk.data.db.tables.FeedHStoryPostCrossRef;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * DAO for the feed_h_story_post_cross_ref table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FeedHStoryPostCrossRefDao_Impl extends FeedHStoryPostCrossRefDao {
  // The database that every adapter, statement and transaction in this class uses.
  private final RoomDatabase __db;

  // Inserts a story–post link together with its position; an existing link with the same key is
  // replaced, which overwrites its position.
  private final EntityInsertionAdapter<FeedHStoryPostCrossRef> __insertionAdapterOfFeedHStoryPostCrossRef;

  private final EntityDeletionOrUpdateAdapter<FeedHStoryPostCrossRef> __updateAdapterOfFeedHStoryPostCrossRef;

  // Deletes rows by the story–post pair and ignores position.
  private final EntityDeletionOrUpdateAdapter<FeedHStoryPostCrossRef> __deletionAdapterOfFeedHStoryPostCrossRef;

  // A reusable DELETE that removes every link for one story_id; it is acquired and released around
  // each call of deleteAllByStoryId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByStoryId;

  public FeedHStoryPostCrossRefDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeedHStoryPostCrossRef = new EntityInsertionAdapter<FeedHStoryPostCrossRef>(__db) {
      @Override
      public String createQuery() {
        // Bind indices follow this column list: story_id 1, post_id 2, position 3.
        return "INSERT OR REPLACE INTO `feed_h_story_post_cross_ref` (`story_id`,`post_id`,`position`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedHStoryPostCrossRef value) {
        stmt.bindLong(1, value.getStoryId());
        stmt.bindLong(2, value.getPostId());
        stmt.bindLong(3, value.getPosition());
      }
    };
    this.__updateAdapterOfFeedHStoryPostCrossRef = new EntityDeletionOrUpdateAdapter<FeedHStoryPostCrossRef>(__db) {
      @Override
      public String createQuery() {
        // The key columns are set to the values the WHERE clause matches, so position is the only
        // value that can actually change. For example, story 7, post 3, position 2 sets position 2
        // on the row 7/3.
        return "UPDATE OR ABORT `feed_h_story_post_cross_ref` SET `story_id` = ?,`post_id` = ?,`position` = ? WHERE `story_id` = ? AND `post_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedHStoryPostCrossRef value) {
        // Indices 1–3 fill the SET clause and 4–5 fill the WHERE clause, so the key getters are
        // called twice.
        stmt.bindLong(1, value.getStoryId());
        stmt.bindLong(2, value.getPostId());
        stmt.bindLong(3, value.getPosition());
        stmt.bindLong(4, value.getStoryId());
        stmt.bindLong(5, value.getPostId());
      }
    };
    this.__deletionAdapterOfFeedHStoryPostCrossRef = new EntityDeletionOrUpdateAdapter<FeedHStoryPostCrossRef>(__db) {
      @Override
      public String createQuery() {
        // Position plays no part in matching, so deleting story 7, post 3 removes that link
        // whatever its position is.
        return "DELETE FROM `feed_h_story_post_cross_ref` WHERE `story_id` = ? AND `post_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedHStoryPostCrossRef value) {
        stmt.bindLong(1, value.getStoryId());
        stmt.bindLong(2, value.getPostId());
      }
    };
    this.__preparedStmtOfDeleteAllByStoryId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on story_id alone, so every post linked to the story is removed in one
        // statement.
        final String _query = "DELETE FROM feed_h_story_post_cross_ref WHERE story_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final FeedHStoryPostCrossRef entity, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFeedHStoryPostCrossRef.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts the whole list in one transaction; a failure on any row rolls back the rows already
  // inserted.
  @Override
  public Object insert(final List<? extends FeedHStoryPostCrossRef> entities, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFeedHStoryPostCrossRef.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final FeedHStoryPostCrossRef entity, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfFeedHStoryPostCrossRef.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // handleMultiple applies the update to each entity in turn, all inside this one transaction.
  @Override
  public Object update(final List<? extends FeedHStoryPostCrossRef> entities, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfFeedHStoryPostCrossRef.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final FeedHStoryPostCrossRef entity, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfFeedHStoryPostCrossRef.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes every listed link in one transaction; a link with no row simply deletes nothing.
  @Override
  public Object delete(final List<? extends FeedHStoryPostCrossRef> entities, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfFeedHStoryPostCrossRef.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Any DAO calls made by the parent's implementation run inside the transaction opened here, so
  // an exception at any step rolls back everything that implementation did.
  @Override
  public Object replaceStoryPostsRefs(final List<FeedHStoryPostCrossRef> refs, final Continuation<? super Unit> continuation) {
    // The deletes and the insert share one transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> FeedHStoryPostCrossRefDao_Impl.super.replaceStoryPostsRefs(refs, __cont), continuation);
  }

  // Removes all links for storyId; an id with no links deletes nothing and raises no error.
  @Override
  public Object deleteAllByStoryId(final long storyId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and released only after it ends,
        // so no other caller can rebind it while it is in use.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByStoryId.acquire();
        _stmt.bindLong(1, storyId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllByStoryId.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns an empty list, so this DAO needs no type converters; every column is a plain long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
