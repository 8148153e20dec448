/*
 * Implements the two message queries against messages_view and turns each result row into a
 * FullMessageView. getMessageById runs its one-parameter query as a suspending call through
 * CoroutinesRoom with a cancellation signal. getMessages hands its bound statement to a
 * LimitOffsetPagingSource that pages through a chat's rows newest first. Both paths map a row with
 * __entityCursorConverter_FullMessageView, which reads the message columns by name and groups them
 * into nested objects. For the attachment_ prefixed columns it calls
 * __entityCursorConverter_PostTableAttachment, but only when attachment_id is set. The converter
 * fields and the RoomDatabase are shared by every call, and the cursor must already sit on a row
 * before either mapper is called.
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
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.paging.PagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.brasarel.chat_sdk.db.entity.types.MessageType;
import io.brasarel.sdk.data.db.BaseConverters;
import io.brasarel.sdk.data.db.dto.PostEntity;
import io.brasarel.sdk.data.db.tables.MessageEntity;
import io.brasarel.sdk.data.db.tables.PostReadStatusTable;
import io.brasarel.sdk.data.db.tables.PostTable;
import io.brasarel.sdk.data.db.tables.PostTableContent;
import io.brasarel.sdk.data.db.tables.ReactionsTable;
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity;
import io.brasarel.sdk.data.db.views.FullMessageView;
import io.brasarel.sdk.types.DB;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * DAO for the messages_view view.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessagingDao_Impl extends MessagingDao {
  // The database both queries run against; getMessages also hands it to the paging source so that
  // writes to the listed tables can invalidate loaded pages.
  private final RoomDatabase __db;

  // Turns the long values of created and of the attachment's created, updated and published
  // columns into Date objects; one instance serves every row.
  private final BaseConverters.DateConverter __dateConverter = new BaseConverters.DateConverter();

  // Used only for chat_info_accessType, and only when that column holds a string.
  private final DB.Converter __dbConverter = new DB.Converter();

  // Parses the members_info_ids and members_info_names strings into a list of ids and a list of
  // names.
  private final MessageEntity.MembersInfo.Converter __membersInfoConverter = new MessageEntity.MembersInfo.Converter();

  // Maps the type column's string, null included, to a MessageType.
  private final MessageType.Converter __messageTypeConverter = new MessageType.Converter();

  // Parses the attachment_comments string into a list of PostTable.PostComment.
  private final PostTable.PostComment.Converter __postCommentConverter = new PostTable.PostComment.Converter();

  // Parses the attachment_content string into a PostTableContent.
  private final PostTableContent.Converter __contentConverter = new PostTableContent.Converter();

  // Takes the RoomDatabase that owns this DAO; nothing is queried until one of the methods is
  // called.
  public MessagingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Binds id to the single placeholder, then reads at most one row; an id with no matching row
  // resumes the caller with null rather than throwing.
  @Override
  public Object getMessageById(final long id, final Continuation<? super FullMessageView> continuation) {
    final String _sql = "SELECT * FROM messages_view WHERE id = ? LIMIT 1";
    // Takes a pooled statement sized for one argument; it goes back to the pool in the finally
    // block once the query has run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    // Lets Room cancel the running SQLite query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the query is not wrapped in a transaction; the Callable's return value resumes
    // the continuation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FullMessageView>() {
      @Override
      public FullMessageView call() throws Exception {
        // The cursor is read in place and has to stay open until the mapping below has finished.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final FullMessageView _result;
          // moveToFirst is false on an empty result, e.g. an id with no row in messages_view, and
          // that case gives null.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_FullMessageView(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and then releasing the statement in finally frees both even when
          // mapping throws, for example when getColumnIndexOrThrow does not find a column.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Builds a paging source instead of running the query now; each page load applies a LIMIT and
  // OFFSET to this statement, so the ORDER BY id DESC ordering decides which messages land on
  // which page.
  @Override
  public PagingSource<Integer, FullMessageView> getMessages(final long chatId) {
    final String _sql = "SELECT * FROM messages_view WHERE chatId = ? AND deleted = 0 ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // chatId fills the only placeholder; deleted = 0 is fixed in the SQL, so deleted messages do
    // not reach any page.
    _statement.bindLong(1, chatId);
    // The tables messages_view reads: a change to any of them refreshes the page.
    return new LimitOffsetPagingSource<FullMessageView>(_statement, __db, "message", "message_actions", "chat_user_info", "deleted_messages", "items", "members", "read_receipts") {
      // Maps one page's cursor; for example, a load of 20 rows gives a list pre-sized to 20, in
      // the cursor's order with the newest id first.
      @Override
      @NonNull
      protected List<FullMessageView> convertRows(@NonNull final Cursor cursor) {
        final List<FullMessageView> _result = new ArrayList<FullMessageView>(cursor.getCount());
        // moveToNext from the position before the first row visits each row once; an empty page
        // ends the loop at once and returns an empty list.
        while (cursor.moveToNext()) {
          _result.add(__entityCursorConverter_FullMessageView(cursor));
        }
        return _result;
      }
    };
  }

  // Builds a PostTable from the attachment_ prefixed columns of the row the cursor is on; the
  // caller reaches it only when attachment_id is not NULL. Options and Story are always built,
  // while Author is null when all four author columns are NULL.
  private PostTable __entityCursorConverter_PostTableAttachment(@NonNull final Cursor cursor) {
    // Column positions are looked up by name on each call, so a column dropped from the view makes
    // this throw instead of reading the wrong value.
    final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_id");
    final int _cursorIndexOfAttachmentPosition = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_position");
    final int _cursorIndexOfAttachmentChannel = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_channel");
    final int _cursorIndexOfAttachmentCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_created_at");
    final int _cursorIndexOfAttachmentUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_updated_at");
    final int _cursorIndexOfAttachmentPublishedAt = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_published_at");
    final int _cursorIndexOfAttachmentHeadline = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_headline");
    final int _cursorIndexOfAttachmentContent = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_content");
    final int _cursorIndexOfAttachmentComments = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_comments");
    final int _cursorIndexOfAttachmentCommentsCount = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_comments_count");
    final int _cursorIndexOfAttachmentLocale = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_locale");
    final int _cursorIndexOfAttachmentVersion = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_version");
    final int _cursorIndexOfAttachmentOptionsShowAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_options_show_author");
    final int _cursorIndexOfAttachmentOptionsShowComments = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_options_show_comments");
    final int _cursorIndexOfAttachmentOptionsShowReactions = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_options_show_reactions");
    final int _cursorIndexOfAttachmentStoryId = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_story_id");
    final int _cursorIndexOfAttachmentStoryName = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_story_name");
    final int _cursorIndexOfAttachmentAuthorId = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_author_id");
    final int _cursorIndexOfAttachmentAuthorEmail = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_author_email");
    final int _cursorIndexOfAttachmentAuthorName = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_author_name");
    final int _cursorIndexOfAttachmentAuthorImage = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_author_image");
    final PostTable _entity;
    final long _tmpAttachmentId;
    _tmpAttachmentId = cursor.getLong(_cursorIndexOfAttachmentId);
    final int _tmpAttachmentPosition;
    _tmpAttachmentPosition = cursor.getInt(_cursorIndexOfAttachmentPosition);
    final long _tmpAttachmentChannel;
    _tmpAttachmentChannel = cursor.getLong(_cursorIndexOfAttachmentChannel);
    // The three timestamps are read as longs and handed to __dateConverter.from, while the text
    // columns below are checked for NULL first.
    final Date _tmpAttachmentCreatedAt;
    final long _tmp;
    _tmp = cursor.getLong(_cursorIndexOfAttachmentCreatedAt);
    _tmpAttachmentCreatedAt = __dateConverter.from(_tmp);
    final Date _tmpAttachmentUpdatedAt;
    final long _tmp_1;
    _tmp_1 = cursor.getLong(_cursorIndexOfAttachmentUpdatedAt);
    _tmpAttachmentUpdatedAt = __dateConverter.from(_tmp_1);
    final Date _tmpAttachmentPublishedAt;
    final long _tmp_2;
    _tmp_2 = cursor.getLong(_cursorIndexOfAttachmentPublishedAt);
    _tmpAttachmentPublishedAt = __dateConverter.from(_tmp_2);
    final String _tmpAttachmentHeadline;
    if (cursor.isNull(_cursorIndexOfAttachmentHeadline)) {
      _tmpAttachmentHeadline = null;
    } else {
      _tmpAttachmentHeadline = cursor.getString(_cursorIndexOfAttachmentHeadline);
    }
    final PostTableContent _tmpAttachmentContent;
    // The content string, or null for a NULL column, goes to __contentConverter, which decides
    // what a null becomes.
    final String _tmp_3;
    if (cursor.isNull(_cursorIndexOfAttachmentContent)) {
      _tmp_3 = null;
    } else {
      _tmp_3 = cursor.getString(_cursorIndexOfAttachmentContent);
    }
    _tmpAttachmentContent = __contentConverter.from(_tmp_3);
    // Comments go through the same null-or-string step before __postCommentConverter parses them;
    // the comments count is read from its own column and is not derived from this list.
    final List<PostTable.PostComment> _tmpAttachmentComments;
    final String _tmp_4;
    if (cursor.isNull(_cursorIndexOfAttachmentComments)) {
      _tmp_4 = null;
    } else {
      _tmp_4 = cursor.getString(_cursorIndexOfAttachmentComments);
    }
    _tmpAttachmentComments = __postCommentConverter.from(_tmp_4);
    final int _tmpAttachmentCommentsCount;
    _tmpAttachmentCommentsCount = cursor.getInt(_cursorIndexOfAttachmentCommentsCount);
    final String _tmpAttachmentLocale;
    if (cursor.isNull(_cursorIndexOfAttachmentLocale)) {
      _tmpAttachmentLocale = null;
    } else {
      _tmpAttachmentLocale = cursor.getString(_cursorIndexOfAttachmentLocale);
    }
    final String _tmpAttachmentVersion;
    if (cursor.isNull(_cursorIndexOfAttachmentVersion)) {
      _tmpAttachmentVersion = null;
    } else {
      _tmpAttachmentVersion = cursor.getString(_cursorIndexOfAttachmentVersion);
    }
    // Booleans are stored as integers: any non-zero value, e.g. 1, reads as true and 0 reads as
    // false.
    final PostTable.Options _tmpOptions_Attachment;
    final boolean _tmpAttachmentOptionsShowAuthor_v;
    final int _tmp_5;
    _tmp_5 = cursor.getInt(_cursorIndexOfAttachmentOptionsShowAuthor);
    _tmpAttachmentOptionsShowAuthor_v = _tmp_5 != 0;
    final boolean _tmpAttachmentOptionsShowComments_v;
    final int _tmp_6;
    _tmp_6 = cursor.getInt(_cursorIndexOfAttachmentOptionsShowComments);
    _tmpAttachmentOptionsShowComments_v = _tmp_6 != 0;
    final boolean _tmpAttachmentOptionsShowReactions_v;
    final int _tmp_7;
    _tmp_7 = cursor.getInt(_cursorIndexOfAttachmentOptionsShowReactions);
    _tmpAttachmentOptionsShowReactions_v = _tmp_7 != 0;
    _tmpOptions_Attachment = new PostTable.Options(_tmpAttachmentOptionsShowAuthor_v, _tmpAttachmentOptionsShowComments_v, _tmpAttachmentOptionsShowReactions_v);
    // Story is built even when both story columns are NULL, so a PostTable always carries a Story
    // object.
    final PostTable.Story _tmpStory_Attachment;
    final long _tmpAttachmentStoryId_v;
    _tmpAttachmentStoryId_v = cursor.getLong(_cursorIndexOfAttachmentStoryId);
    final String _tmpAttachmentStoryName_v;
    if (cursor.isNull(_cursorIndexOfAttachmentStoryName)) {
      _tmpAttachmentStoryName_v = null;
    } else {
      _tmpAttachmentStoryName_v = cursor.getString(_cursorIndexOfAttachmentStoryName);
    }
    _tmpStory_Attachment = new PostTable.Story(_tmpAttachmentStoryId_v, _tmpAttachmentStoryName_v);
    final PostTable.Author _tmpAuthor_Attachment;
    // Author is left null only when id, email, name and image are all NULL; if any one is set,
    // e.g. just a name, an Author is built and the NULL string columns become null.
    if (!(cursor.isNull(_cursorIndexOfAttachmentAuthorId) && cursor.isNull(_cursorIndexOfAttachmentAuthorEmail) && cursor.isNull(_cursorIndexOfAttachmentAuthorName) && cursor.isNull(_cursorIndexOfAttachmentAuthorImage))) {
      final long _tmpAttachmentAuthorId_v;
      _tmpAttachmentAuthorId_v = cursor.getLong(_cursorIndexOfAttachmentAuthorId);
      final String _tmpAttachmentAuthorEmail_v;
      if (cursor.isNull(_cursorIndexOfAttachmentAuthorEmail)) {
        _tmpAttachmentAuthorEmail_v = null;
      } else {
        _tmpAttachmentAuthorEmail_v = cursor.getString(_cursorIndexOfAttachmentAuthorEmail);
      }
      final String _tmpAttachmentAuthorName_v;
      if (cursor.isNull(_cursorIndexOfAttachmentAuthorName)) {
        _tmpAttachmentAuthorName_v = null;
      } else {
        _tmpAttachmentAuthorName_v = cursor.getString(_cursorIndexOfAttachmentAuthorName);
      }
      final String _tmpAttachmentAuthorImage_v;
      if (cursor.isNull(_cursorIndexOfAttachmentAuthorImage)) {
        _tmpAttachmentAuthorImage_v = null;
      } else {
        _tmpAttachmentAuthorImage_v = cursor.getString(_cursorIndexOfAttachmentAuthorImage);
      }
      _tmpAuthor_Attachment = new PostTable.Author(_tmpAttachmentAuthorId_v, _tmpAttachmentAuthorEmail_v, _tmpAttachmentAuthorName_v, _tmpAttachmentAuthorImage_v);
    } else {
      _tmpAuthor_Attachment = null;
    }
    // Arguments must follow PostTable's constructor order, with Options, Story and Author placed
    // between the headline and the content.
    _entity = new PostTable(_tmpAttachmentId, _tmpAttachmentPosition, _tmpAttachmentChannel, _tmpAttachmentCreatedAt, _tmpAttachmentUpdatedAt, _tmpAttachmentPublishedAt, _tmpAttachmentHeadline, _tmpOptions_Attachment, _tmpStory_Attachment, _tmpAuthor_Attachment, _tmpAttachmentContent, _tmpAttachmentComments, _tmpAttachmentCommentsCount, _tmpAttachmentLocale, _tmpAttachmentVersion);
    return _entity;
  }

  // Maps the current row to a FullMessageView for both getMessageById and each page load. Author
  // is always built; attachment is null when attachment_id is NULL, and chat info, members info,
  // pinned story, pinned post and reactions are each null when all of their columns are NULL.
  private FullMessageView __entityCursorConverter_FullMessageView(@NonNull final Cursor cursor) {
    // Every column name here has to exist in messages_view, or getColumnIndexOrThrow fails the
    // whole query.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(cursor, "chatId");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
    final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(cursor, "created");
    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(cursor, "text");
    final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(cursor, "is_read");
    final int _cursorIndexOfIsSeen = CursorUtil.getColumnIndexOrThrow(cursor, "is_seen");
    final int _cursorIndexOfSelf = CursorUtil.getColumnIndexOrThrow(cursor, "self");
    final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
    final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(cursor, "author_id");
    final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(cursor, "author_name");
    final int _cursorIndexOfAuthorAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "author_avatar");
    final int _cursorIndexOfChatInfoName = CursorUtil.getColumnIndexOrThrow(cursor, "chat_info_name");
    final int _cursorIndexOfChatInfoDescription = CursorUtil.getColumnIndexOrThrow(cursor, "chat_info_description");
    final int _cursorIndexOfChatInfoAccessType = CursorUtil.getColumnIndexOrThrow(cursor, "chat_info_accessType");
    final int _cursorIndexOfMembersInfoIds = CursorUtil.getColumnIndexOrThrow(cursor, "members_info_ids");
    final int _cursorIndexOfMembersInfoNames = CursorUtil.getColumnIndexOrThrow(cursor, "members_info_names");
    final int _cursorIndexOfPinnedStoryId = CursorUtil.getColumnIndexOrThrow(cursor, "pinned_story_id");
    final int _cursorIndexOfPinnedStoryChannelId = CursorUtil.getColumnIndexOrThrow(cursor, "pinned_story_channel_id");
    final int _cursorIndexOfPinnedStoryTitle = CursorUtil.getColumnIndexOrThrow(cursor, "pinned_story_title");
    final int _cursorIndexOfPinnedStorySubtitle = CursorUtil.getColumnIndexOrThrow(cursor, "pinned_story_subtitle");
    final int _cursorIndexOfPinnedPostId = CursorUtil.getColumnIndexOrThrow(cursor, "pinned_post_id");
    final int _cursorIndexOfPinnedPostStoryId = CursorUtil.getColumnIndexOrThrow(cursor, "pinned_post_story_id");
    final int _cursorIndexOfPinnedPostChannelId = CursorUtil.getColumnIndexOrThrow(cursor, "pinned_post_channel_id");
    final int _cursorIndexOfPinnedPostTitle = CursorUtil.getColumnIndexOrThrow(cursor, "pinned_post_title");
    final int _cursorIndexOfPinnedPostType = CursorUtil.getColumnIndexOrThrow(cursor, "pinned_post_type");
    final int _cursorIndexOfReactionsLikes = CursorUtil.getColumnIndexOrThrow(cursor, "reactions_likes");
    final int _cursorIndexOfReactionsLove = CursorUtil.getColumnIndexOrThrow(cursor, "reactions_love");
    final int _cursorIndexOfReactionsHaha = CursorUtil.getColumnIndexOrThrow(cursor, "reactions_haha");
    final int _cursorIndexOfReactionsWow = CursorUtil.getColumnIndexOrThrow(cursor, "reactions_wow");
    final int _cursorIndexOfReactionsSad = CursorUtil.getColumnIndexOrThrow(cursor, "reactions_sad");
    final int _cursorIndexOfReactionsAngry = CursorUtil.getColumnIndexOrThrow(cursor, "reactions_angry");
    final FullMessageView _entity;
    final long _tmpId;
    _tmpId = cursor.getLong(_cursorIndexOfId);
    final long _tmpChatId;
    _tmpChatId = cursor.getLong(_cursorIndexOfChatId);
    final MessageType _tmpType;
    final String _tmp;
    // A NULL type column still goes to __messageTypeConverter, as null, instead of being skipped.
    if (cursor.isNull(_cursorIndexOfType)) {
      _tmp = null;
    } else {
      _tmp = cursor.getString(_cursorIndexOfType);
    }
    _tmpType = __messageTypeConverter.from(_tmp);
    final Date _tmpCreated;
    final long _tmp_1;
    _tmp_1 = cursor.getLong(_cursorIndexOfCreated);
    _tmpCreated = __dateConverter.from(_tmp_1);
    final String _tmpText;
    if (cursor.isNull(_cursorIndexOfText)) {
      _tmpText = null;
    } else {
      _tmpText = cursor.getString(_cursorIndexOfText);
    }
    // is_read, is_seen, self and deleted are integer flags where 0 is false and anything else is
    // true; rows from getMessages always have deleted false because that query filters on deleted
    // = 0.
    final boolean _tmpIsRead;
    final int _tmp_2;
    _tmp_2 = cursor.getInt(_cursorIndexOfIsRead);
    _tmpIsRead = _tmp_2 != 0;
    final boolean _tmpIsSeen;
    final int _tmp_3;
    _tmp_3 = cursor.getInt(_cursorIndexOfIsSeen);
    _tmpIsSeen = _tmp_3 != 0;
    final boolean _tmpSelf;
    final int _tmp_4;
    _tmp_4 = cursor.getInt(_cursorIndexOfSelf);
    _tmpSelf = _tmp_4 != 0;
    final boolean _tmpDeleted;
    final int _tmp_5;
    _tmp_5 = cursor.getInt(_cursorIndexOfDeleted);
    _tmpDeleted = _tmp_5 != 0;
    // The author is built from its three columns without a NULL group check, so every message gets
    // a Member object.
    final FullMessageView.Member _tmpAuthor;
    final long _tmpAuthorId_v;
    _tmpAuthorId_v = cursor.getLong(_cursorIndexOfAuthorId);
    final String _tmpAuthorName_v;
    if (cursor.isNull(_cursorIndexOfAuthorName)) {
      _tmpAuthorName_v = null;
    } else {
      _tmpAuthorName_v = cursor.getString(_cursorIndexOfAuthorName);
    }
    final String _tmpAuthorAvatar_v;
    if (cursor.isNull(_cursorIndexOfAuthorAvatar)) {
      _tmpAuthorAvatar_v = null;
    } else {
      _tmpAuthorAvatar_v = cursor.getString(_cursorIndexOfAuthorAvatar);
    }
    _tmpAuthor = new FullMessageView.Member(_tmpAuthorId_v, _tmpAuthorName_v, _tmpAuthorAvatar_v);
    final PostTable _tmpAttachment;
    // A message without an attachment, or whose attachment row is missing, has NULL attachment columns.
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "attachment_id"))) {
      _tmpAttachment = null;
    } else {
      _tmpAttachment = __entityCursorConverter_PostTableAttachment(cursor);
    }
    final MessageEntity.ChatInfo _tmpChatInfo;
    // Chat info is dropped only when name, description and access type are all NULL; e.g. a name
    // of "General" with the other two NULL gives ChatInfo("General", null, null).
    if (!(cursor.isNull(_cursorIndexOfChatInfoName) && cursor.isNull(_cursorIndexOfChatInfoDescription) && cursor.isNull(_cursorIndexOfChatInfoAccessType))) {
      final String _tmpChatInfoName_v;
      if (cursor.isNull(_cursorIndexOfChatInfoName)) {
        _tmpChatInfoName_v = null;
      } else {
        _tmpChatInfoName_v = cursor.getString(_cursorIndexOfChatInfoName);
      }
      final String _tmpChatInfoDescription_v;
      if (cursor.isNull(_cursorIndexOfChatInfoDescription)) {
        _tmpChatInfoDescription_v = null;
      } else {
        _tmpChatInfoDescription_v = cursor.getString(_cursorIndexOfChatInfoDescription);
      }
      final DB.ChatAccessType _tmpChatInfoAccessType_v;
      final String _tmp_6;
      if (cursor.isNull(_cursorIndexOfChatInfoAccessType)) {
        _tmp_6 = null;
      } else {
        _tmp_6 = cursor.getString(_cursorIndexOfChatInfoAccessType);
      }
      // The access type converter is called only with a non-null string; a NULL column stays null
      // without reaching it.
      _tmpChatInfoAccessType_v = _tmp_6 == null ? null : __dbConverter.toChatAccessType(_tmp_6);
      _tmpChatInfo = new MessageEntity.ChatInfo(_tmpChatInfoName_v, _tmpChatInfoDescription_v, _tmpChatInfoAccessType_v);
    } else {
      _tmpChatInfo = null;
    }
    final MessageEntity.MembersInfo _tmpMembersInfo;
    // Members info exists if either string column is set, and the other side is passed to its
    // converter as null; e.g. ids set and names NULL leads to a namesFrom(null) call.
    if (!(cursor.isNull(_cursorIndexOfMembersInfoIds) && cursor.isNull(_cursorIndexOfMembersInfoNames))) {
      final List<Long> _tmpMembersInfoIds_v;
      final String _tmp_7;
      if (cursor.isNull(_cursorIndexOfMembersInfoIds)) {
        _tmp_7 = null;
      } else {
        _tmp_7 = cursor.getString(_cursorIndexOfMembersInfoIds);
      }
      _tmpMembersInfoIds_v = __membersInfoConverter.idsFrom(_tmp_7);
      final List<String> _tmpMembersInfoNames_v;
      final String _tmp_8;
      if (cursor.isNull(_cursorIndexOfMembersInfoNames)) {
        _tmp_8 = null;
      } else {
        _tmp_8 = cursor.getString(_cursorIndexOfMembersInfoNames);
      }
      _tmpMembersInfoNames_v = __membersInfoConverter.namesFrom(_tmp_8);
      _tmpMembersInfo = new MessageEntity.MembersInfo(_tmpMembersInfoIds_v, _tmpMembersInfoNames_v);
    } else {
      _tmpMembersInfo = null;
    }
    final MessageEntity.PinnedStory _tmpPinnedStory;
    // Pinned story is built when any of its four columns is set; channel id is read into a boxed
    // Long so that NULL stays null, while the story id is read with getLong as a plain long.
    if (!(cursor.isNull(_cursorIndexOfPinnedStoryId) && cursor.isNull(_cursorIndexOfPinnedStoryChannelId) && cursor.isNull(_cursorIndexOfPinnedStoryTitle) && cursor.isNull(_cursorIndexOfPinnedStorySubtitle))) {
      final long _tmpPinnedStoryId_v;
      _tmpPinnedStoryId_v = cursor.getLong(_cursorIndexOfPinnedStoryId);
      final Long _tmpPinnedStoryChannelId_v;
      if (cursor.isNull(_cursorIndexOfPinnedStoryChannelId)) {
        _tmpPinnedStoryChannelId_v = null;
      } else {
        _tmpPinnedStoryChannelId_v = cursor.getLong(_cursorIndexOfPinnedStoryChannelId);
      }
      final String _tmpPinnedStoryTitle_v;
      if (cursor.isNull(_cursorIndexOfPinnedStoryTitle)) {
        _tmpPinnedStoryTitle_v = null;
      } else {
        _tmpPinnedStoryTitle_v = cursor.getString(_cursorIndexOfPinnedStoryTitle);
      }
      final String _tmpPinnedStorySubtitle_v;
      if (cursor.isNull(_cursorIndexOfPinnedStorySubtitle)) {
        _tmpPinnedStorySubtitle_v = null;
      } else {
        _tmpPinnedStorySubtitle_v = cursor.getString(_cursorIndexOfPinnedStorySubtitle);
      }
      _tmpPinnedStory = new MessageEntity.PinnedStory(_tmpPinnedStoryId_v, _tmpPinnedStoryChannelId_v, _tmpPinnedStoryTitle_v, _tmpPinnedStorySubtitle_v);
    } else {
      _tmpPinnedStory = null;
    }
    final MessageEntity.PinnedPost _tmpPinnedPost;
    // Pinned post follows the same rule over five columns, with story and channel ids as nullable
    // Longs and title and type kept as raw strings.
    if (!(cursor.isNull(_cursorIndexOfPinnedPostId) && cursor.isNull(_cursorIndexOfPinnedPostStoryId) && cursor.isNull(_cursorIndexOfPinnedPostChannelId) && cursor.isNull(_cursorIndexOfPinnedPostTitle) && cursor.isNull(_cursorIndexOfPinnedPostType))) {
      final long _tmpPinnedPostId_v;
      _tmpPinnedPostId_v = cursor.getLong(_cursorIndexOfPinnedPostId);
      final Long _tmpPinnedPostStoryId_v;
      if (cursor.isNull(_cursorIndexOfPinnedPostStoryId)) {
        _tmpPinnedPostStoryId_v = null;
      } else {
        _tmpPinnedPostStoryId_v = cursor.getLong(_cursorIndexOfPinnedPostStoryId);
      }
      final Long _tmpPinnedPostChannelId_v;
      if (cursor.isNull(_cursorIndexOfPinnedPostChannelId)) {
        _tmpPinnedPostChannelId_v = null;
      } else {
        _tmpPinnedPostChannelId_v = cursor.getLong(_cursorIndexOfPinnedPostChannelId);
      }
      final String _tmpPinnedPostTitle_v;
      if (cursor.isNull(_cursorIndexOfPinnedPostTitle)) {
        _tmpPinnedPostTitle_v = null;
      } else {
        _tmpPinnedPostTitle_v = cursor.getString(_cursorIndexOfPinnedPostTitle);
      }
      final String _tmpPinnedPostType_v;
      if (cursor.isNull(_cursorIndexOfPinnedPostType)) {
        _tmpPinnedPostType_v = null;
      } else {
        _tmpPinnedPostType_v = cursor.getString(_cursorIndexOfPinnedPostType);
      }
      _tmpPinnedPost = new MessageEntity.PinnedPost(_tmpPinnedPostId_v, _tmpPinnedPostStoryId_v, _tmpPinnedPostChannelId_v, _tmpPinnedPostTitle_v, _tmpPinnedPostType_v);
    } else {
      _tmpPinnedPost = null;
    }
    final MessageEntity.Reactions _tmpReactions;
    // Reactions are null only when all six counters are NULL; if one is set, e.g. likes = 3, the
    // object is built and every counter is read with getInt.
    if (!(cursor.isNull(_cursorIndexOfReactionsLikes) && cursor.isNull(_cursorIndexOfReactionsLove) && cursor.isNull(_cursorIndexOfReactionsHaha) && cursor.isNull(_cursorIndexOfReactionsWow) && cursor.isNull(_cursorIndexOfReactionsSad) && cursor.isNull(_cursorIndexOfReactionsAngry))) {
      final int _tmpReactionsLikes_v;
      _tmpReactionsLikes_v = cursor.getInt(_cursorIndexOfReactionsLikes);
      final int _tmpReactionsLove_v;
      _tmpReactionsLove_v = cursor.getInt(_cursorIndexOfReactionsLove);
      final int _tmpReactionsHaha_v;
      _tmpReactionsHaha_v = cursor.getInt(_cursorIndexOfReactionsHaha);
      final int _tmpReactionsWow_v;
      _tmpReactionsWow_v = cursor.getInt(_cursorIndexOfReactionsWow);
      final int _tmpReactionsSad_v;
      _tmpReactionsSad_v = cursor.getInt(_cursorIndexOfReactionsSad);
      final int _tmpReactionsAngry_v;
      _tmpReactionsAngry_v = cursor.getInt(_cursorIndexOfReactionsAngry);
      _tmpReactions = new MessageEntity.Reactions(_tmpReactionsLikes_v, _tmpReactionsLove_v, _tmpReactionsHaha_v, _tmpReactionsWow_v, _tmpReactionsSad_v, _tmpReactionsAngry_v);
    } else {
      _tmpReactions = null;
    }
    // Arguments follow FullMessageView's constructor order, with the nested objects after the four
    // flags.
    _entity = new FullMessageView(_tmpId, _tmpChatId, _tmpType, _tmpCreated, _tmpText, _tmpIsRead, _tmpIsSeen, _tmpSelf, _tmpDeleted, _tmpAuthor, _tmpAttachment, _tmpChatInfo, _tmpMembersInfo, _tmpPinnedStory, _tmpPinnedPost, _tmpReactions);
    return _entity;
  }

  // Reports that no type converter has to be supplied from the database builder, since each
  // converter this class needs is created in its own field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
