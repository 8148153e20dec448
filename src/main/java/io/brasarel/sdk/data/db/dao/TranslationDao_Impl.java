/*
 * Runs the translation queries against a RoomDatabase: each method binds its arguments into SQL,
 * executes it through CoroutinesRoom and maps rows back with one shared cursor mapper. Saves go
 * through a single insertion adapter that turns type and fields into strings with the two
 * converters and show into 0 or 1, and the mapper reverses each step. find and save suspend until
 * their one run finishes, while both observe methods return flows that rerun their query whenever
 * the translations table changes.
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
 * DAO for the translations table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TranslationDao_Impl extends TranslationDao {
  private final RoomDatabase __db;

  // Built once here and reused by every save; because its statement is INSERT OR REPLACE, a row
  // whose key clashes with the new one is deleted before the new one is written.
  private final EntityInsertionAdapter<TranslationEntity> __insertionAdapterOfTranslationEntity;

  // Both converters are shared by the insert binder and the cursor mapper, so writing and reading
  // a row go through the same instances.
  private final TranslationEntity.Fields.Converter __translationFieldsConverter = new TranslationEntity.Fields.Converter();

  private final TranslationEntity.Type.Converter __translationTypeConverter = new TranslationEntity.Type.Converter();

  public TranslationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTranslationEntity = new EntityInsertionAdapter<TranslationEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indices 1 to 6 used below.
        return "INSERT OR REPLACE INTO `translations` (`id`,`type`,`hash`,`to`,`show`,`fields`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TranslationEntity value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        // The type is stored as the converter's string; a null result is written as SQL NULL, and
        // the mapper hands NULL back to the converter as null.
        _tmp = __translationTypeConverter.to(value.getType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getHash() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHash());
        }
        if (value.getTo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTo());
        }
        final int _tmp_1;
        // SQLite has no boolean column, so show is stored as 1 or 0 and read back as true for any
        // nonzero value.
        _tmp_1 = value.getShow() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final String _tmp_2;
        _tmp_2 = __translationFieldsConverter.to(value.getFields());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
      }
    };
  }

  @Override
  public Object find(final long id, final String version, final String language, final Continuation<? super TranslationEntity> continuation) {
    final String _sql = "SELECT * FROM translations WHERE id = ? AND hash = ? AND `to` = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, id);
    // A null version or language binds NULL, and since NULL never compares equal in SQL, such a
    // lookup returns no row.
    if (version == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, version);
    }
    if (language == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, language);
    }
    // The signal lets the running query be cancelled when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TranslationEntity>() {
      @Override
      public TranslationEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final TranslationEntity _result;
          // Only the first row is mapped; with no match the suspended call resumes with null.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_TranslationEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after the single run, since a one-shot lookup never reruns this
          // statement.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object save(final TranslationEntity translation, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back, so the exception reaches the caller with nothing stored.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTranslationEntity.insert(translation);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<TranslationEntity>> observe() {
    final String _sql = "SELECT * FROM translations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells Room which invalidations rerun the callable; each write to translations
    // makes the flow query again and emit a new list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"translations"}, new Callable<List<TranslationEntity>>() {
      @Override
      public List<TranslationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Capacity comes from the row count so the list does not regrow while filling; an empty
          // table emits an empty list.
          final List<TranslationEntity> _result = new ArrayList<TranslationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_TranslationEntity(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement lives as long as the flow because every rerun reuses it with the same
        // bindings, so it is released only when this callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<TranslationEntity> observe(final long id) {
    final String _sql = "SELECT * FROM translations WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The id is bound once, so every emission of this flow is for the same id.
    _statement.bindLong(1, id);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"translations"}, new Callable<TranslationEntity>() {
      @Override
      public TranslationEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final TranslationEntity _result;
          if (_cursor.moveToFirst()) {
            // A missing row emits null, and writes to other ids still rerun the query and emit
            // again.
            _result = __entityCursorConverter_TranslationEntity(_cursor);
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

  // Columns are looked up by name, so the order of SELECT * does not matter and a missing column
  // throws; for example, a row with show 1 and type NULL maps to show true and a type converted
  // from null.
  private TranslationEntity __entityCursorConverter_TranslationEntity(@NonNull final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
    final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(cursor, "hash");
    final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(cursor, "to");
    final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(cursor, "show");
    final int _cursorIndexOfFields = CursorUtil.getColumnIndexOrThrow(cursor, "fields");
    final TranslationEntity _entity;
    final long _tmpId;
    _tmpId = cursor.getLong(_cursorIndexOfId);
    final TranslationEntity.Type _tmpType;
    final String _tmp;
    if (cursor.isNull(_cursorIndexOfType)) {
      _tmp = null;
    } else {
      _tmp = cursor.getString(_cursorIndexOfType);
    }
    _tmpType = __translationTypeConverter.from(_tmp);
    final String _tmpHash;
    if (cursor.isNull(_cursorIndexOfHash)) {
      _tmpHash = null;
    } else {
      _tmpHash = cursor.getString(_cursorIndexOfHash);
    }
    final String _tmpTo;
    if (cursor.isNull(_cursorIndexOfTo)) {
      _tmpTo = null;
    } else {
      _tmpTo = cursor.getString(_cursorIndexOfTo);
    }
    final boolean _tmpShow;
    final int _tmp_1;
    _tmp_1 = cursor.getInt(_cursorIndexOfShow);
    _tmpShow = _tmp_1 != 0;
    final TranslationEntity.Fields _tmpFields;
    final String _tmp_2;
    if (cursor.isNull(_cursorIndexOfFields)) {
      _tmp_2 = null;
    } else {
      _tmp_2 = cursor.getString(_cursorIndexOfFields);
    }
    _tmpFields = __translationFieldsConverter.from(_tmp_2);
    _entity = new TranslationEntity(_tmpId, _tmpType, _tmpHash, _tmpTo, _tmpShow, _tmpFields);
    return _entity;
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty because the two converters are created directly as fields rather than supplied by the
    // database.
    return Collections.emptyList();
  }
}
