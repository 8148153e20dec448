/*
 * Implements MessagesDao on the message and deleted_messages tables. The constructor builds two
 * shared one-parameter statements, one to clear a chat and one to mark a message deleted. It also
 * builds one INSERT OR REPLACE adapter that flattens a MessageEntity into 22 columns, including
 * optional chat info, members info, pinned story and pinned post. insert and saveMessages run that
 * adapter over a list in one transaction. The shared statements are acquired, bound, run in a
 * transaction and released, and getLastMessageId is a cancellable one-shot read.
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
import io.brasarel.chat_sdk.db.entity.types.MessageType;
import io.brasarel.sdk.data.db.BaseConverters;
import io.brasarel.sdk.data.db.tables.MessageEntity;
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
 * DAO for the message table and the deleted_messages marks.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessagesDao_Impl extends MessagesDao {
  private final RoomDatabase __db;

  // Compiled once and reused: acquire hands the statement out and release returns it, so each use
  // has to release it in finally, as both callers do.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMesssagesInChat;

  private final EntityInsertionAdapter<MessageEntity> __insertionAdapterOfMessageEntity;

  private final SharedSQLiteStatement __preparedStmtOfMarkMessageDeleted;

  private final BaseConverters.DateConverter __dateConverter = new BaseConverters.DateConverter();

  private final DB.Converter __dbConverter = new DB.Converter();

  private final MessageEntity.MembersInfo.Converter __membersInfoConverter = new MessageEntity.MembersInfo.Converter();

  private final MessageType.Converter __messageTypeConverter = new MessageType.Converter();

  public MessagesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteMesssagesInChat = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM message WHERE chatId = ?";
        return _query;
      }
    };
    this.__insertionAdapterOfMessageEntity = new EntityInsertionAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholder numbers in bind follow this column order, e.g. attachment_id is 8,
        // members_info_ids is 12 and pinned_post_type is 22.
        return "INSERT OR REPLACE INTO `message` (`id`,`chatId`,`type`,`created`,`text`,`author_id`,`author_name`,`attachment_id`,`chat_info_name`,`chat_info_description`,`chat_info_accessType`,`members_info_ids`,`members_info_names`,`pinned_story_id`,`pinned_story_channel_id`,`pinned_story_title`,`pinned_story_subtitle`,`pinned_post_id`,`pinned_post_story_id`,`pinned_post_channel_id`,`pinned_post_title`,`pinned_post_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getChatId());
        // type is stored as the string MessageType.Converter returns; a null result is bound as
        // NULL.
        final String _tmp;
        _tmp = __messageTypeConverter.to(value.getType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // created is bound in column 4 as the integer the date converter returns.
        final Long _tmp_1;
        _tmp_1 = __dateConverter.to(value.getCreated());
        stmt.bindLong(4, _tmp_1);
        if (value.getText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getText());
        }
        // The embedded author fills columns 6 and 7; its id is always bound as a number, and only
        // its name may be NULL.
        final MessageEntity.Author _tmpAuthor = value.getAuthor();
        stmt.bindLong(6, _tmpAuthor.getId());
        if (_tmpAuthor.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmpAuthor.getName());
        }
        // A null attachmentId is stored as NULL, not as a number.
        if (value.getAttachmentId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getAttachmentId());
        }
        // With no chat info, columns 9 to 11 are all NULL; with chat info but a null accessType,
        // only column 11 is NULL and the converter is not called.
        final MessageEntity.ChatInfo _tmpChatInfo = value.getChatInfo();
        if (_tmpChatInfo != null) {
          if (_tmpChatInfo.getName() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpChatInfo.getName());
          }
          if (_tmpChatInfo.getDescription() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpChatInfo.getDescription());
          }
          final String _tmp_2;
          _tmp_2 = _tmpChatInfo.getAccessType() == null ? null : __dbConverter.fromChatAccessType(_tmpChatInfo.getAccessType());
          if (_tmp_2 == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmp_2);
          }
        } else {
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
        }
        // The ids and the names are each folded into one string by the MembersInfo converter;
        // without members info, both columns 12 and 13 are NULL.
        final MessageEntity.MembersInfo _tmpMembersInfo = value.getMembersInfo();
        if (_tmpMembersInfo != null) {
          final String _tmp_3;
          _tmp_3 = __membersInfoConverter.idsTo(_tmpMembersInfo.getIds());
          if (_tmp_3 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp_3);
          }
          final String _tmp_4;
          _tmp_4 = __membersInfoConverter.namesTo(_tmpMembersInfo.getNames());
          if (_tmp_4 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmp_4);
          }
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
        // A missing pinned story nulls columns 14 to 17, pinned_story_id included; a present one
        // always binds its id.
        final MessageEntity.PinnedStory _tmpPinnedStory = value.getPinnedStory();
        if (_tmpPinnedStory != null) {
          stmt.bindLong(14, _tmpPinnedStory.getId());
          if (_tmpPinnedStory.getChannelId() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindLong(15, _tmpPinnedStory.getChannelId());
          }
          if (_tmpPinnedStory.getTitle() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpPinnedStory.getTitle());
          }
          if (_tmpPinnedStory.getSubTitle() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpPinnedStory.getSubTitle());
          }
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
        // The pinned post follows the same rule over columns 18 to 22.
        final MessageEntity.PinnedPost _tmpPinnedPost = value.getPinnedPost();
        if (_tmpPinnedPost != null) {
          stmt.bindLong(18, _tmpPinnedPost.getId());
          if (_tmpPinnedPost.getStoryId() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindLong(19, _tmpPinnedPost.getStoryId());
          }
          if (_tmpPinnedPost.getChannelId() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindLong(20, _tmpPinnedPost.getChannelId());
          }
          if (_tmpPinnedPost.getTitle() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpPinnedPost.getTitle());
          }
          if (_tmpPinnedPost.getType() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpPinnedPost.getType());
          }
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
      }
    };
    // If the id conflicts with a stored row, OR REPLACE rewrites that row instead of failing, so
    // marking the same message twice does not throw.
    this.__preparedStmtOfMarkMessageDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "INSERT OR REPLACE INTO deleted_messages (message_id) VALUES (?)";
        return _query;
      }
    };
  }

  // Removes every message row of one chat in one transaction and leaves deleted_messages as it is;
  // a chat with no rows commits with nothing changed.
  @Override
  public Object deleteMesssagesInChat(final long chatId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released in finally after endTransaction, so the
        // shared statement goes back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMesssagesInChat.acquire();
        _stmt.bindLong(1, chatId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteMesssagesInChat.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getLastMessageId(final long chatId, final Continuation<? super Long> continuation) {
    // MAX(id) yields one row even for an empty chat: ids 5, 9 and 7 give 9, and no rows give NULL,
    // which the code below returns as null.
    final String _sql = "SELECT MAX(id) FROM message WHERE chatId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, chatId);
    // The signal lets a cancelled coroutine abort the query; the statement is released once the
    // single read finishes.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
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

  // insert and saveMessages run the same adapter the same way: every message becomes an INSERT OR
  // REPLACE, all inside one transaction that rolls back if any row throws.
  @Override
  public Object insert(final List<MessageEntity> messages, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMessageEntity.insert(messages);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object saveMessages(final List<MessageEntity> messages, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMessageEntity.insert(messages);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Only adds the id to deleted_messages; the message row itself stays in the message table.
  @Override
  public Object markMessageDeleted(final long id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkMessageDeleted.acquire();
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfMarkMessageDeleted.release(_stmt);
        }
      }
    }, continuation);
  }

  // Empty because every converter this DAO uses is built in its own fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
