/*
 * Stores and reads the cached feed on Room: adapters write posts, reactions, paging keys and
 * composed feed sections with INSERT OR REPLACE, and the read methods turn rows back into
 * PostEntity and FeedSectionDto objects. Each read runs one main query and gathers the keys it
 * returns into LongSparseArray maps. The private fetch helpers then fill those maps with one
 * batched IN query per related table. Only after that is the cursor rewound and the results built
 * from the main rows plus the filled maps. Writes and deletes run in an explicit transaction on
 * Room's coroutine executor, and the paging sources and the Flow name the tables whose changes
 * make them reload.
 */
package io.brasarel.sdk.data.db.dao;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.brasarel.sdk.data.db.BaseConverters;
import io.brasarel.sdk.data.db.dto.FeedSectionDto;
import io.brasarel.sdk.data.db.dto.HorizontalStoryItem;
import io.brasarel.sdk.data.db.dto.PostEntity;
import io.brasarel.sdk.data.db.tables.ChatTable;
import io.brasarel.sdk.data.db.tables.FeedHStoryPostCrossRef;
import io.brasarel.sdk.data.db.tables.FeedItemSectionEntity;
import io.brasarel.sdk.data.db.tables.FeedLoadKeys;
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class FeedDao_Impl extends FeedDao {
  // Database that every query, transaction and adapter in this class runs against. Each adapter
  // and shared statement is built on it so it compiles its SQL against this database.
  private final RoomDatabase __db;

  // Writes PostTable objects into the feed table. The nested options, story and author objects are
  // flattened into prefixed columns, so one post is one row.
  private final EntityInsertionAdapter<PostTable> __insertionAdapterOfPostTableAsFeedPostsTable;

  // Writes one reactions row per post. The Reactions object is flattened into the reactions_*
  // columns next to postId.
  private final EntityInsertionAdapter<ReactionsTable> __insertionAdapterOfReactionsTable;

  // Writes the paging key row of feed_load_keys, which getLoadKey reads back.
  private final EntityInsertionAdapter<FeedLoadKeys> __insertionAdapterOfFeedLoadKeys;

  // Writes composed feed sections. Each row may carry a post part, a story-strip part and a
  // promoted-chats part, each in its own nullable columns.
  private final EntityInsertionAdapter<FeedItemSectionEntity> __insertionAdapterOfFeedItemSectionEntity;

  // Shared statements are compiled once and reused. Each method acquires one, binds it, runs it
  // and releases it, so a later call can take the same compiled statement.
  private final SharedSQLiteStatement __preparedStmtOf__clearFeed;

  private final SharedSQLiteStatement __preparedStmtOf__clearFeedKeys;

  // Sets comments_count of one feed row to a given value.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCommentsCount;

  // Adds one to comments_count of one feed row without reading it in Java first.
  private final SharedSQLiteStatement __preparedStmtOfIncreaseCommentsCount;

  // Empties feed_items for every channel at once.
  private final SharedSQLiteStatement __preparedStmtOfClearFeedItems;

  // Maps Date to a long when binding and back to a Date when reading. It is used for post dates,
  // chat dates and read-status times.
  private final BaseConverters.DateConverter __dateConverter = new BaseConverters.DateConverter();

  // Turns post content into a string column and back; a NULL column is passed through it too, so
  // it decides what NULL becomes.
  private final PostTableContent.Converter __contentConverter = new PostTableContent.Converter();

  // Turns the list of post comments into one string column and back.
  private final PostTable.PostComment.Converter __postCommentConverter = new PostTable.PostComment.Converter();

  // Turns the user's own reaction into the string kept in reactions_own and back.
  private final ReactionsTable.Reaction.Converter __reactionConverter = new ReactionsTable.Reaction.Converter();

  // Rebuilds the translation type from its stored string in the translations fetch.
  private final TranslationEntity.Type.Converter __translationTypeConverter = new TranslationEntity.Type.Converter();

  // Rebuilds the translated fields object from its stored string in the translations fetch.
  private final TranslationEntity.Fields.Converter __translationFieldsConverter = new TranslationEntity.Fields.Converter();

  // Rebuilds the chat type, access type and access from their stored strings in the chats fetch.
  private final ChatTable.Converter __chatConverter = new ChatTable.Converter();

  // Builds every adapter and shared statement up front. None of them touches the database until a
  // DAO method uses it.
  public FeedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPostTableAsFeedPostsTable = new EntityInsertionAdapter<PostTable>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means SQLite deletes any row that clashes on a unique or primary key and
        // inserts the new one. Saving the same post again therefore keeps only the latest copy.
        return "INSERT OR REPLACE INTO `feed` (`id`,`position`,`channel`,`created_at`,`updated_at`,`published_at`,`headline`,`content`,`comments`,`comments_count`,`locale`,`version`,`options_show_author`,`options_show_comments`,`options_show_reactions`,`story_id`,`story_name`,`author_id`,`author_email`,`author_name`,`author_image`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PostTable value) {
        // Bind indexes are 1-based and must follow the column order of the INSERT text above.
        // Adding or moving a column means shifting every index after it.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPosition());
        stmt.bindLong(3, value.getChannel());
        final Long _tmp;
        // The three dates go through the converter and are bound as longs, in the order
        // created_at, updated_at, published_at.
        _tmp = __dateConverter.to(value.getCreatedAt());
        stmt.bindLong(4, _tmp);
        final Long _tmp_1;
        _tmp_1 = __dateConverter.to(value.getUpdatedAt());
        stmt.bindLong(5, _tmp_1);
        final Long _tmp_2;
        _tmp_2 = __dateConverter.to(value.getPublishedAt());
        stmt.bindLong(6, _tmp_2);
        // bindString takes no null, so each nullable string needs its own bindNull branch.
        if (value.getHeadline() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHeadline());
        }
        final String _tmp_3;
        // Content and comments are stored as the strings their converters produce. A null result
        // is written as SQL NULL, and the readers hand that NULL back to the same converter.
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
        // A null Options writes NULL into all three flag columns, which the readers turn back into
        // a null Options. A present one stores each boolean as 1 or 0, and readers restore it with
        // != 0.
        final PostTable.Options _tmpOptions = value.getOptions();
        if (_tmpOptions != null) {
          final int _tmp_5;
          _tmp_5 = _tmpOptions.getShowAuthor() ? 1 : 0;
          stmt.bindLong(13, _tmp_5);
          final int _tmp_6;
          _tmp_6 = _tmpOptions.getShowComments() ? 1 : 0;
          stmt.bindLong(14, _tmp_6);
          final int _tmp_7;
          _tmp_7 = _tmpOptions.getShowReactions() ? 1 : 0;
          stmt.bindLong(15, _tmp_7);
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        // Story and author are embedded the same way: their fields go into the story_* and
        // author_* columns. A missing object leaves all of its columns NULL, which is the exact
        // state the readers map back to null.
        final PostTable.Story _tmpStory = value.getStory();
        if (_tmpStory != null) {
          stmt.bindLong(16, _tmpStory.getId());
          if (_tmpStory.getName() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpStory.getName());
          }
        } else {
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
        final PostTable.Author _tmpAuthor = value.getAuthor();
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
    this.__insertionAdapterOfReactionsTable = new EntityInsertionAdapter<ReactionsTable>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE swaps out a clashing row as a whole. Counts saved here therefore overwrite
        // the stored ones rather than add to them.
        return "INSERT OR REPLACE INTO `reactions` (`postId`,`reactions_like`,`reactions_love`,`reactions_haha`,`reactions_wow`,`reactions_sad`,`reactions_angry`,`reactions_own`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReactionsTable value) {
        stmt.bindLong(1, value.getPostId());
        // A null Reactions writes NULL into all seven value columns. The reactions fetch later
        // turns such a row into a ReactionsTable whose reactions are null.
        final ReactionsTable.Reactions _tmpReactions = value.getReactions();
        if (_tmpReactions != null) {
          stmt.bindLong(2, _tmpReactions.getLike());
          stmt.bindLong(3, _tmpReactions.getLove());
          stmt.bindLong(4, _tmpReactions.getHaha());
          stmt.bindLong(5, _tmpReactions.getWow());
          stmt.bindLong(6, _tmpReactions.getSad());
          stmt.bindLong(7, _tmpReactions.getAngry());
          final String _tmp;
          // The user's own reaction is stored in the converter's string form. A null string
          // becomes SQL NULL.
          _tmp = __reactionConverter.to(_tmpReactions.getOwn());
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
    this.__insertionAdapterOfFeedLoadKeys = new EntityInsertionAdapter<FeedLoadKeys>(__db) {
      @Override
      public String createQuery() {
        // Only id and offset are kept. getLoadKey returns the first row it finds, so normally one
        // row is stored at a time.
        return "INSERT OR REPLACE INTO `feed_load_keys` (`id`,`offset`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedLoadKeys value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getOffset());
      }
    };
    this.__insertionAdapterOfFeedItemSectionEntity = new EntityInsertionAdapter<FeedItemSectionEntity>(__db) {
      @Override
      public String createQuery() {
        // Each row is one section of a channel's composed feed. getComposedFeed reads them back in
        // position order.
        return "INSERT OR REPLACE INTO `feed_items` (`channel_id`,`id`,`type`,`position`,`post_id`,`story_id`,`story_title`,`story_count`,`chats_channel_id`,`chats_count`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedItemSectionEntity value) {
        stmt.bindLong(1, value.getChannelId());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getType());
        stmt.bindLong(4, value.getPosition());
        // Only the post id is stored for a post section. The full post is looked up in the feed
        // table at read time.
        final FeedItemSectionEntity.PostSection _tmpPost = value.getPost();
        if (_tmpPost != null) {
          stmt.bindLong(5, _tmpPost.getId());
        } else {
          stmt.bindNull(5);
        }
        // A story section stores its id, title and item count. The posts of the strip live in
        // feed_h_story_post_cross_ref and are joined in at read time.
        final FeedItemSectionEntity.StorySection _tmpStory = value.getStory();
        if (_tmpStory != null) {
          stmt.bindLong(6, _tmpStory.getId());
          if (_tmpStory.getTitle() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpStory.getTitle());
          }
          stmt.bindLong(8, _tmpStory.getCount());
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
        }
        // A promoted-chats section stores a channel id and count. The chats themselves are found
        // through feed_not_joined_chat_cross_ref_view at read time.
        final FeedItemSectionEntity.PromotedChatsSection _tmpChats = value.getChats();
        if (_tmpChats != null) {
          stmt.bindLong(9, _tmpChats.getChannelId());
          stmt.bindLong(10, _tmpChats.getCount());
        } else {
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
      }
    };
    this.__preparedStmtOf__clearFeed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every cached post of every channel. Rows in reactions, translations and
        // post_read_status are not touched by this statement.
        final String _query = "DELETE FROM feed";
        return _query;
      }
    };
    this.__preparedStmtOf__clearFeedKeys = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // After this runs, getLoadKey returns null until saveLoadKey writes a new key.
        final String _query = "DELETE FROM feed_load_keys";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCommentsCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The new count is the first placeholder and the post id the second; updateCommentsCount
        // binds them in that order.
        final String _query = "UPDATE feed SET comments_count=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfIncreaseCommentsCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Reads the current count and adds one in a single statement, so no separate read is
        // needed. With comments_count 4 the row becomes 5; an id with no row updates nothing.
        final String _query = "UPDATE feed SET comments_count=(SELECT comments_count FROM feed WHERE id=? LIMIT 1) +1 where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearFeedItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes sections of all channels, not only the one being refreshed.
        final String _query = "DELETE FROM FEED_ITEMS";
        return _query;
      }
    };
  }

  @Override
  public Object __clearFeedKeys(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction. It is therefore handed back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOf__clearFeedKeys.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          // Without this mark, endTransaction would roll the delete back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOf__clearFeedKeys.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object __clearFeed(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOf__clearFeed.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOf__clearFeed.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object saveFeedItems(final List<FeedItemSectionEntity> items, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFeedItemSectionEntity.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public PagingSource<Integer, FeedSectionDto> getComposedFeed(final long channelId) {
    final String _sql = "SELECT * FROM feed_items WHERE channel_id=? ORDER BY position";
    // The query has one bind slot for the channel id. The paging source runs it page by page and
    // passes each page's cursor to convertRows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelId);
    // The named tables are observed, and a change to any of them invalidates this source so the
    // pager reloads. The list covers every table the relation fetches read, not only feed_items.
    return new LimitOffsetPagingSource<FeedSectionDto>(_statement, __db, "reactions","translations","post_read_status","feed","feed_h_story_post_cross_ref","feed_not_joined_chat_cross_ref_view","app_chats","feed_items") {
      @Override
      @NonNull
      protected List<FeedSectionDto> convertRows(@NonNull final Cursor statementCursor) {
        // The paging source hands over a forward-only cursor; the two passes below rewind a copy.
        final Cursor cursor = __copyRows(statementCursor);
        // Columns are found by name because SELECT * leaves their order to the table definition. A
        // missing column throws here instead of misreading data.
        final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(cursor, "channel_id");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
        final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(cursor, "post_id");
        final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(cursor, "story_id");
        final int _cursorIndexOfStoryTitle = CursorUtil.getColumnIndexOrThrow(cursor, "story_title");
        final int _cursorIndexOfStoryCount = CursorUtil.getColumnIndexOrThrow(cursor, "story_count");
        final int _cursorIndexOfChatsChannelId = CursorUtil.getColumnIndexOrThrow(cursor, "chats_channel_id");
        final int _cursorIndexOfChatsCount = CursorUtil.getColumnIndexOrThrow(cursor, "chats_count");
        // One map per relation. A post id maps to one PostEntity; a story id and a chats channel
        // id each map to a list that several sections can share.
        final LongSparseArray<PostEntity> _collectionPosts = new LongSparseArray<PostEntity>();
        final LongSparseArray<ArrayList<HorizontalStoryItem>> _collectionStories = new LongSparseArray<ArrayList<HorizontalStoryItem>>();
        final LongSparseArray<ArrayList<ChatTable>> _collectionChats = new LongSparseArray<ArrayList<ChatTable>>();
        // First pass collects keys only. A post id goes in with a null value for the fetch to
        // fill. A story or chat key gets a single empty list, so two sections with the same story
        // id end up holding the same list.
        while (cursor.moveToNext()) {
          final long _tmpKey;
          if (!cursor.isNull(_cursorIndexOfPostId)) {
            _tmpKey = cursor.getLong(_cursorIndexOfPostId);
            _collectionPosts.put(_tmpKey, null);
          }
          final long _tmpKey_1;
          if (!cursor.isNull(_cursorIndexOfStoryId)) {
            _tmpKey_1 = cursor.getLong(_cursorIndexOfStoryId);
            ArrayList<HorizontalStoryItem> _tmpRelation = _collectionStories.get(_tmpKey_1);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<HorizontalStoryItem>();
              _collectionStories.put(_tmpKey_1, _tmpRelation);
            }
          }
          final long _tmpKey_2;
          if (!cursor.isNull(_cursorIndexOfChatsChannelId)) {
            _tmpKey_2 = cursor.getLong(_cursorIndexOfChatsChannelId);
            ArrayList<ChatTable> _tmpRelation_1 = _collectionChats.get(_tmpKey_2);
            if (_tmpRelation_1 == null) {
              _tmpRelation_1 = new ArrayList<ChatTable>();
              _collectionChats.put(_tmpKey_2, _tmpRelation_1);
            }
          }
        }
        // Rewinds to before the first row, so the second pass can start with moveToNext like the
        // first.
        cursor.moveToPosition(-1);
        // All three fetches must finish before the second pass, because that pass only reads the
        // filled maps. The fetches do not depend on each other.
        __fetchRelationshipfeedAsioBrasarelSdkDataDbDtoPostEntity(_collectionPosts);
        __fetchRelationshipfeedHStoryPostCrossRefAsioBrasarelSdkDataDbDtoHorizontalStoryItem(_collectionStories);
        __fetchRelationshipappChatsAsioBrasarelSdkDataDbTablesChatTable(_collectionChats);
        // Sized to the page's row count, since each row yields exactly one FeedSectionDto.
        final List<FeedSectionDto> _result = new ArrayList<FeedSectionDto>(cursor.getCount());
        while(cursor.moveToNext()) {
          final FeedSectionDto _item;
          _item = new FeedSectionDto();
          final FeedItemSectionEntity _tmpItem;
          // channel_id matched the bound value in the WHERE clause, so it is never NULL here. The
          // all-null branch is never taken, and every row builds a FeedItemSectionEntity.
          if (!(cursor.isNull(_cursorIndexOfChannelId) && cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfType) && cursor.isNull(_cursorIndexOfPosition) && cursor.isNull(_cursorIndexOfPostId) && cursor.isNull(_cursorIndexOfStoryId) && cursor.isNull(_cursorIndexOfStoryTitle) && cursor.isNull(_cursorIndexOfStoryCount) && cursor.isNull(_cursorIndexOfChatsChannelId) && cursor.isNull(_cursorIndexOfChatsCount))) {
            final long _tmpChannelId;
            _tmpChannelId = cursor.getLong(_cursorIndexOfChannelId);
            final long _tmpId;
            _tmpId = cursor.getLong(_cursorIndexOfId);
            final int _tmpType;
            _tmpType = cursor.getInt(_cursorIndexOfType);
            final int _tmpPosition;
            _tmpPosition = cursor.getInt(_cursorIndexOfPosition);
            final FeedItemSectionEntity.PostSection _tmpPost;
            if (!cursor.isNull(_cursorIndexOfPostId)) {
              final long _tmpPostId;
              _tmpPostId = cursor.getLong(_cursorIndexOfPostId);
              _tmpPost = new FeedItemSectionEntity.PostSection(_tmpPostId);
            } else {
              _tmpPost = null;
            }
            final FeedItemSectionEntity.StorySection _tmpStory;
            // A story section is built when any of its three columns is set. A NULL story_count
            // inside such a row reads back as 0 through getInt.
            if (!(cursor.isNull(_cursorIndexOfStoryId) && cursor.isNull(_cursorIndexOfStoryTitle) && cursor.isNull(_cursorIndexOfStoryCount))) {
              final long _tmpId_1;
              _tmpId_1 = cursor.getLong(_cursorIndexOfStoryId);
              final String _tmpTitle;
              if (cursor.isNull(_cursorIndexOfStoryTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = cursor.getString(_cursorIndexOfStoryTitle);
              }
              final int _tmpCount;
              _tmpCount = cursor.getInt(_cursorIndexOfStoryCount);
              _tmpStory = new FeedItemSectionEntity.StorySection(_tmpId_1,_tmpTitle,_tmpCount);
            } else {
              _tmpStory = null;
            }
            final FeedItemSectionEntity.PromotedChatsSection _tmpChats;
            // The chats section is built when either of its columns is set. Otherwise the section
            // has no chats part.
            if (!(cursor.isNull(_cursorIndexOfChatsChannelId) && cursor.isNull(_cursorIndexOfChatsCount))) {
              final long _tmpChannelId_1;
              _tmpChannelId_1 = cursor.getLong(_cursorIndexOfChatsChannelId);
              final int _tmpCount_1;
              _tmpCount_1 = cursor.getInt(_cursorIndexOfChatsCount);
              _tmpChats = new FeedItemSectionEntity.PromotedChatsSection(_tmpChannelId_1,_tmpCount_1);
            } else {
              _tmpChats = null;
            }
            _tmpItem = new FeedItemSectionEntity(_tmpChannelId,_tmpId,_tmpType,_tmpPosition,_tmpPost,_tmpStory,_tmpChats);
          } else {
            _tmpItem = null;
          }
          _item.item = _tmpItem;
          // The post comes from the map the post fetch filled. It stays null when the section has
          // no post id or when feed has no row with that id.
          final PostEntity _tmpPost_1;
          final long _tmpKey_3;
          if (!cursor.isNull(_cursorIndexOfPostId)) {
            _tmpKey_3 = cursor.getLong(_cursorIndexOfPostId);
            _tmpPost_1 = _collectionPosts.get(_tmpKey_3);
          } else {
            _tmpPost_1 = null;
          }
          _item.setPost(_tmpPost_1);
          ArrayList<HorizontalStoryItem> _horizontalItemsCollection;
          final long _tmpKey_4;
          if (!cursor.isNull(_cursorIndexOfStoryId)) {
            _tmpKey_4 = cursor.getLong(_cursorIndexOfStoryId);
            _horizontalItemsCollection = _collectionStories.get(_tmpKey_4);
          } else {
            _horizontalItemsCollection = null;
          }
          // A section without a story gets a fresh empty list rather than null. A section with a
          // story gets the shared list, which is empty when the cross-ref table has no rows for
          // it.
          if (_horizontalItemsCollection == null) {
            _horizontalItemsCollection = new ArrayList<HorizontalStoryItem>();
          }
          _item.set_posts(_horizontalItemsCollection);
          ArrayList<ChatTable> _chatsCollection;
          final long _tmpKey_5;
          if (!cursor.isNull(_cursorIndexOfChatsChannelId)) {
            _tmpKey_5 = cursor.getLong(_cursorIndexOfChatsChannelId);
            _chatsCollection = _collectionChats.get(_tmpKey_5);
          } else {
            _chatsCollection = null;
          }
          // Chats follow the same rule: an empty list when there is no chats channel id or when
          // the join found nothing.
          if (_chatsCollection == null) {
            _chatsCollection = new ArrayList<ChatTable>();
          }
          _item.setChats(_chatsCollection);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public Object clearFeedItems(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearFeedItems.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearFeedItems.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object saveLoadKey(final FeedLoadKeys key, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFeedLoadKeys.insert(key);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getLoadKey(final Continuation<? super FeedLoadKeys> continuation) {
    // Columns are aliased explicitly, so their indexes are fixed at 0 and 1 instead of looked up
    // by name.
    final String _sql = "SELECT `feed_load_keys`.`id` AS `id`, `feed_load_keys`.`offset` AS `offset` FROM feed_load_keys LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FeedLoadKeys>() {
      @Override
      public FeedLoadKeys call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfOffset = 1;
          final FeedLoadKeys _result;
          // An empty feed_load_keys table yields null rather than a key.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpOffset;
            _tmpOffset = _cursor.getInt(_cursorIndexOfOffset);
            _result = new FeedLoadKeys(_tmpId,_tmpOffset);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The query object goes back to the pool in finally, after the cursor is closed, even
          // when reading fails.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getPost(final long id, final Continuation<? super PostEntity> continuation) {
    final String _sql = "SELECT * FROM feed WHERE feed.id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<PostEntity>() {
      @Override
      public PostEntity call() throws Exception {
        __db.beginTransaction();
        try {
          // The row is read by name-based indexes because SELECT * leaves the column order to the
          // table.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, _cancellationSignal);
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
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "story_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "story_name");
            final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "author_email");
            final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "author_image");
            // Each map is keyed by post id. A post without a reactions, translation or read-status
            // row keeps a null value, which ends up in PostEntity as null.
            final LongSparseArray<ReactionsTable> _collectionReactions = new LongSparseArray<ReactionsTable>();
            final LongSparseArray<TranslationEntity> _collectionTranslation = new LongSparseArray<TranslationEntity>();
            final LongSparseArray<PostReadStatusTable> _collectionStatusRead = new LongSparseArray<PostReadStatusTable>();
            // First pass registers the post id in all three maps, with null values for the fetches
            // to fill.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              _collectionReactions.put(_tmpKey, null);
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _collectionTranslation.put(_tmpKey_1, null);
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              _collectionStatusRead.put(_tmpKey_2, null);
            }
            // Rewinds so moveToFirst below reads the same row the key pass saw.
            _cursor.moveToPosition(-1);
            __fetchRelationshipreactionsAsioBrasarelSdkDataDbTablesReactionsTable(_collectionReactions);
            __fetchRelationshiptranslationsAsioBrasarelSdkDataDbTablesTranslationsTranslationEntity(_collectionTranslation);
            __fetchRelationshippostReadStatusAsioBrasarelSdkDataDbTablesPostReadStatusTable(_collectionStatusRead);
            final PostEntity _result;
            // Only the first row becomes the result; an id with no feed row returns null.
            if(_cursor.moveToFirst()) {
              final PostTable _tmpPostTable;
              // PostTable comes out null only when all 21 columns are NULL. A row with even one
              // value becomes a PostTable.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfChannel) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfPublishedAt) && _cursor.isNull(_cursorIndexOfHeadline) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfComments) && _cursor.isNull(_cursorIndexOfCommentsCount) && _cursor.isNull(_cursorIndexOfLocale) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfOptionsShowAuthor) && _cursor.isNull(_cursorIndexOfOptionsShowComments) && _cursor.isNull(_cursorIndexOfOptionsShowReactions) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfImage))) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                final long _tmpChannel;
                _tmpChannel = _cursor.getLong(_cursorIndexOfChannel);
                final Date _tmpCreatedAt;
                final long _tmp;
                _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
                // Each stored long goes back through the date converter; getLong yields 0 for a
                // NULL column.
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
                // Content and comments pass through their converters even when the column is NULL.
                // The converter therefore decides what a NULL column becomes.
                _tmpContent = __contentConverter.from(_tmp_3);
                final List<PostTable.PostComment> _tmpComments;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfComments)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfComments);
                }
                _tmpComments = __postCommentConverter.from(_tmp_4);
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
                // Options is rebuilt when any flag column is set. A NULL flag inside such a row
                // reads as 0 and so becomes false.
                if (!(_cursor.isNull(_cursorIndexOfOptionsShowAuthor) && _cursor.isNull(_cursorIndexOfOptionsShowComments) && _cursor.isNull(_cursorIndexOfOptionsShowReactions))) {
                  final boolean _tmpShowAuthor;
                  final int _tmp_5;
                  _tmp_5 = _cursor.getInt(_cursorIndexOfOptionsShowAuthor);
                  _tmpShowAuthor = _tmp_5 != 0;
                  final boolean _tmpShowComments;
                  final int _tmp_6;
                  _tmp_6 = _cursor.getInt(_cursorIndexOfOptionsShowComments);
                  _tmpShowComments = _tmp_6 != 0;
                  final boolean _tmpShowReactions;
                  final int _tmp_7;
                  _tmp_7 = _cursor.getInt(_cursorIndexOfOptionsShowReactions);
                  _tmpShowReactions = _tmp_7 != 0;
                  _tmpOptions = new PostTable.Options(_tmpShowAuthor,_tmpShowComments,_tmpShowReactions);
                } else {
                  _tmpOptions = null;
                }
                final PostTable.Story _tmpStory;
                // Story is rebuilt when its id or its name is set. A missing name stays null while
                // the id still reads as a long.
                if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName))) {
                  final long _tmpId_1;
                  _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
                  final String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                  } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                  }
                  _tmpStory = new PostTable.Story(_tmpId_1,_tmpName);
                } else {
                  _tmpStory = null;
                }
                final PostTable.Author _tmpAuthor;
                // Author is rebuilt when any of its four columns is set. Each string is
                // null-checked separately.
                if (!(_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfImage))) {
                  final long _tmpId_2;
                  _tmpId_2 = _cursor.getLong(_cursorIndexOfId_2);
                  final String _tmpEmail;
                  if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _tmpEmail = null;
                  } else {
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                  }
                  final String _tmpName_1;
                  if (_cursor.isNull(_cursorIndexOfName_1)) {
                    _tmpName_1 = null;
                  } else {
                    _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
                  }
                  final String _tmpImage;
                  if (_cursor.isNull(_cursorIndexOfImage)) {
                    _tmpImage = null;
                  } else {
                    _tmpImage = _cursor.getString(_cursorIndexOfImage);
                  }
                  _tmpAuthor = new PostTable.Author(_tmpId_2,_tmpEmail,_tmpName_1,_tmpImage);
                } else {
                  _tmpAuthor = null;
                }
                // The constructor takes options, story and author before content, unlike the
                // column order. These arguments must follow PostTable's constructor, not the
                // table.
                _tmpPostTable = new PostTable(_tmpId,_tmpPosition,_tmpChannel,_tmpCreatedAt,_tmpUpdatedAt,_tmpPublishedAt,_tmpHeadline,_tmpOptions,_tmpStory,_tmpAuthor,_tmpContent,_tmpComments,_tmpCommentsCount,_tmpLocale,_tmpVersion);
              } else {
                _tmpPostTable = null;
              }
              final ReactionsTable _tmpReactionsTable;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              // Each relation is looked up by the same post id. A post with no related row gets
              // null in that slot.
              _tmpReactionsTable = _collectionReactions.get(_tmpKey_3);
              final TranslationEntity _tmpTranslationEntity;
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
              _tmpTranslationEntity = _collectionTranslation.get(_tmpKey_4);
              final PostReadStatusTable _tmpPostReadStatusTable;
              final long _tmpKey_5;
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
              _tmpPostReadStatusTable = _collectionStatusRead.get(_tmpKey_5);
              _result = new PostEntity(_tmpPostTable,_tmpReactionsTable,_tmpTranslationEntity,_tmpPostReadStatusTable);
            } else {
              _result = null;
            }
            // Marking success only after the result is built means an exception in mapping ends
            // the transaction unmarked.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object savePosts(final List<PostTable> posts, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPostTableAsFeedPostsTable.insert(posts);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object saveReactions(final List<ReactionsTable> reactionsTables, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfReactionsTable.insert(reactionsTables);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public PagingSource<Integer, PostEntity> source() {
    // Columns are listed explicitly, so the indexes below are fixed positions rather than name
    // lookups.
    final String _sql = "SELECT `id`, `position`, `channel`, `created_at`, `updated_at`, `published_at`, `headline`, `content`, `comments`, `comments_count`, `locale`, `version`, `options_show_author`, `options_show_comments`, `options_show_reactions`, `story_id`, `story_name`, `author_id`, `author_email`, `author_name`, `author_image` FROM feed ORDER BY feed.position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Changes to any of the four named tables invalidate the source, because each page reads all
    // of them.
    return new LimitOffsetPagingSource<PostEntity>(_statement, __db, "reactions","translations","post_read_status","feed") {
      @Override
      @NonNull
      protected List<PostEntity> convertRows(@NonNull final Cursor statementCursor) {
        // The paging source hands over a forward-only cursor; the two passes below rewind a copy.
        final Cursor cursor = __copyRows(statementCursor);
        // Indexes follow the SELECT list above. Reordering either side breaks the mapping without
        // any error.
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
        final int _cursorIndexOfId_1 = 15;
        final int _cursorIndexOfName = 16;
        final int _cursorIndexOfId_2 = 17;
        final int _cursorIndexOfEmail = 18;
        final int _cursorIndexOfName_1 = 19;
        final int _cursorIndexOfImage = 20;
        final LongSparseArray<ReactionsTable> _collectionReactions = new LongSparseArray<ReactionsTable>();
        final LongSparseArray<TranslationEntity> _collectionTranslation = new LongSparseArray<TranslationEntity>();
        final LongSparseArray<PostReadStatusTable> _collectionStatusRead = new LongSparseArray<PostReadStatusTable>();
        // First pass only records each post id in the three relation maps.
        while (cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = cursor.getLong(_cursorIndexOfId);
          _collectionReactions.put(_tmpKey, null);
          final long _tmpKey_1;
          _tmpKey_1 = cursor.getLong(_cursorIndexOfId);
          _collectionTranslation.put(_tmpKey_1, null);
          final long _tmpKey_2;
          _tmpKey_2 = cursor.getLong(_cursorIndexOfId);
          _collectionStatusRead.put(_tmpKey_2, null);
        }
        // Rewinds to before the first row so the build pass can reuse moveToNext.
        cursor.moveToPosition(-1);
        // The relation maps must be filled before the build pass reads them.
        __fetchRelationshipreactionsAsioBrasarelSdkDataDbTablesReactionsTable(_collectionReactions);
        __fetchRelationshiptranslationsAsioBrasarelSdkDataDbTablesTranslationsTranslationEntity(_collectionTranslation);
        __fetchRelationshippostReadStatusAsioBrasarelSdkDataDbTablesPostReadStatusTable(_collectionStatusRead);
        final List<PostEntity> _result = new ArrayList<PostEntity>(cursor.getCount());
        while(cursor.moveToNext()) {
          final PostEntity _item;
          final PostTable _tmpPostTable;
          // Same mapping as in getPost, here applied to every row of the page.
          if (!(cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfPosition) && cursor.isNull(_cursorIndexOfChannel) && cursor.isNull(_cursorIndexOfCreatedAt) && cursor.isNull(_cursorIndexOfUpdatedAt) && cursor.isNull(_cursorIndexOfPublishedAt) && cursor.isNull(_cursorIndexOfHeadline) && cursor.isNull(_cursorIndexOfContent) && cursor.isNull(_cursorIndexOfComments) && cursor.isNull(_cursorIndexOfCommentsCount) && cursor.isNull(_cursorIndexOfLocale) && cursor.isNull(_cursorIndexOfVersion) && cursor.isNull(_cursorIndexOfOptionsShowAuthor) && cursor.isNull(_cursorIndexOfOptionsShowComments) && cursor.isNull(_cursorIndexOfOptionsShowReactions) && cursor.isNull(_cursorIndexOfId_1) && cursor.isNull(_cursorIndexOfName) && cursor.isNull(_cursorIndexOfId_2) && cursor.isNull(_cursorIndexOfEmail) && cursor.isNull(_cursorIndexOfName_1) && cursor.isNull(_cursorIndexOfImage))) {
            final long _tmpId;
            _tmpId = cursor.getLong(_cursorIndexOfId);
            final int _tmpPosition;
            _tmpPosition = cursor.getInt(_cursorIndexOfPosition);
            final long _tmpChannel;
            _tmpChannel = cursor.getLong(_cursorIndexOfChannel);
            final Date _tmpCreatedAt;
            final long _tmp;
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
            if (!(cursor.isNull(_cursorIndexOfOptionsShowAuthor) && cursor.isNull(_cursorIndexOfOptionsShowComments) && cursor.isNull(_cursorIndexOfOptionsShowReactions))) {
              final boolean _tmpShowAuthor;
              final int _tmp_5;
              _tmp_5 = cursor.getInt(_cursorIndexOfOptionsShowAuthor);
              _tmpShowAuthor = _tmp_5 != 0;
              final boolean _tmpShowComments;
              final int _tmp_6;
              _tmp_6 = cursor.getInt(_cursorIndexOfOptionsShowComments);
              _tmpShowComments = _tmp_6 != 0;
              final boolean _tmpShowReactions;
              final int _tmp_7;
              _tmp_7 = cursor.getInt(_cursorIndexOfOptionsShowReactions);
              _tmpShowReactions = _tmp_7 != 0;
              _tmpOptions = new PostTable.Options(_tmpShowAuthor,_tmpShowComments,_tmpShowReactions);
            } else {
              _tmpOptions = null;
            }
            final PostTable.Story _tmpStory;
            if (!(cursor.isNull(_cursorIndexOfId_1) && cursor.isNull(_cursorIndexOfName))) {
              final long _tmpId_1;
              _tmpId_1 = cursor.getLong(_cursorIndexOfId_1);
              final String _tmpName;
              if (cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = cursor.getString(_cursorIndexOfName);
              }
              _tmpStory = new PostTable.Story(_tmpId_1,_tmpName);
            } else {
              _tmpStory = null;
            }
            final PostTable.Author _tmpAuthor;
            if (!(cursor.isNull(_cursorIndexOfId_2) && cursor.isNull(_cursorIndexOfEmail) && cursor.isNull(_cursorIndexOfName_1) && cursor.isNull(_cursorIndexOfImage))) {
              final long _tmpId_2;
              _tmpId_2 = cursor.getLong(_cursorIndexOfId_2);
              final String _tmpEmail;
              if (cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = cursor.getString(_cursorIndexOfEmail);
              }
              final String _tmpName_1;
              if (cursor.isNull(_cursorIndexOfName_1)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = cursor.getString(_cursorIndexOfName_1);
              }
              final String _tmpImage;
              if (cursor.isNull(_cursorIndexOfImage)) {
                _tmpImage = null;
              } else {
                _tmpImage = cursor.getString(_cursorIndexOfImage);
              }
              _tmpAuthor = new PostTable.Author(_tmpId_2,_tmpEmail,_tmpName_1,_tmpImage);
            } else {
              _tmpAuthor = null;
            }
            _tmpPostTable = new PostTable(_tmpId,_tmpPosition,_tmpChannel,_tmpCreatedAt,_tmpUpdatedAt,_tmpPublishedAt,_tmpHeadline,_tmpOptions,_tmpStory,_tmpAuthor,_tmpContent,_tmpComments,_tmpCommentsCount,_tmpLocale,_tmpVersion);
          } else {
            _tmpPostTable = null;
          }
          final ReactionsTable _tmpReactionsTable;
          final long _tmpKey_3;
          // Relations are matched by the post id of the current row.
          _tmpKey_3 = cursor.getLong(_cursorIndexOfId);
          _tmpReactionsTable = _collectionReactions.get(_tmpKey_3);
          final TranslationEntity _tmpTranslationEntity;
          final long _tmpKey_4;
          _tmpKey_4 = cursor.getLong(_cursorIndexOfId);
          _tmpTranslationEntity = _collectionTranslation.get(_tmpKey_4);
          final PostReadStatusTable _tmpPostReadStatusTable;
          final long _tmpKey_5;
          _tmpKey_5 = cursor.getLong(_cursorIndexOfId);
          _tmpPostReadStatusTable = _collectionStatusRead.get(_tmpKey_5);
          _item = new PostEntity(_tmpPostTable,_tmpReactionsTable,_tmpTranslationEntity,_tmpPostReadStatusTable);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public Flow<List<PostEntity>> getPosts(final long channel) {
    final String _sql = "SELECT * FROM feed WHERE feed.channel = ? ORDER BY feed.position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channel);
    // The statement is bound once and reused by every emission. It is released only in finalize,
    // when the callable itself is collected.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"reactions","translations","post_read_status","feed"}, new Callable<List<PostEntity>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<PostEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          // No cancellation signal is passed. The cursor is closed after each run while the bound
          // statement is kept for the next one.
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
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "story_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "story_name");
            final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "author_email");
            final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "author_image");
            final LongSparseArray<ReactionsTable> _collectionReactions = new LongSparseArray<ReactionsTable>();
            final LongSparseArray<TranslationEntity> _collectionTranslation = new LongSparseArray<TranslationEntity>();
            final LongSparseArray<PostReadStatusTable> _collectionStatusRead = new LongSparseArray<PostReadStatusTable>();
            // First pass records each post id in the three relation maps.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              _collectionReactions.put(_tmpKey, null);
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _collectionTranslation.put(_tmpKey_1, null);
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              _collectionStatusRead.put(_tmpKey_2, null);
            }
            // Rewinds before the relation fetches and the build pass.
            _cursor.moveToPosition(-1);
            __fetchRelationshipreactionsAsioBrasarelSdkDataDbTablesReactionsTable(_collectionReactions);
            __fetchRelationshiptranslationsAsioBrasarelSdkDataDbTablesTranslationsTranslationEntity(_collectionTranslation);
            __fetchRelationshippostReadStatusAsioBrasarelSdkDataDbTablesPostReadStatusTable(_collectionStatusRead);
            // One PostEntity per row, in position order.
            final List<PostEntity> _result = new ArrayList<PostEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final PostEntity _item;
              final PostTable _tmpPostTable;
              // Same mapping as in getPost and source.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfChannel) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfPublishedAt) && _cursor.isNull(_cursorIndexOfHeadline) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfComments) && _cursor.isNull(_cursorIndexOfCommentsCount) && _cursor.isNull(_cursorIndexOfLocale) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfOptionsShowAuthor) && _cursor.isNull(_cursorIndexOfOptionsShowComments) && _cursor.isNull(_cursorIndexOfOptionsShowReactions) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfImage))) {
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
                _tmpContent = __contentConverter.from(_tmp_3);
                final List<PostTable.PostComment> _tmpComments;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfComments)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfComments);
                }
                _tmpComments = __postCommentConverter.from(_tmp_4);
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
                if (!(_cursor.isNull(_cursorIndexOfOptionsShowAuthor) && _cursor.isNull(_cursorIndexOfOptionsShowComments) && _cursor.isNull(_cursorIndexOfOptionsShowReactions))) {
                  final boolean _tmpShowAuthor;
                  final int _tmp_5;
                  _tmp_5 = _cursor.getInt(_cursorIndexOfOptionsShowAuthor);
                  _tmpShowAuthor = _tmp_5 != 0;
                  final boolean _tmpShowComments;
                  final int _tmp_6;
                  _tmp_6 = _cursor.getInt(_cursorIndexOfOptionsShowComments);
                  _tmpShowComments = _tmp_6 != 0;
                  final boolean _tmpShowReactions;
                  final int _tmp_7;
                  _tmp_7 = _cursor.getInt(_cursorIndexOfOptionsShowReactions);
                  _tmpShowReactions = _tmp_7 != 0;
                  _tmpOptions = new PostTable.Options(_tmpShowAuthor,_tmpShowComments,_tmpShowReactions);
                } else {
                  _tmpOptions = null;
                }
                final PostTable.Story _tmpStory;
                if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName))) {
                  final long _tmpId_1;
                  _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
                  final String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                  } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                  }
                  _tmpStory = new PostTable.Story(_tmpId_1,_tmpName);
                } else {
                  _tmpStory = null;
                }
                final PostTable.Author _tmpAuthor;
                if (!(_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfImage))) {
                  final long _tmpId_2;
                  _tmpId_2 = _cursor.getLong(_cursorIndexOfId_2);
                  final String _tmpEmail;
                  if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _tmpEmail = null;
                  } else {
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                  }
                  final String _tmpName_1;
                  if (_cursor.isNull(_cursorIndexOfName_1)) {
                    _tmpName_1 = null;
                  } else {
                    _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
                  }
                  final String _tmpImage;
                  if (_cursor.isNull(_cursorIndexOfImage)) {
                    _tmpImage = null;
                  } else {
                    _tmpImage = _cursor.getString(_cursorIndexOfImage);
                  }
                  _tmpAuthor = new PostTable.Author(_tmpId_2,_tmpEmail,_tmpName_1,_tmpImage);
                } else {
                  _tmpAuthor = null;
                }
                _tmpPostTable = new PostTable(_tmpId,_tmpPosition,_tmpChannel,_tmpCreatedAt,_tmpUpdatedAt,_tmpPublishedAt,_tmpHeadline,_tmpOptions,_tmpStory,_tmpAuthor,_tmpContent,_tmpComments,_tmpCommentsCount,_tmpLocale,_tmpVersion);
              } else {
                _tmpPostTable = null;
              }
              final ReactionsTable _tmpReactionsTable;
              final long _tmpKey_3;
              // Relations are matched by the row's post id; missing ones stay null.
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              _tmpReactionsTable = _collectionReactions.get(_tmpKey_3);
              final TranslationEntity _tmpTranslationEntity;
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
              _tmpTranslationEntity = _collectionTranslation.get(_tmpKey_4);
              final PostReadStatusTable _tmpPostReadStatusTable;
              final long _tmpKey_5;
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
              _tmpPostReadStatusTable = _collectionStatusRead.get(_tmpKey_5);
              _item = new PostEntity(_tmpPostTable,_tmpReactionsTable,_tmpTranslationEntity,_tmpPostReadStatusTable);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Object size(final Continuation<? super Integer> continuation) {
    final String _sql = "SELECT count() FROM feed ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final Integer _result;
          // count() returns one row, so the result is a number, 0 for an empty table.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

  @Override
  public Object getComposedFeedCount(final long channelId, final Continuation<? super Integer> continuation) {
    final String _sql = "SELECT count(*) FROM feed_items WHERE channel_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

  @Override
  public Object updateCommentsCount(final long postId, final int commentCount, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCommentsCount.acquire();
        // Placeholder 1 is the count and placeholder 2 the id, matching the UPDATE text.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, commentCount);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, postId);
        __db.beginTransaction();
        try {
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

  @Override
  public Object increaseCommentsCount(final long postId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfIncreaseCommentsCount.acquire();
        // Both placeholders take the same post id: one for the subquery that reads the current
        // count, one for the row that is updated.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, postId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, postId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfIncreaseCommentsCount.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object clear(final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> FeedDao_Impl.super.clear(__cont), continuation);
  }

  @Override
  public Object save(final List<PostEntity> list, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> FeedDao_Impl.super.save(list, __cont), continuation);
  }

  // Fills a map of post id to PostEntity from the feed table, including each post's own reactions,
  // translation and read status. Keys must already be in the map with null values, and ids not
  // found in feed stay null. It serves both section posts and the posts inside story strips.
  private void __fetchRelationshipfeedAsioBrasarelSdkDataDbDtoPostEntity(
      @NonNull final LongSparseArray<PostEntity> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // SQLite caps bind parameters per statement, so a larger map is split into chunks of at most
    // MAX_BIND_PARAMETER_CNT keys. Each chunk is fetched recursively and merged back with putAll.
    // With limit L and 2L+3 keys, the calls get L, L and 3 keys.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<PostEntity> _tmpInnerMap = new LongSparseArray<PostEntity>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Chunk values start as null; the recursive call replaces them with found posts.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipfeedAsioBrasarelSdkDataDbDtoPostEntity(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<PostEntity>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches the last, partly filled chunk. With an exact multiple of the limit it is empty and
      // skipped.
      if(_tmpIndex > 0) {
        __fetchRelationshipfeedAsioBrasarelSdkDataDbDtoPostEntity(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`position`,`channel`,`created_at`,`updated_at`,`published_at`,`headline`,`content`,`comments`,`comments_count`,`locale`,`version`,`options_show_author`,`options_show_comments`,`options_show_reactions`,`story_id`,`story_name`,`author_id`,`author_email`,`author_name`,`author_image` FROM `feed` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // One placeholder per key: three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in map order, which for a LongSparseArray is ascending key order.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // Without an id column in the result nothing can be matched, so all values stay null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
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
      final int _cursorIndexOfId_1 = 15;
      final int _cursorIndexOfName = 16;
      final int _cursorIndexOfId_2 = 17;
      final int _cursorIndexOfEmail = 18;
      final int _cursorIndexOfName_1 = 19;
      final int _cursorIndexOfImage = 20;
      // Nested relations of the found posts are fetched the same way as for the top-level readers.
      final LongSparseArray<ReactionsTable> _collectionReactions = new LongSparseArray<ReactionsTable>();
      final LongSparseArray<TranslationEntity> _collectionTranslation = new LongSparseArray<TranslationEntity>();
      final LongSparseArray<PostReadStatusTable> _collectionStatusRead = new LongSparseArray<PostReadStatusTable>();
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfId);
        _collectionReactions.put(_tmpKey, null);
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        _collectionTranslation.put(_tmpKey_1, null);
        final long _tmpKey_2;
        _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
        _collectionStatusRead.put(_tmpKey_2, null);
      }
      // Rewinds so the build pass sees the rows again after the key pass.
      _cursor.moveToPosition(-1);
      __fetchRelationshipreactionsAsioBrasarelSdkDataDbTablesReactionsTable(_collectionReactions);
      __fetchRelationshiptranslationsAsioBrasarelSdkDataDbTablesTranslationsTranslationEntity(_collectionTranslation);
      __fetchRelationshippostReadStatusAsioBrasarelSdkDataDbTablesPostReadStatusTable(_collectionStatusRead);
      while(_cursor.moveToNext()) {
        // A row with a NULL id cannot match any key and is skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _key = _cursor.getLong(_itemKeyIndex);
        // Only requested ids get a value. If two rows shared an id, the later one would overwrite
        // the earlier.
        if(_map.containsKey(_key)) {
          final PostTable _tmpPostTable;
          // Same column mapping as in getPost, here on fixed indexes from the SELECT list.
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfChannel) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfPublishedAt) && _cursor.isNull(_cursorIndexOfHeadline) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfComments) && _cursor.isNull(_cursorIndexOfCommentsCount) && _cursor.isNull(_cursorIndexOfLocale) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfOptionsShowAuthor) && _cursor.isNull(_cursorIndexOfOptionsShowComments) && _cursor.isNull(_cursorIndexOfOptionsShowReactions) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfImage))) {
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
            _tmpContent = __contentConverter.from(_tmp_3);
            final List<PostTable.PostComment> _tmpComments;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfComments)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfComments);
            }
            _tmpComments = __postCommentConverter.from(_tmp_4);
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
            if (!(_cursor.isNull(_cursorIndexOfOptionsShowAuthor) && _cursor.isNull(_cursorIndexOfOptionsShowComments) && _cursor.isNull(_cursorIndexOfOptionsShowReactions))) {
              final boolean _tmpShowAuthor;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfOptionsShowAuthor);
              _tmpShowAuthor = _tmp_5 != 0;
              final boolean _tmpShowComments;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfOptionsShowComments);
              _tmpShowComments = _tmp_6 != 0;
              final boolean _tmpShowReactions;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfOptionsShowReactions);
              _tmpShowReactions = _tmp_7 != 0;
              _tmpOptions = new PostTable.Options(_tmpShowAuthor,_tmpShowComments,_tmpShowReactions);
            } else {
              _tmpOptions = null;
            }
            final PostTable.Story _tmpStory;
            if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName))) {
              final long _tmpId_1;
              _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _tmpStory = new PostTable.Story(_tmpId_1,_tmpName);
            } else {
              _tmpStory = null;
            }
            final PostTable.Author _tmpAuthor;
            if (!(_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfImage))) {
              final long _tmpId_2;
              _tmpId_2 = _cursor.getLong(_cursorIndexOfId_2);
              final String _tmpEmail;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              }
              final String _tmpImage;
              if (_cursor.isNull(_cursorIndexOfImage)) {
                _tmpImage = null;
              } else {
                _tmpImage = _cursor.getString(_cursorIndexOfImage);
              }
              _tmpAuthor = new PostTable.Author(_tmpId_2,_tmpEmail,_tmpName_1,_tmpImage);
            } else {
              _tmpAuthor = null;
            }
            _tmpPostTable = new PostTable(_tmpId,_tmpPosition,_tmpChannel,_tmpCreatedAt,_tmpUpdatedAt,_tmpPublishedAt,_tmpHeadline,_tmpOptions,_tmpStory,_tmpAuthor,_tmpContent,_tmpComments,_tmpCommentsCount,_tmpLocale,_tmpVersion);
          } else {
            _tmpPostTable = null;
          }
          final ReactionsTable _tmpReactionsTable;
          final long _tmpKey_3;
          _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
          _tmpReactionsTable = _collectionReactions.get(_tmpKey_3);
          final TranslationEntity _tmpTranslationEntity;
          final long _tmpKey_4;
          _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
          _tmpTranslationEntity = _collectionTranslation.get(_tmpKey_4);
          final PostReadStatusTable _tmpPostReadStatusTable;
          final long _tmpKey_5;
          _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
          _tmpPostReadStatusTable = _collectionStatusRead.get(_tmpKey_5);
          final PostEntity _item_1 = new PostEntity(_tmpPostTable,_tmpReactionsTable,_tmpTranslationEntity,_tmpPostReadStatusTable);
          // Replaces the null placeholder for this key with the built post.
          _map.put(_key, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills, for each story id, the list of story items from feed_h_story_post_cross_ref, each
  // pairing a cross-ref row with its PostEntity. Items are appended to the given lists, so callers
  // supply empty lists, and a story without cross-ref rows keeps its empty list.
  private void __fetchRelationshipfeedHStoryPostCrossRefAsioBrasarelSdkDataDbDtoHorizontalStoryItem(
      @NonNull final LongSparseArray<ArrayList<HorizontalStoryItem>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Chunks carry the caller's own list objects, so results land in them directly and no putAll
    // is needed.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<HorizontalStoryItem>> _tmpInnerMap = new LongSparseArray<ArrayList<HorizontalStoryItem>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipfeedHStoryPostCrossRefAsioBrasarelSdkDataDbDtoHorizontalStoryItem(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<HorizontalStoryItem>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipfeedHStoryPostCrossRefAsioBrasarelSdkDataDbDtoHorizontalStoryItem(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // No ORDER BY is given, so items are added in the order SQLite returns them. The position of
    // each cross-ref is kept in the item.
    _stringBuilder.append("SELECT `story_id`,`post_id`,`position` FROM `feed_h_story_post_cross_ref` WHERE `story_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "story_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfStoryId = 0;
      final int _cursorIndexOfPostId = 1;
      final int _cursorIndexOfPosition = 2;
      // Post ids of all cross-ref rows are fetched in one batch through the post fetch, which also
      // loads each post's reactions, translation and read status.
      final LongSparseArray<PostEntity> _collectionPost = new LongSparseArray<PostEntity>();
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfPostId);
        _collectionPost.put(_tmpKey, null);
      }
      // Rewinds so the rows can be read again to build items.
      _cursor.moveToPosition(-1);
      __fetchRelationshipfeedAsioBrasarelSdkDataDbDtoPostEntity(_collectionPost);
      while(_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _key = _cursor.getLong(_itemKeyIndex);
        // Rows whose story id is not in this map are skipped.
        final ArrayList<HorizontalStoryItem> _tmpRelation = _map.get(_key);
        if (_tmpRelation != null) {
          final FeedHStoryPostCrossRef _tmpFirst;
          // The cross-ref object is null only when all three of its columns are NULL.
          if (!(_cursor.isNull(_cursorIndexOfStoryId) && _cursor.isNull(_cursorIndexOfPostId) && _cursor.isNull(_cursorIndexOfPosition))) {
            final long _tmpStoryId;
            _tmpStoryId = _cursor.getLong(_cursorIndexOfStoryId);
            final long _tmpPostId;
            _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _tmpFirst = new FeedHStoryPostCrossRef(_tmpStoryId,_tmpPostId,_tmpPosition);
          } else {
            _tmpFirst = null;
          }
          final PostEntity _tmpSecond;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfPostId);
          // A post id with no feed row yields an item whose post is null.
          _tmpSecond = _collectionPost.get(_tmpKey_1);
          final HorizontalStoryItem _item_1 = new HorizontalStoryItem(_tmpFirst,_tmpSecond);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills post id to PostReadStatusTable from post_read_status. A post never opened keeps a null
  // value.
  private void __fetchRelationshippostReadStatusAsioBrasarelSdkDataDbTablesPostReadStatusTable(
      @NonNull final LongSparseArray<PostReadStatusTable> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Same chunking and putAll merge as in the post fetch.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<PostReadStatusTable> _tmpInnerMap = new LongSparseArray<PostReadStatusTable>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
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
          _tmpInnerMap = new LongSparseArray<PostReadStatusTable>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshippostReadStatusAsioBrasarelSdkDataDbTablesPostReadStatusTable(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `post_id`,`last_opened` FROM `post_read_status` WHERE `post_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "post_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfPostId = 0;
      final int _cursorIndexOfLastOpened = 1;
      while (_cursor.moveToNext()) {
        // Rows are matched to requested keys; others are ignored.
        final long _key = _cursor.getLong(_itemKeyIndex);
        if(_map.containsKey(_key)) {
          final PostReadStatusTable _item_1;
          final long _tmpPostId;
          _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
          final Date _tmpLastOpened;
          final long _tmp;
          _tmp = _cursor.getLong(_cursorIndexOfLastOpened);
          // last_opened is stored as a long and restored through the date converter.
          _tmpLastOpened = __dateConverter.from(_tmp);
          _item_1 = new PostReadStatusTable(_tmpPostId,_tmpLastOpened);
          _map.put(_key, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills post id to ReactionsTable from the reactions table. A post without a row keeps null.
  private void __fetchRelationshipreactionsAsioBrasarelSdkDataDbTablesReactionsTable(
      @NonNull final LongSparseArray<ReactionsTable> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Same chunking and putAll merge as in the post fetch.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ReactionsTable> _tmpInnerMap = new LongSparseArray<ReactionsTable>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipreactionsAsioBrasarelSdkDataDbTablesReactionsTable(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ReactionsTable>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipreactionsAsioBrasarelSdkDataDbTablesReactionsTable(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `postId`,`reactions_like`,`reactions_love`,`reactions_haha`,`reactions_wow`,`reactions_sad`,`reactions_angry`,`reactions_own` FROM `reactions` WHERE `postId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "postId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfPostId = 0;
      final int _cursorIndexOfLike = 1;
      final int _cursorIndexOfLove = 2;
      final int _cursorIndexOfHaha = 3;
      final int _cursorIndexOfWow = 4;
      final int _cursorIndexOfSad = 5;
      final int _cursorIndexOfAngry = 6;
      final int _cursorIndexOfOwn = 7;
      while (_cursor.moveToNext()) {
        final long _key = _cursor.getLong(_itemKeyIndex);
        if(_map.containsKey(_key)) {
          final ReactionsTable _item_1;
          final long _tmpPostId;
          _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
          final ReactionsTable.Reactions _tmpReactions;
          // A row whose seven value columns are all NULL gives a ReactionsTable with null
          // reactions. This mirrors how the reactions adapter writes a null Reactions.
          if (!(_cursor.isNull(_cursorIndexOfLike) && _cursor.isNull(_cursorIndexOfLove) && _cursor.isNull(_cursorIndexOfHaha) && _cursor.isNull(_cursorIndexOfWow) && _cursor.isNull(_cursorIndexOfSad) && _cursor.isNull(_cursorIndexOfAngry) && _cursor.isNull(_cursorIndexOfOwn))) {
            final int _tmpLike;
            _tmpLike = _cursor.getInt(_cursorIndexOfLike);
            final int _tmpLove;
            _tmpLove = _cursor.getInt(_cursorIndexOfLove);
            final int _tmpHaha;
            _tmpHaha = _cursor.getInt(_cursorIndexOfHaha);
            final int _tmpWow;
            _tmpWow = _cursor.getInt(_cursorIndexOfWow);
            final int _tmpSad;
            _tmpSad = _cursor.getInt(_cursorIndexOfSad);
            final int _tmpAngry;
            _tmpAngry = _cursor.getInt(_cursorIndexOfAngry);
            final ReactionsTable.Reaction _tmpOwn;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfOwn)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfOwn);
            }
            // The stored string of the user's own reaction goes back through its converter, NULL
            // included.
            _tmpOwn = __reactionConverter.from(_tmp);
            _tmpReactions = new ReactionsTable.Reactions(_tmpLike,_tmpLove,_tmpHaha,_tmpWow,_tmpSad,_tmpAngry,_tmpOwn);
          } else {
            _tmpReactions = null;
          }
          _item_1 = new ReactionsTable(_tmpPostId,_tmpReactions);
          _map.put(_key, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills id to TranslationEntity from translations. The callers fill the keys with post ids, so
  // translations.id is matched to a post id.
  private void __fetchRelationshiptranslationsAsioBrasarelSdkDataDbTablesTranslationsTranslationEntity(
      @NonNull final LongSparseArray<TranslationEntity> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Same chunking and putAll merge as in the post fetch.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<TranslationEntity> _tmpInnerMap = new LongSparseArray<TranslationEntity>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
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
          _tmpInnerMap = new LongSparseArray<TranslationEntity>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshiptranslationsAsioBrasarelSdkDataDbTablesTranslationsTranslationEntity(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`type`,`hash`,`to`,`show`,`fields` FROM `translations` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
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
        final long _key = _cursor.getLong(_itemKeyIndex);
        if(_map.containsKey(_key)) {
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
          // Type and fields are stored as strings and restored through their converters, NULL
          // included.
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
          // show is kept as an integer; any non-zero value reads as true.
          _tmp_1 = _cursor.getInt(_cursorIndexOfShow);
          _tmpShow = _tmp_1 != 0;
          final TranslationEntity.Fields _tmpFields;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfFields)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfFields);
          }
          _tmpFields = __translationFieldsConverter.from(_tmp_2);
          _item_1 = new TranslationEntity(_tmpId,_tmpType,_tmpHash,_tmpTo,_tmpShow,_tmpFields);
          _map.put(_key, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills, for each channel id, the list of chats joined through
  // feed_not_joined_chat_cross_ref_view. A chat linked to several requested channels is built once
  // per channel, and chats are appended to the given lists.
  private void __fetchRelationshipappChatsAsioBrasarelSdkDataDbTablesChatTable(
      @NonNull final LongSparseArray<ArrayList<ChatTable>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Chunks carry the caller's lists, so results need no merging back.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<ChatTable>> _tmpInnerMap = new LongSparseArray<ArrayList<ChatTable>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipappChatsAsioBrasarelSdkDataDbTablesChatTable(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ChatTable>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipappChatsAsioBrasarelSdkDataDbTablesChatTable(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The junction's channel_id is selected last, after the thirteen app_chats columns, and has
    // the same name as the aliased app_chats.channel_id. A lookup by name could hit the wrong
    // column, hence the fixed position.
    _stringBuilder.append("SELECT `app_chats`.`chat_id` AS `chat_id`,`app_chats`.`channel_id` AS `channel_id`,`app_chats`.`title` AS `title`,`app_chats`.`description` AS `description`,`app_chats`.`type` AS `type`,`app_chats`.`access_type` AS `access_type`,`app_chats`.`access` AS `access`,`app_chats`.`created` AS `created`,`app_chats`.`updated` AS `updated`,`app_chats`.`receive_push` AS `receive_push`,`app_chats`.`image` AS `image`,`app_chats`.`user_count` AS `user_count`,`app_chats`.`recipient_id` AS `recipient_id`,_junction.`channel_id` FROM `feed_not_joined_chat_cross_ref_view` AS _junction INNER JOIN `app_chats` ON (_junction.`chat_id` = `app_chats`.`chat_id`) WHERE _junction.`channel_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _junction.channel_id
      final int _itemKeyIndex = 13;
      final int _cursorIndexOfChatId = 0;
      final int _cursorIndexOfChannelId = 1;
      final int _cursorIndexOfTitle = 2;
      final int _cursorIndexOfDescription = 3;
      final int _cursorIndexOfType = 4;
      final int _cursorIndexOfAccessType = 5;
      final int _cursorIndexOfAccess = 6;
      final int _cursorIndexOfCreated = 7;
      final int _cursorIndexOfUpdated = 8;
      final int _cursorIndexOfReceivePush = 9;
      final int _cursorIndexOfImage = 10;
      final int _cursorIndexOfUserCount = 11;
      final int _cursorIndexOfRecipientId = 12;
      while (_cursor.moveToNext()) {
        // A row without a junction channel id cannot be filed under any key.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _key = _cursor.getLong(_itemKeyIndex);
        final ArrayList<ChatTable> _tmpRelation = _map.get(_key);
        if (_tmpRelation != null) {
          final ChatTable _item_1;
          final long _tmpChatId;
          _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
          final Long _tmpChannelId;
          // The chat's own channel id is nullable and is kept as a Long.
          if (_cursor.isNull(_cursorIndexOfChannelId)) {
            _tmpChannelId = null;
          } else {
            _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final ChatTable.Type _tmpType;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfType);
          }
          // Type, access type and access are stored as strings and mapped back by the chat
          // converter.
          _tmpType = __chatConverter.typeFromDb(_tmp);
          final ChatTable.AccessType _tmpAccessType;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfAccessType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfAccessType);
          }
          _tmpAccessType = __chatConverter.accessTypeFromDb(_tmp_1);
          final ChatTable.Access _tmpAccess;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfAccess)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfAccess);
          }
          _tmpAccess = __chatConverter.accessFromDb(_tmp_2);
          final Date _tmpCreated;
          final long _tmp_3;
          // created and updated are stored as longs and restored through the date converter.
          _tmp_3 = _cursor.getLong(_cursorIndexOfCreated);
          _tmpCreated = __dateConverter.from(_tmp_3);
          final Date _tmpUpdated;
          final long _tmp_4;
          _tmp_4 = _cursor.getLong(_cursorIndexOfUpdated);
          _tmpUpdated = __dateConverter.from(_tmp_4);
          final boolean _tmpReceivePush;
          final int _tmp_5;
          // receive_push is kept as an integer; non-zero reads as true.
          _tmp_5 = _cursor.getInt(_cursorIndexOfReceivePush);
          _tmpReceivePush = _tmp_5 != 0;
          final String _tmpImage;
          if (_cursor.isNull(_cursorIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
          }
          final int _tmpUserCount;
          _tmpUserCount = _cursor.getInt(_cursorIndexOfUserCount);
          final Long _tmpRecipientId;
          // recipient_id is nullable and becomes a null Long when unset.
          if (_cursor.isNull(_cursorIndexOfRecipientId)) {
            _tmpRecipientId = null;
          } else {
            _tmpRecipientId = _cursor.getLong(_cursorIndexOfRecipientId);
          }
          if (!_cursor.isNull(_cursorIndexOfChannelId)) {
            _cursor.getLong(_cursorIndexOfChannelId);
          }
          _item_1 = new ChatTable(_tmpChatId,_tmpChannelId,_tmpTitle,_tmpDescription,_tmpType,_tmpAccessType,_tmpAccess,_tmpCreated,_tmpUpdated,_tmpReceivePush,_tmpImage,_tmpUserCount,_tmpRecipientId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // This DAO needs no converters supplied from outside; it creates its own instances above.
  // Copies the rows into memory. Values are kept as text (NULL stays null), which the cursor's
  // getLong and getInt parse back.
  private static Cursor __copyRows(final Cursor source) {
    // Capacity comes from the source's row count. Rows are then read until moveToNext fails, which
    // leaves the source at its end.
    final MatrixCursor _copy = new MatrixCursor(source.getColumnNames(), source.getCount());
    while (source.moveToNext()) {
      final Object[] _row = new Object[source.getColumnCount()];
      for (int _i = 0; _i < _row.length; _i++) {
        // Every column goes through getString: an integer column holding 42 is stored as "42", and
        // getLong on the copy gives 42 again.
        _row[_i] = source.isNull(_i) ? null : source.getString(_i);
      }
      _copy.addRow(_row);
    }
    return _copy;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
