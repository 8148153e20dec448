/*
 * Reads and writes cached posts on an Android Room database: one-shot and observed lookups of a
 * single row, a full listing, deletes, and comment-count updates on both the feed and posts
 * tables. The read paths share one shape: they select rows from all_posts, collect every post id
 * into three LongSparseArray maps, run one batched IN query per related table (reactions,
 * translations, post_read_status), then build each PostEntity from the post row plus the three
 * looked-up relations. Write methods bind their arguments into a reusable SharedSQLiteStatement,
 * run it inside a transaction and release the statement afterwards. The three public multi-step
 * operations wrap inherited logic in one suspending transaction so their writes commit or roll
 * back together.
 */
package io.brasarel.sdk.data.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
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
 * Concrete DAO over a single RoomDatabase; every query and statement below goes through __db, and
 * the converter fields turn stored column values into the entity types the constructors expect.
 */
@SuppressWarnings("unchecked")
public final class AllPostsDao_Impl extends AllPostsDao {
  /**
   * Database handle used for every query, transaction and statement; it is also passed to each
   * SharedSQLiteStatement so they compile against the same connection.
   */
  private final RoomDatabase __db;

  /**
   * Turns the text in reactions_own into a ReactionsTable.Reaction while reactions are loaded; a
   * NULL column is passed on as null.
   */
  private final ReactionsTable.Reaction.Converter __reaction_Converter = new ReactionsTable.Reaction.Converter();;

  /**
   * Turns the translations type column into TranslationEntity.Type; used only by the translations
   * relation loader.
   */
  private final TranslationEntity.Type.Converter __type_Converter = new TranslationEntity.Type.Converter();;

  /**
   * Turns the translations fields column into TranslationEntity.Fields; a NULL column reaches it
   * as null.
   */
  private final TranslationEntity.Fields.Converter __fields_Converter = new TranslationEntity.Fields.Converter();;

  /**
   * Turns stored long values into Date for created_at, updated_at, published_at and
   * post_read_status.last_opened; those columns are read with getLong without a null check before
   * conversion.
   */
  private final BaseConverters.DateConverter __dateConverter = new BaseConverters.DateConverter();;

  /**
   * Turns the content column text into PostTableContent; a NULL column is passed through as null
   * rather than skipped.
   */
  private final PostTableContent.Converter __content_Converter = new PostTableContent.Converter();;

  /**
   * Turns the comments column text into the List of PostTable.PostComment stored with the post
   * row.
   */
  private final PostTable.PostComment.Converter __postComment_Converter = new PostTable.PostComment.Converter();;

