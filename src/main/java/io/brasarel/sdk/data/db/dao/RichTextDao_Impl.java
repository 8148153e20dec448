/*
 * Stores and loads the rich content of a post in rich_post_content, one row per post id, with the
 * blocks held in a single text column. save turns the block list into text with toDB and upserts
 * the row in its own transaction. get looks the row up by post id with a cancellable one-shot
 * query. Its cursor converter passes the text, which may be null, back through fromDB.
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
import io.brasarel.sdk.data.db.tables.RichTextContentTable;
import io.brasarel.sdk.data.db.tables.RichTextContentTableBlockConverter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * DAO for the rich_post_content table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RichTextDao_Impl extends RichTextDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RichTextContentTable> __insertionAdapterOfRichTextContentTable;

  // Shared by the insert adapter and the cursor converter, so the text written by toDB is what
  // fromDB later parses.
  private final RichTextContentTableBlockConverter __richTextContentTableBlockConverter = new RichTextContentTableBlockConverter();

  public RichTextDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRichTextContentTable = new EntityInsertionAdapter<RichTextContentTable>(__db) {
      @Override
      public String createQuery() {
        // REPLACE removes any row the insert conflicts with on a unique constraint, then writes
        // the new one.
        return "INSERT OR REPLACE INTO `rich_post_content` (`post_id`,`blocks`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RichTextContentTable value) {
        stmt.bindLong(1, value.getPostId());
        final String _tmp;
        // toDB may return null, and in that case SQL NULL is bound to blocks.
        _tmp = __richTextContentTableBlockConverter.toDB(value.getBlocks());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
  }

  // Returns the content for the post id, or null when no row matches. The cancellation signal
  // stops the query if the coroutine is cancelled, and the statement is released in finally
  // because it is used once.
  @Override
  public Object get(final long id, final Continuation<? super RichTextContentTable> continuation) {
    final String _sql = "SELECT * FROM rich_post_content WHERE post_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RichTextContentTable>() {
      @Override
      public RichTextContentTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final RichTextContentTable _result;
          // Only the first row is read, so at most one result comes back.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_RichTextContentTable(_cursor);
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

  // One transaction per save: either the row is written or nothing changes.
  @Override
  public Object save(final RichTextContentTable content, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRichTextContentTable.insert(content);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Any exception raised while converting propagates through call() and out of get.
  private RichTextContentTable __entityCursorConverter_RichTextContentTable(@NonNull final Cursor cursor) throws Exception {
    final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(cursor, "post_id");
    final int _cursorIndexOfBlocks = CursorUtil.getColumnIndexOrThrow(cursor, "blocks");
    final RichTextContentTable _entity;
    final long _tmpPostId;
    _tmpPostId = cursor.getLong(_cursorIndexOfPostId);
    final List<RichTextContentTable.Block> _tmpBlocks;
    final String _tmp;
    if (cursor.isNull(_cursorIndexOfBlocks)) {
      _tmp = null;
    } else {
      _tmp = cursor.getString(_cursorIndexOfBlocks);
    }
    // fromDB is called even when the column is NULL, so its handling of null decides what blocks
    // such a row gets.
    _tmpBlocks = __richTextContentTableBlockConverter.fromDB(_tmp);
    _entity = new RichTextContentTable(_tmpPostId, _tmpBlocks);
    return _entity;
  }

  // Returns no classes, because the block converter is created by this instance.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
