/*
 * Implements ItemsDao.save by writing each PostTable as one INSERT OR REPLACE row of items. The
 * insertion adapter built in the constructor owns the 21-placeholder statement and flattens a post
 * into it. Dates go through the date converter, content and comments become strings through their
 * converters, and option flags become 1 or 0. The embedded story and author fill their own
 * columns. save runs that adapter over the whole list inside a single transaction through
 * CoroutinesRoom.execute, so a list is kept entirely or not at all.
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
 * DAO for the items table, the posts attached to chat messages.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ItemsDao_Impl extends ItemsDao {
  private final RoomDatabase __db;

  // Prepared once for this DAO and reused for every row that save inserts.
  private final EntityInsertionAdapter<PostTable> __insertionAdapterOfPostTable;

  // The three converters are created once per DAO instance and shared by every bind call.
  private final BaseConverters.DateConverter __dateConverter = new BaseConverters.DateConverter();

  private final PostTable.PostComment.Converter __postCommentConverter = new PostTable.PostComment.Converter();

  private final PostTableContent.Converter __contentConverter = new PostTableContent.Converter();

  public ItemsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPostTable = new EntityInsertionAdapter<PostTable>(__db) {
      @Override
      public String createQuery() {
        // Column order here sets the placeholder numbers used in bind, from id at 1 to
        // author_image at 21; a new column needs a matching change in both places.
        return "INSERT OR REPLACE INTO `items` (`id`,`position`,`channel`,`created_at`,`updated_at`,`published_at`,`headline`,`content`,`comments`,`comments_count`,`locale`,`version`,`options_show_author`,`options_show_comments`,`options_show_reactions`,`story_id`,`story_name`,`author_id`,`author_email`,`author_name`,`author_image`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PostTable value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPosition());
        stmt.bindLong(3, value.getChannel());
        // The three Date fields pass through __dateConverter.to and are bound as integers in
        // columns 4, 5 and 6.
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
        // content and comments are each stored as the string their converter returns; a null
        // result is bound as SQL NULL.
        final String _tmp_3;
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
        // Each option flag is stored as 1 for true and 0 for false; e.g. showAuthor true,
        // showComments false and showReactions true bind 1, 0 and 1 to columns 13 to 15.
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
        // The story fills columns 16 and 17; its id is bound as a number, and its name is bound as
        // NULL when it is null.
        final PostTable.Story _tmpStory = value.getStory();
        stmt.bindLong(16, _tmpStory.getId());
        if (_tmpStory.getName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmpStory.getName());
        }
        // A post without an author binds NULL to all four author columns 18 to 21, author_id
        // included; with an author, the id is always bound as a number.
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
  }

  // If any row in the list throws, endTransaction runs without setTransactionSuccessful and none
  // of the list's rows are kept; an empty list commits with nothing written.
  @Override
  public Object save(final List<PostTable> items, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPostTable.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Empty because every converter this DAO uses is built in its own fields, so none has to be
  // supplied when the database is built.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
