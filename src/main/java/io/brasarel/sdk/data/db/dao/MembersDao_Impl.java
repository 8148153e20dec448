/*
 * Implements MembersDao with two INSERT OR REPLACE adapters, one for members and one for
 * chat_to_member, and a Flow query over chat_members_view. __saveMembers and __saveChatMembers
 * each run their adapter in their own transaction. save wraps the inherited save, which calls
 * both, in an outer withTransaction so that both writes nest inside it. observeMembers binds the
 * chat id once, reads view rows by fixed column position and turns the stored access string back
 * through __dbConverter.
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
import io.brasarel.sdk.data.db.tables.ChatToMemberEntity;
import io.brasarel.sdk.data.db.tables.MemberEntity;
import io.brasarel.sdk.data.db.views.MemberView;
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
 * DAO for the members and chat_to_member tables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MembersDao_Impl extends MembersDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MemberEntity> __insertionAdapterOfMemberEntity;

  private final EntityInsertionAdapter<ChatToMemberEntity> __insertionAdapterOfChatToMemberEntity;

  private final DB.Converter __dbConverter = new DB.Converter();

  public MembersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMemberEntity = new EntityInsertionAdapter<MemberEntity>(__db) {
      @Override
      public String createQuery() {
        // On a conflict the whole old members row is replaced, so a null name, email or avatar in
        // the new entity overwrites a stored value with NULL.
        return "INSERT OR REPLACE INTO `members` (`id`,`name`,`email`,`avatar`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MemberEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvatar());
        }
      }
    };
    this.__insertionAdapterOfChatToMemberEntity = new EntityInsertionAdapter<ChatToMemberEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `chat_to_member` (`chat_id`,`member_id`,`deleted`,`access`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatToMemberEntity value) {
        stmt.bindLong(1, value.getChatId());
        stmt.bindLong(2, value.getMemberId());
        // deleted is stored as 1 or 0, and observeMembers reads any nonzero value back as true.
        final int _tmp;
        _tmp = value.getDeleted() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // A null string from fromMemberAccess is bound as NULL, which observeMembers turns back
        // into a null access without calling the converter.
        final String _tmp_1;
        _tmp_1 = __dbConverter.fromMemberAccess(value.getAccess());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
      }
    };
  }

  @Override
  public Flow<List<MemberView>> observeMembers(final long chatId) {
    final String _sql = "SELECT * FROM chat_members_view WHERE chat_id = ?";
    // Bound once and kept for the Flow's life, because the callable below re-runs on every
    // invalidation; it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, chatId);
    // The query re-runs whenever members, chat_to_member or chat_members_view is written, so both
    // halves of save cause a new emission; false means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"members", "chat_to_member", "chat_members_view"}, new Callable<List<MemberView>>() {
      @Override
      public List<MemberView> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<MemberView> _result = new ArrayList<MemberView>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Columns are taken by index 0 to 6, so their order must match what SELECT * returns
            // from chat_members_view. Column 5 gives null for NULL, false for 0 and true for any
            // other number.
            final String _access = _cursor.isNull(6) ? null : _cursor.getString(6);
            _result.add(new MemberView(_cursor.getLong(0), _cursor.getString(1), _cursor.getString(2),
                _cursor.isNull(3) ? null : _cursor.getString(3), _cursor.isNull(4) ? null : _cursor.getLong(4),
                _cursor.isNull(5) ? null : _cursor.getInt(5) != 0, _access == null ? null : __dbConverter.toMemberAccess(_access)));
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

  // When reached through save, this transaction and the one in __saveChatMembers nest inside the
  // outer one, so nothing is final until that outer transaction commits.
  @Override
  public Object __saveMembers(final List<MemberEntity> members, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMemberEntity.insert(members);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object __saveChatMembers(final List<ChatToMemberEntity> links, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfChatToMemberEntity.insert(links);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // If the link insert throws, the outer transaction ends without success, and the profile rows
  // written just before it are dropped as well.
  @Override
  public Object save(final List<MemberView> members, final Continuation<? super Unit> continuation) {
    // Profiles and chat links are written in one transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> MembersDao_Impl.super.save(members, __cont), continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
