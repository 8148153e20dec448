/*
 * Implements the story and post DAO on one RoomDatabase. The constructor builds the insertion
 * adapters and shared statements once, and the suspend methods reuse them through
 * CoroutinesRoom.execute. Flow methods keep one acquired query for the life of the Flow and re-run
 * it whenever a watched table changes. Post reads first convert each posts row with a single
 * cursor converter. They then fill three LongSparseArrays keyed by post id and pair the results
 * into PostEntity objects. The open @Transaction methods of the abstract class are wrapped in
 * withTransaction, so the writes they chain commit or roll back together.
 */
package io.brasarel.sdk.data.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.brasarel.sdk.data.db.BaseConverters;
import io.brasarel.sdk.data.db.dto.PostEntity;
import io.brasarel.sdk.data.db.tables.PostReadStatusTable;
import io.brasarel.sdk.data.db.tables.PostTable;
import io.brasarel.sdk.data.db.tables.PostTableContent;
import io.brasarel.sdk.data.db.tables.ReactionsTable;
import io.brasarel.sdk.data.db.tables.stories.StoryTable;
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * DAO for the stories table and the posts of each story. Every write runs in its own transaction;
 * post reads load the reactions, translation and read status of the posts with batched IN queries.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StoriesDao_Impl extends StoriesDao {
  // The database every adapter and shared statement is built on. The relation fetchers query it
  // inside the transaction that the calling read has already begun.
  private final RoomDatabase __db;

  // A DELETE compiled once and reused: acquire hands out the statement and release gives it back
  // for the next call.
  private final SharedSQLiteStatement __preparedStmtOf__clearStories;

  // Kept apart from the stories delete. clear runs both of them inside one outer transaction.
  private final SharedSQLiteStatement __preparedStmtOf__clearPosts;

  // Upsert adapter for posts. Its INSERT OR REPLACE is built once, and each entity in a list is
  // bound and executed as one row.
  private final EntityInsertionAdapter<PostTable> __insertionAdapterOfPostTable;

  private final EntityInsertionAdapter<StoryTable> __insertionAdapterOfStoryTable;

  private final EntityInsertionAdapter<ReactionsTable> __insertionAdapterOfReactionsTable;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCommentsCount;

  private final SharedSQLiteStatement __preparedStmtOfIncreateCommentsCount;

  // Dates in posts, stories and read status are stored as the Long this converter returns, and
  // read back through from.
  private final BaseConverters.DateConverter __dateConverter = new BaseConverters.DateConverter();

  // Converts the post's comment list to and from the text in the comments column.
  private final PostTable.PostComment.Converter __postCommentConverter = new PostTable.PostComment.Converter();

  // Converts the post content to and from the text in the content column.
  private final PostTableContent.Converter __contentConverter = new PostTableContent.Converter();

  private final ReactionsTable.Reaction.Converter __reactionConverter = new ReactionsTable.Reaction.Converter();

  // Used only when reading translations rows: turns the fields text back into a Fields object.
  private final TranslationEntity.Fields.Converter __translationFieldsConverter = new TranslationEntity.Fields.Converter();

  private final TranslationEntity.Type.Converter __translationTypeConverter = new TranslationEntity.Type.Converter();

  // Builds each adapter and shared statement once for the life of this DAO. The methods below only
  // acquire, bind and release them.
  public StoriesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOf__clearStories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM stories";
        return _query;
      }
    };
    this.__preparedStmtOf__clearPosts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM posts";
        return _query;
      }
    };
    this.__insertionAdapterOfPostTable = new EntityInsertionAdapter<PostTable>(__db) {
      @Override
      public String createQuery() {
        // Twenty-one placeholders, one per listed column. The bind below fills them in the same
        // order, so adding a column means changing the list, the placeholders and the bind
        // together.
        return "INSERT OR REPLACE INTO `posts` (`id`,`position`,`channel`,`created_at`,`updated_at`,`published_at`,`headline`,`content`,`comments`,`comments_count`,`locale`,`version`,`options_show_author`,`options_show_comments`,`options_show_reactions`,`story_id`,`story_name`,`author_id`,`author_email`,`author_name`,`author_image`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PostTable value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPosition());
        stmt.bindLong(3, value.getChannel());
        // The three dates are bound as the longs the converter returns, in the order created,
        // updated, published.
        final Long _tmp;
        _tmp = __dateConverter.to(value.getCreatedAt());
        stmt.bindLong(4, _tmp);
        final Long _tmp_1;
        _tmp_1 = __dateConverter.to(value.getUpdatedAt());
        stmt.bindLong(5, _tmp_1);
        final Long _tmp_2;
        _tmp_2 = __dateConverter.to(value.getPublishedAt());
        stmt.bindLong(6, _tmp_2);
        if (value.getHeadline() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHeadline());
        }
        final String _tmp_3;
        // Content and comments are turned into text by their converters, and a null result binds
        // SQL NULL.
        _tmp_3 = __contentConverter.to(value.getContent());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __postCommentConverter.to(value.getComments());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        stmt.bindLong(10, value.getCommentsCount());
        if (value.getLocale() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocale());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVersion());
        }
        // The three Options flags are stored as integers, 1 for true and 0 for false.
        final PostTable.Options _tmpOptions = value.getOptions();
        final int _tmp_5;
        _tmp_5 = _tmpOptions.getShowAuthor() ? 1 : 0;
        stmt.bindLong(13, _tmp_5);
        final int _tmp_6;
        _tmp_6 = _tmpOptions.getShowComments() ? 1 : 0;
        stmt.bindLong(14, _tmp_6);
        final int _tmp_7;
        _tmp_7 = _tmpOptions.getShowReactions() ? 1 : 0;
        stmt.bindLong(15, _tmp_7);
        // Story id and name go into story_id and story_name. observePosts later filters on
        // story_id.
        final PostTable.Story _tmpStory = value.getStory();
        stmt.bindLong(16, _tmpStory.getId());
        if (_tmpStory.getName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmpStory.getName());
        }
        final PostTable.Author _tmpAuthor = value.getAuthor();
        // A post without an author binds NULL to all four author columns, and the post reader
        // turns that row back into a null Author.
        if (_tmpAuthor != null) {
          stmt.bindLong(18, _tmpAuthor.getId());
          if (_tmpAuthor.getEmail() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpAuthor.getEmail());
          }
          if (_tmpAuthor.getName() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpAuthor.getName());
          }
          if (_tmpAuthor.getImage() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpAuthor.getImage());
          }
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
      }
    };
    this.__insertionAdapterOfStoryTable = new EntityInsertionAdapter<StoryTable>(__db) {
      @Override
      public String createQuery() {
        // Sixteen placeholders in column order, with the image fields last.
        return "INSERT OR REPLACE INTO `stories` (`id`,`channel_id`,`title`,`subtitle`,`published`,`created`,`updated`,`position`,`in_news_feed`,`in_mix_tab`,`in_mix_tab2`,`allow_to_editor_limited`,`is_read_only`,`image_width`,`image_height`,`image_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoryTable value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getChannelId());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubtitle());
        }
        final int _tmp;
        // Each boolean becomes 1 or 0, and the two dates are bound as longs from the converter.
        _tmp = value.getPublished() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final Long _tmp_1;
        _tmp_1 = __dateConverter.to(value.getCreated());
        stmt.bindLong(6, _tmp_1);
        final Long _tmp_2;
        _tmp_2 = __dateConverter.to(value.getUpdated());
        stmt.bindLong(7, _tmp_2);
        stmt.bindLong(8, value.getPosition());
        final int _tmp_3;
        _tmp_3 = value.getIncludeInNewsFeed() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getIncludeInMixTab() ? 1 : 0;
        stmt.bindLong(10, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getIncludeInMixTab2() ? 1 : 0;
        stmt.bindLong(11, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getAllowAccessToEditorLimited() ? 1 : 0;
        stmt.bindLong(12, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isReadOnly() ? 1 : 0;
        stmt.bindLong(13, _tmp_7);
        final StoryTable.Image _tmpImage = value.getImage();
        // With no image, width, height and url are all bound NULL, which the story reader maps
        // back to a null Image.
        if (_tmpImage != null) {
          stmt.bindLong(14, _tmpImage.getWidth());
          stmt.bindLong(15, _tmpImage.getHeight());
          if (_tmpImage.getUrl() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpImage.getUrl());
          }
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
      }
    };
    this.__insertionAdapterOfReactionsTable = new EntityInsertionAdapter<ReactionsTable>(__db) {
      @Override
      public String createQuery() {
        // Uses the same SQL as the reactions adapter of ReactionsDao_Impl, so rows saved through
        // either DAO read back the same way.
        return "INSERT OR REPLACE INTO `reactions` (`postId`,`reactions_like`,`reactions_love`,`reactions_haha`,`reactions_wow`,`reactions_sad`,`reactions_angry`,`reactions_own`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReactionsTable value) {
        stmt.bindLong(1, value.getPostId());
        final ReactionsTable.Reactions _tmpReactions = value.getReactions();
        if (_tmpReactions != null) {
          stmt.bindLong(2, _tmpReactions.getLike());
          stmt.bindLong(3, _tmpReactions.getLove());
          stmt.bindLong(4, _tmpReactions.getHaha());
          stmt.bindLong(5, _tmpReactions.getWow());
          stmt.bindLong(6, _tmpReactions.getSad());
          stmt.bindLong(7, _tmpReactions.getAngry());
          final String _tmp;
          // The own reaction is converted only when present; otherwise column 8 gets NULL.
          _tmp = _tmpReactions.getOwn() == null ? null : __reactionConverter.to(_tmpReactions.getOwn());
          if (_tmp == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmp);
          }
        } else {
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
        }
      }
    };
    this.__preparedStmtOfUpdateCommentsCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new count and placeholder 2 the post id, and updateCommentsCount
        // binds them in that order.
        final String _query = "UPDATE posts SET comments_count = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfIncreateCommentsCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite computes the increment from the stored value, so the caller needs no prior read;
        // only the post id is bound.
        final String _query = "UPDATE posts SET comments_count = comments_count + 1 WHERE id = ?";
        return _query;
      }
    };
  }

  // Deletes every stories row. The shared statement is acquired before the transaction and
  // released in the finally block after it ends, so it goes back even when the delete throws.
  @Override
  public Object __clearStories(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOf__clearStories.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOf__clearStories.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes every posts row, with the same acquire and release order as __clearStories.
  @Override
  public Object __clearPosts(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOf__clearPosts.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOf__clearPosts.release(_stmt);
        }
      }
    }, continuation);
  }

  // Runs the abstract class's clear, which calls __clearStories and then __clearPosts. Each of
  // those begins its own transaction, which nests inside the withTransaction one, so neither table
  // stays emptied unless both deletes succeed.
  @Override
  public Object clear(final Continuation<? super Unit> continuation) {
    // Both deletes share one transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> StoriesDao_Impl.super.clear(__cont), continuation);
  }

  // Loads one post together with its reactions, translation and read status, or returns null when
  // the id has no row.
  @Override
  public Object getPost(final long postId, final Continuation<? super PostEntity> continuation) {
    final String _sql = "SELECT * FROM posts WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, postId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // true runs the callable as a transaction. The explicit transaction below keeps the post query
    // and its three relation queries on one view of the data.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<PostEntity>() {
      @Override
      public PostEntity call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
          try {
            final List<PostTable> _posts = new ArrayList<PostTable>(_cursor.getCount());
            final LongSparseArray<ReactionsTable> _collectionReactions = new LongSparseArray<ReactionsTable>();
            final LongSparseArray<TranslationEntity> _collectionTranslations = new LongSparseArray<TranslationEntity>();
            final LongSparseArray<PostReadStatusTable> _collectionPostReadStatus = new LongSparseArray<PostReadStatusTable>();
            // First pass: the posts are read and their ids collected, so each relation is loaded with one
            // IN query for the whole result.
            while (_cursor.moveToNext()) {
              final PostTable _post = __entityCursorConverter_PostTable(_cursor);
              _posts.add(_post);
              _collectionReactions.put(_post.getId(), null);
              _collectionTranslations.put(_post.getId(), null);
              _collectionPostReadStatus.put(_post.getId(), null);
            }
            // The three fetchers run only after the cursor has been read to the end. Each sends
            // its own IN query inside the same transaction.
            __fetchRelationshipreactionsAsioBrasarelSdkDataDbTablesReactionsTable(_collectionReactions);
            __fetchRelationshiptranslationsAsioBrasarelSdkDataDbTablesTranslationsTranslationEntity(_collectionTranslations);
            __fetchRelationshippostReadStatusAsioBrasarelSdkDataDbTablesPostReadStatusTable(_collectionPostReadStatus);
            final List<PostEntity> _list = new ArrayList<PostEntity>(_posts.size());
            for (PostTable _post : _posts) {
              // Pairs each post with its entries by id. get returns null where a fetcher found no
              // row, and PostEntity receives that null for the relation.
              _list.add(new PostEntity(_post, _collectionReactions.get(_post.getId()), _collectionTranslations.get(_post.getId()), _collectionPostReadStatus.get(_post.getId())));
            }
            // LIMIT 1 gives at most one post, so the list holds zero or one entries, and zero
            // becomes null.
            final PostEntity _result = _list.isEmpty() ? null : _list.get(0);
            // The transaction is marked successful only after all four queries finish. An
            // exception before this line ends it unmarked.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // The statement is released in finally, because getPost uses it once.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Upserts posts in one transaction. When called from saveStoryItems or saveStoriesWithPosts,
  // this transaction nests inside theirs.
  @Override
  public Object savePosts(final List<PostTable> posts, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPostTable.insert(posts);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Upserts stories in its own transaction, which nests inside the outer one when
  // saveStoriesWithPosts calls it.
  @Override
  public Object __saveStories(final List<StoryTable> stories, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfStoryTable.insert(stories);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Upserts reactions rows through the reactions adapter. Like the other save helpers, its
  // transaction nests inside a caller's.
  @Override
  public Object __saveReactions(final List<ReactionsTable> reactions, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfReactionsTable.insert(reactions);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns every story of every channel, ordered by position, because this query has no channel
  // filter. The statement is released in finally after the one read.
  @Override
  public Object getStories(final Continuation<? super List<StoryTable>> continuation) {
    final String _sql = "SELECT * FROM stories ORDER BY position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a single SELECT needs no transaction. The cancellation signal lets a cancelled
    // coroutine abort it.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StoryTable>>() {
      @Override
      public List<StoryTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final List<StoryTable> _result = new ArrayList<StoryTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_StoryTable(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Each emission runs the posts query and the three relation fetches inside one transaction, so a
  // post and its relations come from the same state.
  @Override
  public Flow<List<PostEntity>> observePosts(final long storyId) {
    final String _sql = "SELECT * FROM posts WHERE story_id = ? ORDER BY position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, storyId);
    // The relation tables are observed too, so a new reaction re-emits the posts.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"reactions","translations","post_read_status","posts"}, new Callable<List<PostEntity>>() {
      @Override
      public List<PostEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<PostTable> _posts = new ArrayList<PostTable>(_cursor.getCount());
            final LongSparseArray<ReactionsTable> _collectionReactions = new LongSparseArray<ReactionsTable>();
            final LongSparseArray<TranslationEntity> _collectionTranslations = new LongSparseArray<TranslationEntity>();
            final LongSparseArray<PostReadStatusTable> _collectionPostReadStatus = new LongSparseArray<PostReadStatusTable>();
            // First pass: the posts are read and their ids collected, so each relation is loaded with one
            // IN query for the whole result.
            while (_cursor.moveToNext()) {
              final PostTable _post = __entityCursorConverter_PostTable(_cursor);
              _posts.add(_post);
              _collectionReactions.put(_post.getId(), null);
              _collectionTranslations.put(_post.getId(), null);
              _collectionPostReadStatus.put(_post.getId(), null);
            }
            __fetchRelationshipreactionsAsioBrasarelSdkDataDbTablesReactionsTable(_collectionReactions);
            __fetchRelationshiptranslationsAsioBrasarelSdkDataDbTablesTranslationsTranslationEntity(_collectionTranslations);
            __fetchRelationshippostReadStatusAsioBrasarelSdkDataDbTablesPostReadStatusTable(_collectionPostReadStatus);
            final List<PostEntity> _list = new ArrayList<PostEntity>(_posts.size());
            for (PostTable _post : _posts) {
              _list.add(new PostEntity(_post, _collectionReactions.get(_post.getId()), _collectionTranslations.get(_post.getId()), _collectionPostReadStatus.get(_post.getId())));
            }
            // A story with no posts emits an empty list, not null.
            final List<PostEntity> _result = _list;
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed here; the statement stays alive for later emissions.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The one statement of this Flow is released when the Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits a channel's stories in position order and re-emits after any write to stories. A channel
  // with no stories gives an empty list.
  @Override
  public Flow<List<StoryTable>> observeStories(final long channelId) {
    final String _sql = "SELECT * FROM stories WHERE channel_id = ? ORDER BY position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, channelId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"stories"}, new Callable<List<StoryTable>>() {
      @Override
      public List<StoryTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<StoryTable> _result = new ArrayList<StoryTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_StoryTable(_cursor));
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

  // Emits the story matching both the channel and the id, or null. A story id stored under another
  // channel therefore gives null.
  @Override
  public Flow<StoryTable> observeStory(final long channelId, final long storyId) {
    final String _sql = "SELECT * FROM stories WHERE channel_id = ? AND id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, channelId);
    _statement.bindLong(2, storyId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"stories"}, new Callable<StoryTable>() {
      @Override
      public StoryTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final StoryTable _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_StoryTable(_cursor);
          } else {
            _result = null;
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

  @Override
  public Object getTotalStoryItems(final long channelId, final long storyId, final Continuation<? super Integer> continuation) {
    final String _sql = "SELECT COUNT(*) FROM posts WHERE channel = ? AND story_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, channelId);
    _statement.bindLong(2, storyId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a single COUNT needs no transaction. The statement is released in finally once the
    // value is read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final Integer _result;
          // COUNT(*) returns exactly one non-null row even when nothing matches, so an empty story
          // gives 0. For example, 25 stored posts of the story give 25.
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
          _statement.release();
        }
      }
    }, continuation);
  }

  // Runs the abstract class's method, which writes posts and then reactions. Both writes nest
  // inside one withTransaction, so a failed reactions insert also discards the posts.
  @Override
  public Object saveStoryItems(final List<PostTable> posts, final List<ReactionsTable> reactions, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> StoriesDao_Impl.super.saveStoryItems(posts, reactions, __cont), continuation);
  }

  // Writes stories, posts and reactions in that order inside one withTransaction, so the three
  // lists commit or roll back together.
  @Override
  public Object saveStoriesWithPosts(final List<StoryTable> stories, final List<PostTable> posts, final List<ReactionsTable> reactions, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> StoriesDao_Impl.super.saveStoriesWithPosts(stories, posts, reactions, __cont), continuation);
  }

  @Override
  public Object updateCommentsCount(final long postId, final int count, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCommentsCount.acquire();
        // The count goes to placeholder 1, the SET, and the id to placeholder 2, the WHERE. For
        // example, updateCommentsCount(42, 7) runs SET comments_count = 7 WHERE id = 42.
        _stmt.bindLong(1, count);
        _stmt.bindLong(2, postId);
        __db.beginTransaction();
        try {
          // The number of matched rows is not checked, so an unknown id changes nothing and raises
          // no error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateCommentsCount.release(_stmt);
        }
      }
    }, continuation);
  }

  // Adds one to the stored comments_count of the post, so a stored 4 becomes 5. Two calls give two
  // increments, because each one reads the value at execution time.
  @Override
  public Object increateCommentsCount(final long postId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfIncreateCommentsCount.acquire();
        _stmt.bindLong(1, postId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfIncreateCommentsCount.release(_stmt);
        }
      }
    }, continuation);
  }

  // Rebuilds a PostTable from the current row by column name. getColumnIndexOrThrow throws when a
  // column is missing, so any query feeding this converter must return every posts column.
  private PostTable __entityCursorConverter_PostTable(@NonNull final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
    final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(cursor, "channel");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
    final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(cursor, "published_at");
    final int _cursorIndexOfHeadline = CursorUtil.getColumnIndexOrThrow(cursor, "headline");
    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
    final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(cursor, "comments");
    final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(cursor, "comments_count");
    final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(cursor, "locale");
    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(cursor, "version");
    final int _cursorIndexOfOptionsShowAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "options_show_author");
    final int _cursorIndexOfOptionsShowComments = CursorUtil.getColumnIndexOrThrow(cursor, "options_show_comments");
    final int _cursorIndexOfOptionsShowReactions = CursorUtil.getColumnIndexOrThrow(cursor, "options_show_reactions");
    final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(cursor, "story_id");
    final int _cursorIndexOfStoryName = CursorUtil.getColumnIndexOrThrow(cursor, "story_name");
    final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(cursor, "author_id");
    final int _cursorIndexOfAuthorEmail = CursorUtil.getColumnIndexOrThrow(cursor, "author_email");
    final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(cursor, "author_name");
    final int _cursorIndexOfAuthorImage = CursorUtil.getColumnIndexOrThrow(cursor, "author_image");
    final PostTable _entity;
    final long _tmpId;
    _tmpId = cursor.getLong(_cursorIndexOfId);
    final int _tmpPosition;
    _tmpPosition = cursor.getInt(_cursorIndexOfPosition);
    final long _tmpChannel;
    _tmpChannel = cursor.getLong(_cursorIndexOfChannel);
    final Date _tmpCreatedAt;
    final long _tmp;
    // Each date column is read as a long and turned back into a Date by the same converter that
    // wrote it.
    _tmp = cursor.getLong(_cursorIndexOfCreatedAt);
    _tmpCreatedAt = __dateConverter.from(_tmp);
    final Date _tmpUpdatedAt;
    final long _tmp_1;
    _tmp_1 = cursor.getLong(_cursorIndexOfUpdatedAt);
    _tmpUpdatedAt = __dateConverter.from(_tmp_1);
    final Date _tmpPublishedAt;
    final long _tmp_2;
    _tmp_2 = cursor.getLong(_cursorIndexOfPublishedAt);
    _tmpPublishedAt = __dateConverter.from(_tmp_2);
    final String _tmpHeadline;
    if (cursor.isNull(_cursorIndexOfHeadline)) {
      _tmpHeadline = null;
    } else {
      _tmpHeadline = cursor.getString(_cursorIndexOfHeadline);
    }
    final PostTableContent _tmpContent;
    final String _tmp_3;
    if (cursor.isNull(_cursorIndexOfContent)) {
      _tmp_3 = null;
    } else {
      _tmp_3 = cursor.getString(_cursorIndexOfContent);
    }
    // The converter receives null when the column is NULL, so what a NULL content or comments
    // column reads back as depends on the converter.
    _tmpContent = __contentConverter.from(_tmp_3);
    final List<PostTable.PostComment> _tmpComments;
    final String _tmp_4;
    if (cursor.isNull(_cursorIndexOfComments)) {
      _tmp_4 = null;
    } else {
      _tmp_4 = cursor.getString(_cursorIndexOfComments);
    }
    _tmpComments = __postCommentConverter.from(_tmp_4);
    final int _tmpCommentsCount;
    _tmpCommentsCount = cursor.getInt(_cursorIndexOfCommentsCount);
    final String _tmpLocale;
    if (cursor.isNull(_cursorIndexOfLocale)) {
      _tmpLocale = null;
    } else {
      _tmpLocale = cursor.getString(_cursorIndexOfLocale);
    }
    final String _tmpVersion;
    if (cursor.isNull(_cursorIndexOfVersion)) {
      _tmpVersion = null;
    } else {
      _tmpVersion = cursor.getString(_cursorIndexOfVersion);
    }
    final PostTable.Options _tmpOptions;
    final boolean _tmpOptionsShowAuthor_v;
    final int _tmp_5;
    _tmp_5 = cursor.getInt(_cursorIndexOfOptionsShowAuthor);
    // A stored flag is true for any non-zero value and false for 0.
    _tmpOptionsShowAuthor_v = _tmp_5 != 0;
    final boolean _tmpOptionsShowComments_v;
    final int _tmp_6;
    _tmp_6 = cursor.getInt(_cursorIndexOfOptionsShowComments);
    _tmpOptionsShowComments_v = _tmp_6 != 0;
    final boolean _tmpOptionsShowReactions_v;
    final int _tmp_7;
    _tmp_7 = cursor.getInt(_cursorIndexOfOptionsShowReactions);
    _tmpOptionsShowReactions_v = _tmp_7 != 0;
    _tmpOptions = new PostTable.Options(_tmpOptionsShowAuthor_v, _tmpOptionsShowComments_v, _tmpOptionsShowReactions_v);
    final PostTable.Story _tmpStory;
    final long _tmpStoryId_v;
    _tmpStoryId_v = cursor.getLong(_cursorIndexOfStoryId);
    final String _tmpStoryName_v;
    if (cursor.isNull(_cursorIndexOfStoryName)) {
      _tmpStoryName_v = null;
    } else {
      _tmpStoryName_v = cursor.getString(_cursorIndexOfStoryName);
    }
    // A Story is always built, unlike Author, since no all-null check covers its columns.
    _tmpStory = new PostTable.Story(_tmpStoryId_v, _tmpStoryName_v);
    final PostTable.Author _tmpAuthor;
    // Author is null only when all four author columns are NULL. For example, author_id 7 with the
    // rest NULL gives Author(7, null, null, null).
    if (!(cursor.isNull(_cursorIndexOfAuthorId) && cursor.isNull(_cursorIndexOfAuthorEmail) && cursor.isNull(_cursorIndexOfAuthorName) && cursor.isNull(_cursorIndexOfAuthorImage))) {
      final long _tmpAuthorId_v;
      _tmpAuthorId_v = cursor.getLong(_cursorIndexOfAuthorId);
      final String _tmpAuthorEmail_v;
      if (cursor.isNull(_cursorIndexOfAuthorEmail)) {
        _tmpAuthorEmail_v = null;
      } else {
        _tmpAuthorEmail_v = cursor.getString(_cursorIndexOfAuthorEmail);
      }
      final String _tmpAuthorName_v;
      if (cursor.isNull(_cursorIndexOfAuthorName)) {
        _tmpAuthorName_v = null;
      } else {
        _tmpAuthorName_v = cursor.getString(_cursorIndexOfAuthorName);
      }
      final String _tmpAuthorImage_v;
      if (cursor.isNull(_cursorIndexOfAuthorImage)) {
        _tmpAuthorImage_v = null;
      } else {
        _tmpAuthorImage_v = cursor.getString(_cursorIndexOfAuthorImage);
      }
      _tmpAuthor = new PostTable.Author(_tmpAuthorId_v, _tmpAuthorEmail_v, _tmpAuthorName_v, _tmpAuthorImage_v);
    } else {
      _tmpAuthor = null;
    }
    // The constructor takes options, story and author before content, comments, count, locale and
    // version, which differs from the column order. Arguments here must be matched by position in
    // this call, not by the column list.
    _entity = new PostTable(_tmpId, _tmpPosition, _tmpChannel, _tmpCreatedAt, _tmpUpdatedAt, _tmpPublishedAt, _tmpHeadline, _tmpOptions, _tmpStory, _tmpAuthor, _tmpContent, _tmpComments, _tmpCommentsCount, _tmpLocale, _tmpVersion);
    return _entity;
  }

  // Rebuilds a StoryTable by column name, and throws on a missing column just as the post reader
  // does.
  private StoryTable __entityCursorConverter_StoryTable(@NonNull final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(cursor, "channel_id");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
    final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
    final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(cursor, "published");
    final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(cursor, "created");
    final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "updated");
    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
    final int _cursorIndexOfInNewsFeed = CursorUtil.getColumnIndexOrThrow(cursor, "in_news_feed");
    final int _cursorIndexOfInMixTab = CursorUtil.getColumnIndexOrThrow(cursor, "in_mix_tab");
    final int _cursorIndexOfInMixTab2 = CursorUtil.getColumnIndexOrThrow(cursor, "in_mix_tab2");
    final int _cursorIndexOfAllowToEditorLimited = CursorUtil.getColumnIndexOrThrow(cursor, "allow_to_editor_limited");
    final int _cursorIndexOfIsReadOnly = CursorUtil.getColumnIndexOrThrow(cursor, "is_read_only");
    final int _cursorIndexOfImageWidth = CursorUtil.getColumnIndexOrThrow(cursor, "image_width");
    final int _cursorIndexOfImageHeight = CursorUtil.getColumnIndexOrThrow(cursor, "image_height");
    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
    final StoryTable _entity;
    final long _tmpId;
    _tmpId = cursor.getLong(_cursorIndexOfId);
    final long _tmpChannelId;
    _tmpChannelId = cursor.getLong(_cursorIndexOfChannelId);
    final String _tmpTitle;
    if (cursor.isNull(_cursorIndexOfTitle)) {
      _tmpTitle = null;
    } else {
      _tmpTitle = cursor.getString(_cursorIndexOfTitle);
    }
    final String _tmpSubtitle;
    if (cursor.isNull(_cursorIndexOfSubtitle)) {
      _tmpSubtitle = null;
    } else {
      _tmpSubtitle = cursor.getString(_cursorIndexOfSubtitle);
    }
    final boolean _tmpPublished;
    final int _tmp;
    _tmp = cursor.getInt(_cursorIndexOfPublished);
    // published and the four flags after position are all true for any non-zero value.
    _tmpPublished = _tmp != 0;
    final Date _tmpCreated;
    final long _tmp_1;
    _tmp_1 = cursor.getLong(_cursorIndexOfCreated);
    _tmpCreated = __dateConverter.from(_tmp_1);
    final Date _tmpUpdated;
    final long _tmp_2;
    _tmp_2 = cursor.getLong(_cursorIndexOfUpdated);
    _tmpUpdated = __dateConverter.from(_tmp_2);
    final int _tmpPosition;
    _tmpPosition = cursor.getInt(_cursorIndexOfPosition);
    final boolean _tmpInNewsFeed;
    final int _tmp_3;
    _tmp_3 = cursor.getInt(_cursorIndexOfInNewsFeed);
    _tmpInNewsFeed = _tmp_3 != 0;
    final boolean _tmpInMixTab;
    final int _tmp_4;
    _tmp_4 = cursor.getInt(_cursorIndexOfInMixTab);
    _tmpInMixTab = _tmp_4 != 0;
    final boolean _tmpInMixTab2;
    final int _tmp_5;
    _tmp_5 = cursor.getInt(_cursorIndexOfInMixTab2);
    _tmpInMixTab2 = _tmp_5 != 0;
    final boolean _tmpAllowToEditorLimited;
    final int _tmp_6;
    _tmp_6 = cursor.getInt(_cursorIndexOfAllowToEditorLimited);
    _tmpAllowToEditorLimited = _tmp_6 != 0;
    final boolean _tmpIsReadOnly;
    final int _tmp_7;
    _tmp_7 = cursor.getInt(_cursorIndexOfIsReadOnly);
    _tmpIsReadOnly = _tmp_7 != 0;
    final StoryTable.Image _tmpImage;
    // Image is null only when width, height and url are all NULL. For example, width 640 with the
    // rest NULL gives Image(640, 0, null), since getInt reads a NULL height as 0 on SQLite
    // cursors.
    if (!(cursor.isNull(_cursorIndexOfImageWidth) && cursor.isNull(_cursorIndexOfImageHeight) && cursor.isNull(_cursorIndexOfImageUrl))) {
      final int _tmpImageWidth_v;
      _tmpImageWidth_v = cursor.getInt(_cursorIndexOfImageWidth);
      final int _tmpImageHeight_v;
      _tmpImageHeight_v = cursor.getInt(_cursorIndexOfImageHeight);
      final String _tmpImageUrl_v;
      if (cursor.isNull(_cursorIndexOfImageUrl)) {
        _tmpImageUrl_v = null;
      } else {
        _tmpImageUrl_v = cursor.getString(_cursorIndexOfImageUrl);
      }
      _tmpImage = new StoryTable.Image(_tmpImageWidth_v, _tmpImageHeight_v, _tmpImageUrl_v);
    } else {
      _tmpImage = null;
    }
    // The image is passed last, after the read-only flag, matching the StoryTable constructor
    // order.
    _entity = new StoryTable(_tmpId, _tmpChannelId, _tmpTitle, _tmpSubtitle, _tmpPublished, _tmpCreated, _tmpUpdated, _tmpPosition, _tmpInNewsFeed, _tmpInMixTab, _tmpInMixTab2, _tmpAllowToEditorLimited, _tmpIsReadOnly, _tmpImage);
    return _entity;
  }

  /**
   * Fills the null values of _map, keyed by post id, with the matching reactions rows. An empty
   * map makes no query, and ids without a row keep null.
   */
  private void __fetchRelationshipreactionsAsioBrasarelSdkDataDbTablesReactionsTable(
      final LongSparseArray<ReactionsTable> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Bind parameters are capped. A larger key set is split into chunks of at most
    // MAX_BIND_PARAMETER_CNT, and each chunk goes through a recursive call. For example, with a
    // cap of 999, 2100 keys go out as 999, 999 and 102.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Too many keys for one query: fetch in chunks
      LongSparseArray<ReactionsTable> _tmpInnerMap = new LongSparseArray<ReactionsTable>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Keys are copied in _map's index order, and LongSparseArray keeps its keys ascending, so
        // each chunk covers an ascending run of post ids.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        // A chunk is flushed exactly when it reaches the cap, and the counter then restarts from
        // zero.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipreactionsAsioBrasarelSdkDataDbTablesReactionsTable(_tmpInnerMap);
          // The chunk's keys already exist in _map, so putAll only replaces their null
          // placeholders with the rows that were fetched.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ReactionsTable>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the final partial chunk. Without this, the keys after the last full chunk would
      // stay null.
      if (_tmpIndex > 0) {
        __fetchRelationshipreactionsAsioBrasarelSdkDataDbTablesReactionsTable(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      // Return here so the full key set is never bound in a single query.
      return;
    }
    // Builds the IN list with one placeholder per key, so three keys give IN (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `postId`,`reactions_like`,`reactions_love`,`reactions_haha`,`reactions_wow`,`reactions_sad`,`reactions_angry`,`reactions_own` FROM `reactions` WHERE `postId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There is one bound argument per key. The placeholder count appended above must match it.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding starts at index 1, the first placeholder, and walks the keys in index order.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // No cancellation signal is passed, and the query runs inside the transaction the caller
    // began.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // A missing key column leaves every value null instead of throwing.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "postId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indices follow the explicit select list and must change along with it.
      final int _cursorIndexOfPostId = 0;
      final int _cursorIndexOfReactionsLike = 1;
      final int _cursorIndexOfReactionsLove = 2;
      final int _cursorIndexOfReactionsHaha = 3;
      final int _cursorIndexOfReactionsWow = 4;
      final int _cursorIndexOfReactionsSad = 5;
      final int _cursorIndexOfReactionsAngry = 6;
      final int _cursorIndexOfReactionsOwn = 7;
      while (_cursor.moveToNext()) {
        // The key is read at the index found by name, which with this select list is the same
        // column as index 0.
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only rows for requested ids are stored. If several rows share an id, the last one read
        // wins.
        if (_map.containsKey(_tmpKey)) {
          ReactionsTable _item_1;
          final long _tmpPostId;
          _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
          ReactionsTable.Reactions _tmpReactions;
          // The embedded Reactions is null only when all seven columns are null. Otherwise a null
          // count reads back as 0.
          if (! (_cursor.isNull(_cursorIndexOfReactionsLike) && _cursor.isNull(_cursorIndexOfReactionsLove) && _cursor.isNull(_cursorIndexOfReactionsHaha) && _cursor.isNull(_cursorIndexOfReactionsWow) && _cursor.isNull(_cursorIndexOfReactionsSad) && _cursor.isNull(_cursorIndexOfReactionsAngry) && _cursor.isNull(_cursorIndexOfReactionsOwn))) {
            final int _tmpLike;
            _tmpLike = _cursor.getInt(_cursorIndexOfReactionsLike);
            final int _tmpLove;
            _tmpLove = _cursor.getInt(_cursorIndexOfReactionsLove);
            final int _tmpHaha;
            _tmpHaha = _cursor.getInt(_cursorIndexOfReactionsHaha);
            final int _tmpWow;
            _tmpWow = _cursor.getInt(_cursorIndexOfReactionsWow);
            final int _tmpSad;
            _tmpSad = _cursor.getInt(_cursorIndexOfReactionsSad);
            final int _tmpAngry;
            _tmpAngry = _cursor.getInt(_cursorIndexOfReactionsAngry);
            final ReactionsTable.Reaction _tmpOwn;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfReactionsOwn)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfReactionsOwn);
            }
            // The own reaction is stored as text and may be null. Mapping it to a Reaction is left
            // to the converter.
            _tmpOwn = __reactionConverter.from(_tmp);
            _tmpReactions = new ReactionsTable.Reactions(_tmpLike,_tmpLove,_tmpHaha,_tmpWow,_tmpSad,_tmpAngry,_tmpOwn);
          }  else  {
            _tmpReactions = null;
          }
          // The new ReactionsTable replaces the null placeholder stored for that key.
          _item_1 = new ReactionsTable(_tmpPostId,_tmpReactions);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills the null values of _map, keyed by post id, with the matching translations rows. An empty
   * map makes no query, and ids without a row keep null.
   */
  private void __fetchRelationshiptranslationsAsioBrasarelSdkDataDbTablesTranslationsTranslationEntity(
      final LongSparseArray<TranslationEntity> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // The split works as in the reactions fetch. For example, 1000 keys with a cap of 999 go out
    // as one query of 999 and one of 1.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Too many keys for one query: fetch in chunks
      LongSparseArray<TranslationEntity> _tmpInnerMap = new LongSparseArray<TranslationEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiptranslationsAsioBrasarelSdkDataDbTablesTranslationsTranslationEntity(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<TranslationEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshiptranslationsAsioBrasarelSdkDataDbTablesTranslationsTranslationEntity(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Translations are matched on their own id column, which has to equal the post id.
    _stringBuilder.append("SELECT `id`,`type`,`hash`,`to`,`show`,`fields` FROM `translations` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // One bound post id per placeholder, in key order.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the id column is missing from the result, every translation in the map stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the select list order: id, type, hash, to, show, fields.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfType = 1;
      final int _cursorIndexOfHash = 2;
      final int _cursorIndexOfTo = 3;
      final int _cursorIndexOfShow = 4;
      final int _cursorIndexOfFields = 5;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows for ids that were not requested are skipped, and a later row with the same id
        // replaces an earlier one.
        if (_map.containsKey(_tmpKey)) {
          final TranslationEntity _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final TranslationEntity.Type _tmpType;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfType);
          }
          // The type converter receives null when the type column is NULL.
          _tmpType = __translationTypeConverter.from(_tmp);
          final String _tmpHash;
          if (_cursor.isNull(_cursorIndexOfHash)) {
            _tmpHash = null;
          } else {
            _tmpHash = _cursor.getString(_cursorIndexOfHash);
          }
          final String _tmpTo;
          if (_cursor.isNull(_cursorIndexOfTo)) {
            _tmpTo = null;
          } else {
            _tmpTo = _cursor.getString(_cursorIndexOfTo);
          }
          final boolean _tmpShow;
          final int _tmp_1;
          // A null show column reads as false.
          _tmp_1 = _cursor.getInt(_cursorIndexOfShow);
          _tmpShow = _tmp_1 != 0;
          final TranslationEntity.Fields _tmpFields;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfFields)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfFields);
          }
          // The fields text is parsed by its converter, and a NULL column is passed to it as null.
          _tmpFields = __translationFieldsConverter.from(_tmp_2);
          _item_1 = new TranslationEntity(_tmpId,_tmpType,_tmpHash,_tmpTo,_tmpShow,_tmpFields);
          // Stored under the post id, replacing the null placeholder for that post.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills the null values of _map, keyed by post id, with the matching post_read_status rows. An
   * empty map makes no query, and unread posts keep null.
   */
  private void __fetchRelationshippostReadStatusAsioBrasarelSdkDataDbTablesPostReadStatusTable(
      final LongSparseArray<PostReadStatusTable> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Uses the same chunked split as the other two fetchers, keyed by post id.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Too many keys for one query: fetch in chunks
      LongSparseArray<PostReadStatusTable> _tmpInnerMap = new LongSparseArray<PostReadStatusTable>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshippostReadStatusAsioBrasarelSdkDataDbTablesPostReadStatusTable(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<PostReadStatusTable>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshippostReadStatusAsioBrasarelSdkDataDbTablesPostReadStatusTable(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The select list fixes post_id at position 0 and last_opened at position 1, the indices used
    // below.
    _stringBuilder.append("SELECT `post_id`,`last_opened` FROM `post_read_status` WHERE `post_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without a post_id column in the result, every read status in the map stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "post_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfPostId = 0;
      final int _cursorIndexOfLastOpened = 1;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only ids that were requested are stored; other rows are skipped.
        if (_map.containsKey(_tmpKey)) {
          final PostReadStatusTable _item_1;
          final long _tmpPostId;
          _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
          final Date _tmpLastOpened;
          final long _tmp;
          // A null last_opened reaches the converter as 0.
          _tmp = _cursor.getLong(_cursorIndexOfLastOpened);
          _tmpLastOpened = __dateConverter.from(_tmp);
          // Stored under the post id, replacing the null placeholder, so each post with a row gets
          // its last-opened date.
          _item_1 = new PostReadStatusTable(_tmpPostId,_tmpLastOpened);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Returns no classes, because every converter used here is created by this instance.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
