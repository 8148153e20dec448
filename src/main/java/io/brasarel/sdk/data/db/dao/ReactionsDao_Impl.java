/*
 * Implements ReactionsDao over the reactions table, where each row holds a post id, six reaction
 * counts and an optional own reaction stored as text. Saving goes through one insertion adapter
 * that flattens the embedded Reactions into columns, with one transaction per call. Both observe
 * methods return Flows that re-run their query whenever the reactions table changes. They rebuild
 * rows with one private cursor converter that turns the columns back into a ReactionsTable.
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
import io.brasarel.sdk.data.db.tables.ReactionsTable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * DAO for the reactions table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReactionsDao_Impl extends ReactionsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReactionsTable> __insertionAdapterOfReactionsTable;

  // Turns the own Reaction into the text in reactions_own and back again. In this class it is only
  // ever called with non-null values.
  private final ReactionsTable.Reaction.Converter __reactionConverter = new ReactionsTable.Reaction.Converter();

  public ReactionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReactionsTable = new EntityInsertionAdapter<ReactionsTable>(__db) {
      @Override
      public String createQuery() {
        // REPLACE makes a save overwrite any row it conflicts with instead of failing, so saving
        // fresh counts for a post that is already stored acts as an upsert.
        return "INSERT OR REPLACE INTO `reactions` (`postId`,`reactions_like`,`reactions_love`,`reactions_haha`,`reactions_wow`,`reactions_sad`,`reactions_angry`,`reactions_own`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReactionsTable value) {
        stmt.bindLong(1, value.getPostId());
        // With no embedded Reactions, placeholders 2 to 8 are all bound null, and the cursor
        // converter reads such a row back with a null Reactions.
        final ReactionsTable.Reactions _tmpReactions = value.getReactions();
        if (_tmpReactions != null) {
          stmt.bindLong(2, _tmpReactions.getLike());
          stmt.bindLong(3, _tmpReactions.getLove());
          stmt.bindLong(4, _tmpReactions.getHaha());
          stmt.bindLong(5, _tmpReactions.getWow());
          stmt.bindLong(6, _tmpReactions.getSad());
          stmt.bindLong(7, _tmpReactions.getAngry());
          final String _tmp;
          // The own reaction is optional. It is converted only when present, and a null from
          // either step binds SQL NULL to column 8.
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
  }

  // The whole list is inserted in one transaction, so a failing row also discards the rows written
  // before it.
  @Override
  public Object saveReactions(final List<ReactionsTable> reactions, final Continuation<? super Unit> continuation) {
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

  // The query is acquired once and reused on every re-run of the Flow. The Callable runs again
  // each time the reactions table is invalidated.
  @Override
  public Flow<List<ReactionsTable>> observeReactions() {
    final String _sql = "SELECT * FROM reactions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // inTransaction is false because a single SELECT needs no transaction. Only reactions is
    // watched, so writes to other tables do not re-emit.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"reactions"}, new Callable<List<ReactionsTable>>() {
      @Override
      public List<ReactionsTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is pre-sized from the row count. An empty table emits an empty list, not
          // null.
          final List<ReactionsTable> _result = new ArrayList<ReactionsTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_ReactionsTable(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The acquired statement goes back to the RoomSQLiteQuery pool only when the Callable is
      // finalized, since the Flow may query again at any later time.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The post id is bound once, when the Flow is created. Each emission reads the first matching
  // row, or null when the post has no row.
  @Override
  public Flow<ReactionsTable> observeReactions(final long postId) {
    final String _sql = "SELECT * FROM reactions WHERE postId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, postId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"reactions"}, new Callable<ReactionsTable>() {
      @Override
      public ReactionsTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final ReactionsTable _result;
          // Only the first row is used, and a false moveToFirst means this post has no row.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_ReactionsTable(_cursor);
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

  // Rebuilds a ReactionsTable from the current cursor row. Column positions are looked up by name,
  // and getColumnIndexOrThrow fails if a column is missing from the result.
  private ReactionsTable __entityCursorConverter_ReactionsTable(@NonNull final Cursor cursor) {
    final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(cursor, "postId");
    final int _cursorIndexOfReactionsLike = CursorUtil.getColumnIndexOrThrow(cursor, "reactions_like");
    final int _cursorIndexOfReactionsLove = CursorUtil.getColumnIndexOrThrow(cursor, "reactions_love");
    final int _cursorIndexOfReactionsHaha = CursorUtil.getColumnIndexOrThrow(cursor, "reactions_haha");
    final int _cursorIndexOfReactionsWow = CursorUtil.getColumnIndexOrThrow(cursor, "reactions_wow");
    final int _cursorIndexOfReactionsSad = CursorUtil.getColumnIndexOrThrow(cursor, "reactions_sad");
    final int _cursorIndexOfReactionsAngry = CursorUtil.getColumnIndexOrThrow(cursor, "reactions_angry");
    final int _cursorIndexOfReactionsOwn = CursorUtil.getColumnIndexOrThrow(cursor, "reactions_own");
    final ReactionsTable _entity;
    final long _tmpPostId;
    _tmpPostId = cursor.getLong(_cursorIndexOfPostId);
    final ReactionsTable.Reactions _tmpReactions;
    // Reactions stays null only when all seven columns are null; any non-null column builds it. A
    // null count is then read by getInt, which gives 0 on SQLite cursors. For example, like = 3
    // with the rest null gives Reactions(3, 0, 0, 0, 0, 0, null).
    if (!(cursor.isNull(_cursorIndexOfReactionsLike) && cursor.isNull(_cursorIndexOfReactionsLove) && cursor.isNull(_cursorIndexOfReactionsHaha) && cursor.isNull(_cursorIndexOfReactionsWow) && cursor.isNull(_cursorIndexOfReactionsSad) && cursor.isNull(_cursorIndexOfReactionsAngry) && cursor.isNull(_cursorIndexOfReactionsOwn))) {
      final int _tmpReactionsLike_v;
      _tmpReactionsLike_v = cursor.getInt(_cursorIndexOfReactionsLike);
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
      final ReactionsTable.Reaction _tmpReactionsOwn_v;
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfReactionsOwn)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfReactionsOwn);
      }
      // The stored text becomes a Reaction only when the column is not null, so the converter
      // never receives null here.
      _tmpReactionsOwn_v = _tmp == null ? null : __reactionConverter.from(_tmp);
      _tmpReactions = new ReactionsTable.Reactions(_tmpReactionsLike_v, _tmpReactionsLove_v, _tmpReactionsHaha_v, _tmpReactionsWow_v, _tmpReactionsSad_v, _tmpReactionsAngry_v, _tmpReactionsOwn_v);
    } else {
      _tmpReactions = null;
    }
    // The post id is always set, even when the reactions part is null.
    _entity = new ReactionsTable(_tmpPostId, _tmpReactions);
    return _entity;
  }

  // Returns no classes, because the reaction converter is created by this instance and not
  // supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