  /**
   * Each statement field holds one compiled write that is acquired before a call and released
   * afterwards, so repeated calls can reuse the compiled form instead of preparing SQL every time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePostFromFeed;

  private final SharedSQLiteStatement __preparedStmtOfDeletePostFromPosts;

  /**
   * Overwrites comments_count in feed with an absolute value, unlike the By variant below that
   * adds a delta.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFeedCommentCount;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePostCommentCount;

  /**
   * Adds a signed delta to comments_count in feed; a negative delta lowers the count and nothing
   * here keeps it from dropping below zero.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFeedCommentCountBy;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePostCommentCountBy;

  /**
   * Builds the six shared statements once; only the SQL text is supplied here, and the statement
   * itself is compiled when it is first acquired.
   */
  public AllPostsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeletePostFromFeed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes by primary id; if no row matches, the statement simply affects zero rows and no
        // error is raised.
        final String _query = "DELETE  FROM feed where feed.id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePostFromPosts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same delete against posts; the feed delete is a separate statement, so removing a post
        // from one table leaves the other untouched.
        final String _query = "DELETE FROM posts where posts.id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFeedCommentCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order matters: the count is the first parameter and the id the second, which
        // the binding code mirrors.
        final String _query = "UPDATE feed SET comments_count=? where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePostCommentCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Absolute overwrite for the posts table, keyed the same way as the feed version.
        final String _query = "UPDATE posts SET comments_count=? where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFeedCommentCountBy = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Relative update done in SQL so the old value is read and changed in one statement;
        // example: stored 5 with parameter -2 gives 3.
        final String _query = "UPDATE feed SET comments_count=comments_count+? where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePostCommentCountBy = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Relative update for posts; callers must keep feed and posts in step themselves, since
        // each statement touches only its own table.
        final String _query = "UPDATE posts SET comments_count=comments_count+? where id=?";
        return _query;
      }
    };
  }

  /**
   * Suspends the caller until the delete runs on a Room background executor with the
   * in-transaction flag set; the id is bound to the single placeholder, the delete runs inside an
   * explicit transaction, and Unit is returned whether or not a row was removed.
   */
  @Override
  public Object _deletePostFromFeed(final long postID, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before binding so its placeholders are clear for this
        // call; it must be released in the finally block below or later acquisitions cannot reuse
        // it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePostFromFeed.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, postID);
        // The transaction starts only after binding, so a binding failure never leaves a
        // transaction open.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          // Marking the transaction successful before it ends is what commits the delete; if the
          // update throws, this line is skipped and endTransaction rolls it back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Ending the transaction before releasing the statement keeps the release out of the
          // transaction and runs both even when the delete throws.
          __db.endTransaction();
          __preparedStmtOfDeletePostFromFeed.release(_stmt);
        }
      }
    }, p1);
  }

  /**
   * Removes the row with this id from posts only, using the same acquire, bind, transact and
   * release order as the feed delete.
   */
  @Override
  public Object _deletePostFromPosts(final long postID, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePostFromPosts.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, postID);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeletePostFromPosts.release(_stmt);
        }
      }
    }, p1);
  }

  /**
   * Sets feed.comments_count for one post to an absolute amount; the int is bound as a long into
   * parameter 1 and the post id into parameter 2, matching the SET-then-WHERE order of the SQL.
   */
  @Override
  public Object _updateFeedCommentCount(final long postID, final int amount,
      final Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFeedCommentCount.acquire();
        int _argIndex = 1;
        // Parameter 1 is the new count because comments_count=? appears before the id placeholder
        // in the SQL; swapping these bindings would write the id as the count and look up the
        // wrong row.
        _stmt.bindLong(_argIndex, amount);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, postID);
        __db.beginTransaction();
        try {
          // The number of rows changed is ignored, so a missing post id completes silently.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateFeedCommentCount.release(_stmt);
        }
      }
    }, p2);
  }

  /**
   * Adds change to feed.comments_count for one post; with a stored 10 and change 3 the row ends at
   * 13, and with change -12 at -2, since no floor is applied.
   */
  @Override
  public Object _updateFeedCommentCountBy(final long postID, final int change,
      final Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFeedCommentCountBy.acquire();
        int _argIndex = 1;
        // The delta goes to parameter 1, inside comments_count+?, and the id to parameter 2 in the
        // WHERE clause.
        _stmt.bindLong(_argIndex, change);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, postID);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateFeedCommentCountBy.release(_stmt);
        }
      }
    }, p2);
  }

  /**
   * Posts-table counterpart of the feed overwrite; same parameter order with amount first and id
   * second.
   */
  @Override
  public Object _updatePostCommentCount(final long postID, final int amount,
      final Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePostCommentCount.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, amount);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, postID);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdatePostCommentCount.release(_stmt);
        }
      }
    }, p2);
  }

  /**
   * Posts-table counterpart of the feed delta update; the addition happens in SQL, so concurrent
   * callers do not overwrite each other's change within one statement.
   */
  @Override
  public Object _updatePostCommentCountBy(final long postID, final int change,
      final Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePostCommentCountBy.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, change);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, postID);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdatePostCommentCountBy.release(_stmt);
        }
      }
    }, p2);
  }

  /**
   * Loads one post with its reactions, translation and read status, or returns null when no
   * all_posts row has this id. The query is bound before the work is handed to the executor, a
   * cancellation signal lets a cancelled coroutine abort the running query, and the main query
   * plus the three relation queries share one transaction so all four see the same database state.
   */
  @Override
  public Object getPost(final long postID, final Continuation<? super PostEntity> p1) {
    // LIMIT 1 caps the cursor at one row, so the relation maps below hold at most one key.
    final String _sql = "SELECT * FROM all_posts WHERE id=? LIMIT 1";
    // The pooled query object is sized for one argument and is released in the inner finally once
    // the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, postID);
    // The same signal object is passed both to the executor and to the query, so cancelling the
    // call also cancels the cursor work.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<PostEntity>() {
      @Override
      public PostEntity call() throws Exception {
        // A transaction is needed here because the relation loaders issue separate queries;
        // without it a write between them could pair a post with reactions from a different
        // moment.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, _cancellationSignal);
          try {
            // Columns are looked up by name because SELECT * does not fix their order in the query
            // text; a missing column throws instead of reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "published_at");
            final int _cursorIndexOfHeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "headline");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
            final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comments_count");
            final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfOptionsShowAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "options_show_author");
            final int _cursorIndexOfOptionsShowComments = CursorUtil.getColumnIndexOrThrow(_cursor, "options_show_comments");
            final int _cursorIndexOfOptionsShowReactions = CursorUtil.getColumnIndexOrThrow(_cursor, "options_show_reactions");
            final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "story_id");
            final int _cursorIndexOfStoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "story_name");
            final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
            final int _cursorIndexOfAuthorEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "author_email");
            final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
            final int _cursorIndexOfAuthorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "author_image");
            // Three maps keyed by post id are filled with null placeholders first; the loaders
            // then replace a placeholder only when they find a matching related row.
            final LongSparseArray<ReactionsTable> _collectionReactions = new LongSparseArray<ReactionsTable>();
            final LongSparseArray<TranslationEntity> _collectionTranslations = new LongSparseArray<TranslationEntity>();
            final LongSparseArray<PostReadStatusTable> _collectionPostReadStatus = new LongSparseArray<PostReadStatusTable>();
            // First pass over the cursor only collects ids so each related table can be queried
            // once for all of them instead of once per row.
            while (_cursor.moveToNext()) {
              _collectionReactions.put(_cursor.getLong(_cursorIndexOfId), null);
              _collectionTranslations.put(_cursor.getLong(_cursorIndexOfId), null);
              _collectionPostReadStatus.put(_cursor.getLong(_cursorIndexOfId), null);
            }
            // Rewinds to before the first row so the cursor can be walked again after the
            // id-collecting pass.
            _cursor.moveToPosition(-1);
            // The loaders run before any entity is built, because building a PostEntity reads the
            // finished maps.
            __fetchRelationshipreactionsAsioBrasarelSdkDataDbTablesReactionsTable(_collectionReactions);
            __fetchRelationshiptranslationsAsioBrasarelSdkDataDbTablesTranslationsTranslationEntity(_collectionTranslations);
            __fetchRelationshippostReadStatusAsioBrasarelSdkDataDbTablesPostReadStatusTable(_collectionPostReadStatus);
            final PostEntity _result;
            // An empty cursor makes moveToFirst return false, which is the path that yields a null
            // result.
            if (_cursor.moveToFirst()) {
              PostTable _tmpPost;
              // The PostTable is left null only when every one of the 21 columns is NULL; if any
              // column has a value the whole object is built, and the primitive columns are then
              // read without their own null checks.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfChannel) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfPublishedAt) && _cursor.isNull(_cursorIndexOfHeadline) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfComments) && _cursor.isNull(_cursorIndexOfCommentsCount) && _cursor.isNull(_cursorIndexOfLocale) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfOptionsShowAuthor) && _cursor.isNull(_cursorIndexOfOptionsShowComments) && _cursor.isNull(_cursorIndexOfOptionsShowReactions) && _cursor.isNull(_cursorIndexOfStoryId) && _cursor.isNull(_cursorIndexOfStoryName) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorEmail) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorImage))) {
                final long _tmpId;
                // id, position, channel and the three timestamps are read straight into
                // primitives, so they have no null branch like the text columns below.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                final long _tmpChannel;
                _tmpChannel = _cursor.getLong(_cursorIndexOfChannel);
                final Date _tmpCreatedAt;
                final long _tmp;
                _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
                // The raw long is handed to the date converter rather than wrapped directly, so
                // the stored representation of dates is decided by BaseConverters.DateConverter.
                _tmpCreatedAt = __dateConverter.from(_tmp);
                final Date _tmpUpdatedAt;
                final long _tmp_1;
                _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                _tmpUpdatedAt = __dateConverter.from(_tmp_1);
                final Date _tmpPublishedAt;
                final long _tmp_2;
                _tmp_2 = _cursor.getLong(_cursorIndexOfPublishedAt);
                _tmpPublishedAt = __dateConverter.from(_tmp_2);
                final String _tmpHeadline;
                if (_cursor.isNull(_cursorIndexOfHeadline)) {
                  _tmpHeadline = null;
                } else {
                  _tmpHeadline = _cursor.getString(_cursorIndexOfHeadline);
                }
                final PostTableContent _tmpContent;
                final String _tmp_3;
                // A NULL content column is passed on as null, leaving the converter to decide what
                // an absent value becomes.
                if (_cursor.isNull(_cursorIndexOfContent)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfContent);
                }
                _tmpContent = __content_Converter.from(_tmp_3);
                final List<PostTable.PostComment> _tmpComments;
                final String _tmp_4;
                // The comments column is one text value holding the whole list; the converter
                // expands it into PostTable.PostComment entries.
                if (_cursor.isNull(_cursorIndexOfComments)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfComments);
                }
                _tmpComments = __postComment_Converter.from(_tmp_4);
                final int _tmpCommentsCount;
                // comments_count is read as the plain stored integer; the update statements above
                // are what change it.
                _tmpCommentsCount = _cursor.getInt(_cursorIndexOfCommentsCount);
                final String _tmpLocale;
                if (_cursor.isNull(_cursorIndexOfLocale)) {
                  _tmpLocale = null;
                } else {
                  _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                }
                final String _tmpVersion;
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                  _tmpVersion = null;
                } else {
                  _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                }
                final PostTable.Options _tmpOptions;
                // Options is null only when all three flag columns are NULL; otherwise each flag
                // is true for any nonzero int, e.g. stored 1, 0 and 2 give true, false and true.
                if (! (_cursor.isNull(_cursorIndexOfOptionsShowAuthor) && _cursor.isNull(_cursorIndexOfOptionsShowComments) && _cursor.isNull(_cursorIndexOfOptionsShowReactions))) {
                  final boolean _tmpShowAuthor;
                  _tmpShowAuthor = _cursor.getInt(_cursorIndexOfOptionsShowAuthor) != 0;
                  final boolean _tmpShowComments;
                  _tmpShowComments = _cursor.getInt(_cursorIndexOfOptionsShowComments) != 0;
                  final boolean _tmpShowReactions;
                  _tmpShowReactions = _cursor.getInt(_cursorIndexOfOptionsShowReactions) != 0;
                  _tmpOptions = new PostTable.Options(_tmpShowAuthor,_tmpShowComments,_tmpShowReactions);
                }  else  {
                  _tmpOptions = null;
                }
                final PostTable.Story _tmpStory;
                // Story is built when either story column has a value; its name may still be null
                // while the id is read as a primitive.
                if (! (_cursor.isNull(_cursorIndexOfStoryId) && _cursor.isNull(_cursorIndexOfStoryName))) {
                  final long _tmpId_1;
                  _tmpId_1 = _cursor.getLong(_cursorIndexOfStoryId);
                  final String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfStoryName)) {
                    _tmpName = null;
                  } else {
                    _tmpName = _cursor.getString(_cursorIndexOfStoryName);
                  }
                  _tmpStory = new PostTable.Story(_tmpId_1,_tmpName);
                }  else  {
                  _tmpStory = null;
                }
                final PostTable.Author _tmpAuthor;
                // Author is null only when all four author columns are NULL; email, name and image
                // are each null-checked on their own.
                if (! (_cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorEmail) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorImage))) {
                  final long _tmpId_2;
                  _tmpId_2 = _cursor.getLong(_cursorIndexOfAuthorId);
                  final String _tmpEmail;
                  if (_cursor.isNull(_cursorIndexOfAuthorEmail)) {
                    _tmpEmail = null;
                  } else {
                    _tmpEmail = _cursor.getString(_cursorIndexOfAuthorEmail);
                  }
                  final String _tmpName_1;
                  if (_cursor.isNull(_cursorIndexOfAuthorName)) {
                    _tmpName_1 = null;
                  } else {
                    _tmpName_1 = _cursor.getString(_cursorIndexOfAuthorName);
                  }
                  final String _tmpImage;
                  if (_cursor.isNull(_cursorIndexOfAuthorImage)) {
                    _tmpImage = null;
                  } else {
                    _tmpImage = _cursor.getString(_cursorIndexOfAuthorImage);
                  }
                  _tmpAuthor = new PostTable.Author(_tmpId_2,_tmpEmail,_tmpName_1,_tmpImage);
                }  else  {
                  _tmpAuthor = null;
                }
                // Constructor argument order differs from the column order (options, story and
                // author come before content), so any change to PostTable's constructor must be
                // mirrored here.
                _tmpPost = new PostTable(_tmpId,_tmpPosition,_tmpChannel,_tmpCreatedAt,_tmpUpdatedAt,_tmpPublishedAt,_tmpHeadline,_tmpOptions,_tmpStory,_tmpAuthor,_tmpContent,_tmpComments,_tmpCommentsCount,_tmpLocale,_tmpVersion);
              }  else  {
                _tmpPost = null;
              }
              ReactionsTable _tmpReactions = null;
              // The id is read again for each lookup; it is the same key that was put into all
              // three maps during the first pass.
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              // get returns the ReactionsTable the loader stored, or the null placeholder when no
              // reactions row exists for this post.
              _tmpReactions = _collectionReactions.get(_tmpKey);
              TranslationEntity _tmpTranslations = null;
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpTranslations = _collectionTranslations.get(_tmpKey_1);
              PostReadStatusTable _tmpRead = null;
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              _tmpRead = _collectionPostReadStatus.get(_tmpKey_2);
              // A PostEntity is returned even when the post part is null, as long as the cursor
              // had a row; the relations are still filled from the id column.
              _result = new PostEntity(_tmpPost,_tmpReactions,_tmpTranslations,_tmpRead);
            } else {
              _result = null;
            }
            // Marked successful only after the whole entity is built, so an exception while
            // mapping rolls the read transaction back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Closing the cursor and releasing the pooled query here makes both happen on success
            // and on error; the query is one-shot, so it is not needed afterwards.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Returns a Flow that re-runs the same single-post lookup and emits a fresh PostEntity, or null,
   * each time any table it reads is invalidated. Unlike getPost, one bound query object is kept
   * for the life of the Flow and no cancellation signal is used for the query.
   */
  @Override
  public Flow<PostEntity> observePost(final long postID) {
    final String _sql = "SELECT * FROM all_posts WHERE id=? LIMIT 1";
    // Acquired once outside the callable so every re-run reuses the same bound query; it is
    // released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, postID);
    // Invalidation of any of these four tables triggers a re-query, so a change to reactions,
    // translations or read status alone also produces a new emission.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"reactions","translations","post_read_status","all_posts"}, new Callable<PostEntity>() {
      @Override
      protected void finalize() {
        // The query must outlive every emission, so it cannot be released in the per-run finally;
        // it is freed when the callable itself is collected.
        _statement.release();
      }

      @Override
      public PostEntity call() throws Exception {
        __db.beginTransaction();
        try {
          // A null cancellation signal means a running query is not aborted early when the
          // collector stops.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "published_at");
            final int _cursorIndexOfHeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "headline");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
            final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comments_count");
            final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfOptionsShowAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "options_show_author");
            final int _cursorIndexOfOptionsShowComments = CursorUtil.getColumnIndexOrThrow(_cursor, "options_show_comments");
            final int _cursorIndexOfOptionsShowReactions = CursorUtil.getColumnIndexOrThrow(_cursor, "options_show_reactions");
            final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "story_id");
            final int _cursorIndexOfStoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "story_name");
            final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
            final int _cursorIndexOfAuthorEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "author_email");
            final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
            final int _cursorIndexOfAuthorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "author_image");
            final LongSparseArray<ReactionsTable> _collectionReactions = new LongSparseArray<ReactionsTable>();
            final LongSparseArray<TranslationEntity> _collectionTranslations = new LongSparseArray<TranslationEntity>();
            final LongSparseArray<PostReadStatusTable> _collectionPostReadStatus = new LongSparseArray<PostReadStatusTable>();
            // Same first pass as getPost: collect ids with null placeholders before the relation
            // loaders run.
            while (_cursor.moveToNext()) {
              _collectionReactions.put(_cursor.getLong(_cursorIndexOfId), null);
              _collectionTranslations.put(_cursor.getLong(_cursorIndexOfId), null);
              _collectionPostReadStatus.put(_cursor.getLong(_cursorIndexOfId), null);
            }
            // Rewinds after the first pass so moveToFirst below starts from a known position.
            _cursor.moveToPosition(-1);
            __fetchRelationshipreactionsAsioBrasarelSdkDataDbTablesReactionsTable(_collectionReactions);
            __fetchRelationshiptranslationsAsioBrasarelSdkDataDbTablesTranslationsTranslationEntity(_collectionTranslations);
            __fetchRelationshippostReadStatusAsioBrasarelSdkDataDbTablesPostReadStatusTable(_collectionPostReadStatus);
            final PostEntity _result;
            // With no matching row the Flow emits null rather than skipping the emission.
            if (_cursor.moveToFirst()) {
              PostTable _tmpPost;
              // Same rule as getPost: the post is null only when all 21 columns are NULL.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfChannel) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfPublishedAt) && _cursor.isNull(_cursorIndexOfHeadline) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfComments) && _cursor.isNull(_cursorIndexOfCommentsCount) && _cursor.isNull(_cursorIndexOfLocale) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfOptionsShowAuthor) && _cursor.isNull(_cursorIndexOfOptionsShowComments) && _cursor.isNull(_cursorIndexOfOptionsShowReactions) && _cursor.isNull(_cursorIndexOfStoryId) && _cursor.isNull(_cursorIndexOfStoryName) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorEmail) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorImage))) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                final long _tmpChannel;
                _tmpChannel = _cursor.getLong(_cursorIndexOfChannel);
                final Date _tmpCreatedAt;
                final long _tmp;
                _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
                _tmpCreatedAt = __dateConverter.from(_tmp);
                final Date _tmpUpdatedAt;
                final long _tmp_1;
                _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                _tmpUpdatedAt = __dateConverter.from(_tmp_1);
                final Date _tmpPublishedAt;
                final long _tmp_2;
                _tmp_2 = _cursor.getLong(_cursorIndexOfPublishedAt);
                _tmpPublishedAt = __dateConverter.from(_tmp_2);
                final String _tmpHeadline;
                if (_cursor.isNull(_cursorIndexOfHeadline)) {
                  _tmpHeadline = null;
                } else {
                  _tmpHeadline = _cursor.getString(_cursorIndexOfHeadline);
                }
                final PostTableContent _tmpContent;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfContent);
                }
                _tmpContent = __content_Converter.from(_tmp_3);
                final List<PostTable.PostComment> _tmpComments;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfComments)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfComments);
                }
                _tmpComments = __postComment_Converter.from(_tmp_4);
                final int _tmpCommentsCount;
                _tmpCommentsCount = _cursor.getInt(_cursorIndexOfCommentsCount);
                final String _tmpLocale;
                if (_cursor.isNull(_cursorIndexOfLocale)) {
                  _tmpLocale = null;
                } else {
                  _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                }
                final String _tmpVersion;
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                  _tmpVersion = null;
                } else {
                  _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                }
                final PostTable.Options _tmpOptions;
                // The three option flags become booleans by testing for nonzero; Options is null
                // only if all three are NULL.
                if (! (_cursor.isNull(_cursorIndexOfOptionsShowAuthor) && _cursor.isNull(_cursorIndexOfOptionsShowComments) && _cursor.isNull(_cursorIndexOfOptionsShowReactions))) {
                  final boolean _tmpShowAuthor;
                  _tmpShowAuthor = _cursor.getInt(_cursorIndexOfOptionsShowAuthor) != 0;
                  final boolean _tmpShowComments;
                  _tmpShowComments = _cursor.getInt(_cursorIndexOfOptionsShowComments) != 0;
                  final boolean _tmpShowReactions;
                  _tmpShowReactions = _cursor.getInt(_cursorIndexOfOptionsShowReactions) != 0;
                  _tmpOptions = new PostTable.Options(_tmpShowAuthor,_tmpShowComments,_tmpShowReactions);
                }  else  {
                  _tmpOptions = null;
                }
                final PostTable.Story _tmpStory;
                // Story is built when either its id or its name column has a value.
                if (! (_cursor.isNull(_cursorIndexOfStoryId) && _cursor.isNull(_cursorIndexOfStoryName))) {
                  final long _tmpId_1;
                  _tmpId_1 = _cursor.getLong(_cursorIndexOfStoryId);
                  final String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfStoryName)) {
                    _tmpName = null;
                  } else {
                    _tmpName = _cursor.getString(_cursorIndexOfStoryName);
                  }
                  _tmpStory = new PostTable.Story(_tmpId_1,_tmpName);
                }  else  {
                  _tmpStory = null;
                }
                final PostTable.Author _tmpAuthor;
                // Author is built when any of its four columns has a value.
                if (! (_cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorEmail) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorImage))) {
                  final long _tmpId_2;
                  _tmpId_2 = _cursor.getLong(_cursorIndexOfAuthorId);
                  final String _tmpEmail;
                  if (_cursor.isNull(_cursorIndexOfAuthorEmail)) {
                    _tmpEmail = null;
                  } else {
                    _tmpEmail = _cursor.getString(_cursorIndexOfAuthorEmail);
                  }
                  final String _tmpName_1;
                  if (_cursor.isNull(_cursorIndexOfAuthorName)) {
                    _tmpName_1 = null;
                  } else {
                    _tmpName_1 = _cursor.getString(_cursorIndexOfAuthorName);
                  }
                  final String _tmpImage;
                  if (_cursor.isNull(_cursorIndexOfAuthorImage)) {
                    _tmpImage = null;
                  } else {
                    _tmpImage = _cursor.getString(_cursorIndexOfAuthorImage);
                  }
                  _tmpAuthor = new PostTable.Author(_tmpId_2,_tmpEmail,_tmpName_1,_tmpImage);
                }  else  {
                  _tmpAuthor = null;
                }
                // Same constructor order as in getPost; both copies of this mapping must change
                // together.
                _tmpPost = new PostTable(_tmpId,_tmpPosition,_tmpChannel,_tmpCreatedAt,_tmpUpdatedAt,_tmpPublishedAt,_tmpHeadline,_tmpOptions,_tmpStory,_tmpAuthor,_tmpContent,_tmpComments,_tmpCommentsCount,_tmpLocale,_tmpVersion);
              }  else  {
                _tmpPost = null;
              }
              ReactionsTable _tmpReactions = null;
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              _tmpReactions = _collectionReactions.get(_tmpKey);
              TranslationEntity _tmpTranslations = null;
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpTranslations = _collectionTranslations.get(_tmpKey_1);
              PostReadStatusTable _tmpRead = null;
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              _tmpRead = _collectionPostReadStatus.get(_tmpKey_2);
              // Relations come from the maps filled earlier in this same run, keyed by the row's
              // id.
              _result = new PostEntity(_tmpPost,_tmpReactions,_tmpTranslations,_tmpRead);
            } else {
              _result = null;
            }
            // Committing only after mapping means a failure while building the entity rolls the
            // read back for this emission.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed per run; the bound query stays alive for the next
            // invalidation.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public List<PostEntity> all() {
    // The explicit column list fixes each column's position, which is why the indices below are
    // constants instead of name lookups.
    final String _sql = "SELECT `id`, `position`, `channel`, `created_at`, `updated_at`, `published_at`, `headline`, `content`, `comments`, `comments_count`, `locale`, `version`, `options_show_author`, `options_show_comments`, `options_show_reactions`, `story_id`, `story_name`, `author_id`, `author_email`, `author_name`, `author_image` FROM all_posts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if called from inside a suspending Room transaction, because this method uses the
    // calling thread's connection directly.
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is used, so a long scan cannot be aborted from outside.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      // Column positions follow the explicit column list of the query
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfPosition = 1;
      final int _cursorIndexOfChannel = 2;
      final int _cursorIndexOfCreatedAt = 3;
      final int _cursorIndexOfUpdatedAt = 4;
      final int _cursorIndexOfPublishedAt = 5;
      final int _cursorIndexOfHeadline = 6;
      final int _cursorIndexOfContent = 7;
      final int _cursorIndexOfComments = 8;
      final int _cursorIndexOfCommentsCount = 9;
      final int _cursorIndexOfLocale = 10;
      final int _cursorIndexOfVersion = 11;
      final int _cursorIndexOfOptionsShowAuthor = 12;
      final int _cursorIndexOfOptionsShowComments = 13;
      final int _cursorIndexOfOptionsShowReactions = 14;
      final int _cursorIndexOfStoryId = 15;
      final int _cursorIndexOfStoryName = 16;
      final int _cursorIndexOfAuthorId = 17;
      final int _cursorIndexOfAuthorEmail = 18;
      final int _cursorIndexOfAuthorName = 19;
      final int _cursorIndexOfAuthorImage = 20;
      final LongSparseArray<ReactionsTable> _collectionReactions = new LongSparseArray<ReactionsTable>();
      final LongSparseArray<TranslationEntity> _collectionTranslations = new LongSparseArray<TranslationEntity>();
      final LongSparseArray<PostReadStatusTable> _collectionPostReadStatus = new LongSparseArray<PostReadStatusTable>();
      // First pass gathers every post id so each related table is queried in batches rather than
      // once per post.
      while (_cursor.moveToNext()) {
        _collectionReactions.put(_cursor.getLong(_cursorIndexOfId), null);
        _collectionTranslations.put(_cursor.getLong(_cursorIndexOfId), null);
        _collectionPostReadStatus.put(_cursor.getLong(_cursorIndexOfId), null);
      }
      // Rewinding is required here because the second loop advances with moveToNext; without it
      // the cursor would already be past the last row and the result would be empty.
      _cursor.moveToPosition(-1);
      // The three loaders run one after another without a shared transaction, so a write between
      // them may be visible to some but not others.
      __fetchRelationshipreactionsAsioBrasarelSdkDataDbTablesReactionsTable(_collectionReactions);
      __fetchRelationshiptranslationsAsioBrasarelSdkDataDbTablesTranslationsTranslationEntity(_collectionTranslations);
      __fetchRelationshippostReadStatusAsioBrasarelSdkDataDbTablesPostReadStatusTable(_collectionPostReadStatus);
      // The list is presized to the cursor's row count, which is also the number of PostEntity
      // items it ends with.
      final List<PostEntity> _result = new ArrayList<PostEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PostEntity _item;
        PostTable _tmpPost;
        // Same all-NULL rule as the single-post readers: the post part is null only when all 21
        // columns are NULL.
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfChannel) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfPublishedAt) && _cursor.isNull(_cursorIndexOfHeadline) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfComments) && _cursor.isNull(_cursorIndexOfCommentsCount) && _cursor.isNull(_cursorIndexOfLocale) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfOptionsShowAuthor) && _cursor.isNull(_cursorIndexOfOptionsShowComments) && _cursor.isNull(_cursorIndexOfOptionsShowReactions) && _cursor.isNull(_cursorIndexOfStoryId) && _cursor.isNull(_cursorIndexOfStoryName) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorEmail) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorImage))) {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final int _tmpPosition;
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
          final long _tmpChannel;
          _tmpChannel = _cursor.getLong(_cursorIndexOfChannel);
          final Date _tmpCreatedAt;
          final long _tmp;
          _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
          // Timestamps are read as longs with no null check and handed to the date converter.
          _tmpCreatedAt = __dateConverter.from(_tmp);
          final Date _tmpUpdatedAt;
          final long _tmp_1;
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
          _tmpUpdatedAt = __dateConverter.from(_tmp_1);
          final Date _tmpPublishedAt;
          final long _tmp_2;
          _tmp_2 = _cursor.getLong(_cursorIndexOfPublishedAt);
          _tmpPublishedAt = __dateConverter.from(_tmp_2);
          final String _tmpHeadline;
          if (_cursor.isNull(_cursorIndexOfHeadline)) {
            _tmpHeadline = null;
          } else {
            _tmpHeadline = _cursor.getString(_cursorIndexOfHeadline);
          }
          final PostTableContent _tmpContent;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfContent)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfContent);
          }
          _tmpContent = __content_Converter.from(_tmp_3);
          final List<PostTable.PostComment> _tmpComments;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfComments)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfComments);
          }
          _tmpComments = __postComment_Converter.from(_tmp_4);
          final int _tmpCommentsCount;
          _tmpCommentsCount = _cursor.getInt(_cursorIndexOfCommentsCount);
          final String _tmpLocale;
          if (_cursor.isNull(_cursorIndexOfLocale)) {
            _tmpLocale = null;
          } else {
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
          }
          final String _tmpVersion;
          if (_cursor.isNull(_cursorIndexOfVersion)) {
            _tmpVersion = null;
          } else {
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
          }
          final PostTable.Options _tmpOptions;
          // Any nonzero flag value reads as true; Options is null only when all three flags are
          // NULL.
          if (! (_cursor.isNull(_cursorIndexOfOptionsShowAuthor) && _cursor.isNull(_cursorIndexOfOptionsShowComments) && _cursor.isNull(_cursorIndexOfOptionsShowReactions))) {
            final boolean _tmpShowAuthor;
            _tmpShowAuthor = _cursor.getInt(_cursorIndexOfOptionsShowAuthor) != 0;
            final boolean _tmpShowComments;
            _tmpShowComments = _cursor.getInt(_cursorIndexOfOptionsShowComments) != 0;
            final boolean _tmpShowReactions;
            _tmpShowReactions = _cursor.getInt(_cursorIndexOfOptionsShowReactions) != 0;
            _tmpOptions = new PostTable.Options(_tmpShowAuthor,_tmpShowComments,_tmpShowReactions);
          }  else  {
            _tmpOptions = null;
          }
          final PostTable.Story _tmpStory;
          // Story is null only when both story columns are NULL.
          if (! (_cursor.isNull(_cursorIndexOfStoryId) && _cursor.isNull(_cursorIndexOfStoryName))) {
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfStoryId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfStoryName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfStoryName);
            }
            _tmpStory = new PostTable.Story(_tmpId_1,_tmpName);
          }  else  {
            _tmpStory = null;
          }
          final PostTable.Author _tmpAuthor;
          // Author is null only when all four author columns are NULL.
          if (! (_cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorEmail) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorImage))) {
            final long _tmpId_2;
            _tmpId_2 = _cursor.getLong(_cursorIndexOfAuthorId);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfAuthorEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfAuthorEmail);
            }
            final String _tmpName_1;
            if (_cursor.isNull(_cursorIndexOfAuthorName)) {
              _tmpName_1 = null;
            } else {
              _tmpName_1 = _cursor.getString(_cursorIndexOfAuthorName);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfAuthorImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfAuthorImage);
            }
            _tmpAuthor = new PostTable.Author(_tmpId_2,_tmpEmail,_tmpName_1,_tmpImage);
          }  else  {
            _tmpAuthor = null;
          }
          // Same constructor argument order as the other two readers.
          _tmpPost = new PostTable(_tmpId,_tmpPosition,_tmpChannel,_tmpCreatedAt,_tmpUpdatedAt,_tmpPublishedAt,_tmpHeadline,_tmpOptions,_tmpStory,_tmpAuthor,_tmpContent,_tmpComments,_tmpCommentsCount,_tmpLocale,_tmpVersion);
        }  else  {
          _tmpPost = null;
        }
        ReactionsTable _tmpReactions = null;
        // Each post's relations are found by its own id in the maps filled before the loop.
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        _tmpReactions = _collectionReactions.get(_tmpKey);
        TranslationEntity _tmpTranslations = null;
        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        _tmpTranslations = _collectionTranslations.get(_tmpKey_1);
        PostReadStatusTable _tmpRead = null;
        final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
        _tmpRead = _collectionPostReadStatus.get(_tmpKey_2);
        // Every row produces one item, so duplicate ids in all_posts produce duplicate entities
        // that share the same relation objects.
        _item = new PostEntity(_tmpPost,_tmpReactions,_tmpTranslations,_tmpRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are both released here, on success or failure.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fills the given map in place: each key is a post id, and its value becomes the ReactionsTable
   * row with that postId or stays null when none exists. An empty map returns at once without a
   * query. Larger maps are split into chunks no bigger than RoomDatabase.MAX_BIND_PARAMETER_CNT so
   * the IN clause never has more bound parameters than that limit.
   */
  private void __fetchRelationshipreactionsAsioBrasarelSdkDataDbTablesReactionsTable(
      final LongSparseArray<ReactionsTable> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Chunking applies only above the limit; a map of exactly the limit size still goes out as one
    // query.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Too many keys for one query: fetch in chunks
      LongSparseArray<ReactionsTable> _tmpInnerMap = new LongSparseArray<ReactionsTable>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Keys are copied with null values; the recursive call below fills them, and each chunk is
        // at most the limit, so it takes the single-query path.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        // When a chunk reaches the limit it is fetched, merged back with putAll, and replaced by a
        // new chunk; e.g. with the limit at 999, 2500 keys go out as 999, 999 and 502.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipreactionsAsioBrasarelSdkDataDbTablesReactionsTable(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ReactionsTable>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk, if any; when the key count is an exact multiple of the
      // limit, _tmpIndex is zero and nothing is left.
      if (_tmpIndex > 0) {
        __fetchRelationshipreactionsAsioBrasarelSdkDataDbTablesReactionsTable(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      // Returning here keeps the oversized map from also being sent as one query below.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `postId`,`reactions_like`,`reactions_love`,`reactions_haha`,`reactions_wow`,`reactions_sad`,`reactions_angry`,`reactions_own` FROM `reactions` WHERE `postId` IN (");
    final int _inputSize = _map.size();
    // Appends one placeholder per key, so the SQL text length and the argument count both grow
    // with the map size.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound from parameter 1 in the map's own key order; the count always equals the
    // placeholder count appended above.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // This query runs without its own transaction; when called from getPost or observePost it is
    // covered by the caller's transaction.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the cursor lacks a postId column the method returns early and every key keeps its null
      // placeholder.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "postId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions match the column order written in the SELECT text above.
      final int _cursorIndexOfPostId = 0;
      final int _cursorIndexOfReactionsLike = 1;
      final int _cursorIndexOfReactionsLove = 2;
      final int _cursorIndexOfReactionsHaha = 3;
      final int _cursorIndexOfReactionsWow = 4;
      final int _cursorIndexOfReactionsSad = 5;
      final int _cursorIndexOfReactionsAngry = 6;
      final int _cursorIndexOfReactionsOwn = 7;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows are only stored for keys already in the map, which ties each result back to a
        // requested post id.
        if (_map.containsKey(_tmpKey)) {
          ReactionsTable _item_1;
          final long _tmpPostId;
          _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
          ReactionsTable.Reactions _tmpReactions;
          // Reactions is null only when all seven reaction columns are NULL; otherwise the six
          // counts are read as plain ints and the own reaction through the converter.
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
            // reactions_own is converted from its stored text; a NULL value reaches the converter
            // as null.
            _tmpOwn = __reaction_Converter.from(_tmp);
            _tmpReactions = new ReactionsTable.Reactions(_tmpLike,_tmpLove,_tmpHaha,_tmpWow,_tmpSad,_tmpAngry,_tmpOwn);
          }  else  {
            _tmpReactions = null;
          }
          _item_1 = new ReactionsTable(_tmpPostId,_tmpReactions);
          // put replaces the null placeholder; if several reactions rows had the same postId, the
          // last one read would win.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // Closing in finally frees the cursor even when conversion throws; the pooled query object
      // itself is not released in this method.
      _cursor.close();
    }
  }

  /**
   * Same chunked, fill-in-place lookup as the reactions loader, but for translations: each post id
   * is matched against translations.id and the found TranslationEntity replaces the null
   * placeholder. An empty map returns without querying.
   */
  private void __fetchRelationshiptranslationsAsioBrasarelSdkDataDbTablesTranslationsTranslationEntity(
      final LongSparseArray<TranslationEntity> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Same split into chunks of at most the bind-parameter limit, each fetched by recursion and
    // merged back.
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
    // `to` and `show` are backquoted in the column list, so they are read as column names rather
    // than SQL keywords.
    _stringBuilder.append("SELECT `id`,`type`,`hash`,`to`,`show`,`fields` FROM `translations` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each post id is bound in map order, one per placeholder.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column here is id, since translations are matched by their own id equal to the
      // post id.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      // A missing id column leaves every translation as null instead of throwing.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfType = 1;
      final int _cursorIndexOfHash = 2;
      final int _cursorIndexOfTo = 3;
      final int _cursorIndexOfShow = 4;
      final int _cursorIndexOfFields = 5;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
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
          // A NULL type column is passed to the converter as null, not skipped.
          _tmpType = __type_Converter.from(_tmp);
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
          // show is read as an int and becomes true for any nonzero value.
          _tmp_1 = _cursor.getInt(_cursorIndexOfShow);
          _tmpShow = _tmp_1 != 0;
          final TranslationEntity.Fields _tmpFields;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfFields)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfFields);
          }
          // The fields column text is converted into TranslationEntity.Fields, with NULL passed on
          // as null.
          _tmpFields = __fields_Converter.from(_tmp_2);
          _item_1 = new TranslationEntity(_tmpId,_tmpType,_tmpHash,_tmpTo,_tmpShow,_tmpFields);
          // Replaces the placeholder for this id; ids with no translations row keep null.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills the map with the post_read_status row for each post id, or leaves null when the post has
   * no such row. It follows the same empty check, chunking by the bind-parameter limit, and
   * fill-in-place pattern as the other two loaders.
   */
  private void __fetchRelationshippostReadStatusAsioBrasarelSdkDataDbTablesPostReadStatusTable(
      final LongSparseArray<PostReadStatusTable> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are split and fetched recursively so each IN clause stays within the
    // parameter limit.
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
    // Only two columns are read: the post id and the last time it was opened.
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
      // The post_id column name is checked first; if absent, every read status stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "post_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfPostId = 0;
      final int _cursorIndexOfLastOpened = 1;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final PostReadStatusTable _item_1;
          final long _tmpPostId;
          _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
          final Date _tmpLastOpened;
          final long _tmp;
          _tmp = _cursor.getLong(_cursorIndexOfLastOpened);
          // last_opened is read as a long without a null check and turned into a Date by the
          // shared date converter.
          _tmpLastOpened = __dateConverter.from(_tmp);
          _item_1 = new PostReadStatusTable(_tmpPostId,_tmpLastOpened);
          // Stores the status under the requested post id, replacing the placeholder.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Runs the inherited updateCommentCount inside one suspending Room transaction, so any writes it
   * makes through this DAO commit together or are all rolled back if it throws.
   */
  @Override
  public Object updateCommentCount(final long postID, final int amount,
      final Continuation<? super Unit> p2) {
    // The lambda receives the transaction's own continuation, so the inherited body runs within
    // the transaction's coroutine context rather than the caller's.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> super.updateCommentCount(postID, amount, __cont), p2);
  }

  /**
   * Wraps the inherited updateCommentCountBy in one suspending transaction so its writes are
   * applied as one unit.
   */
  @Override
  public Object updateCommentCountBy(final long postID, final int change,
      final Continuation<? super Unit> p2) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> super.updateCommentCountBy(postID, change, __cont), p2);
  }

  /**
   * Wraps the inherited deletePost in one suspending transaction so its deletes either all commit
   * or all roll back.
   */
  @Override
  public Object deletePost(final long postID, final Continuation<? super Unit> p1) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> super.deletePost(postID, __cont), p1);
  }

  /**
   * Returns an empty list, so no converter instance has to be supplied from outside; the
   * converters this DAO uses are the fields created above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
