/*
 * Stores and reads name/value string pairs in the settings table through the RoomDatabase passed
 * to the constructor. Writes go through __save, which inserts one SettingsTable row inside a
 * transaction. Reads go through __query for a one-time suspend lookup, or through
 * isUserDemoLiveData for an observable one. Both read paths select the value column by name. The
 * other suspend methods run the default bodies in SettingsDao.DefaultImpls with this object as
 * receiver, so any DAO calls those bodies make come back to the methods here.
 */
package io.brasarel.sdk.v2.data.db.settings;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SettingsDao_Impl implements SettingsDao {
  // Database that every query and transaction runs against; the insertion adapter built in the
  // constructor shares it.
  private final RoomDatabase __db;

  // Built once and reused by every __save call; it holds the INSERT OR REPLACE statement and fills
  // its two placeholders from a SettingsTable through bind.
  private final EntityInsertionAdapter<SettingsTable> __insertionAdapterOfSettingsTable;

  public SettingsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSettingsTable = new EntityInsertionAdapter<SettingsTable>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR REPLACE, a row that breaks a uniqueness constraint makes SQLite delete the
        // clashing row and insert this one, so a clashing save overwrites instead of throwing.
        return "INSERT OR REPLACE INTO `settings` (`name`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SettingsTable entity) {
        // Placeholder 1 (name) is filled from getType(). A null is bound as SQL NULL on purpose,
        // so no value left from an earlier use of this reused statement stays bound.
        if (entity.getType() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getType());
        }
        if (entity.getValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getValue());
        }
      }
    };
  }

  // Empty, because both columns are bound and read as plain strings, so no type converters are
  // needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object __save(final SettingsTable set, final Continuation<? super Unit> continuation) {
    // true runs the callable on the database's transaction executor; the returned Object is either
    // Unit or the coroutine suspension marker.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSettingsTable.insert(set);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getUserToken(final Continuation<? super String> continuation) {
    // Runs the interface's default body with this instance as receiver; each delegating method
    // below works the same way.
    return SettingsDao.DefaultImpls.getUserToken(SettingsDao_Impl.this, continuation);
  }

  @Override
  public Object isDemoUser(final Continuation<? super Boolean> continuation) {
    return SettingsDao.DefaultImpls.isDemoUser(SettingsDao_Impl.this, continuation);
  }

  @Override
  public Object isLoggedIn(final Continuation<? super Boolean> continuation) {
    return SettingsDao.DefaultImpls.isLoggedIn(SettingsDao_Impl.this, continuation);
  }

  @Override
  public Object isRegistered(final Continuation<? super Boolean> continuation) {
    return SettingsDao.DefaultImpls.isRegistered(SettingsDao_Impl.this, continuation);
  }

  @Override
  public Object saveToken(final String token, final Continuation<? super Unit> continuation) {
    return SettingsDao.DefaultImpls.saveToken(SettingsDao_Impl.this, token, continuation);
  }

  @Override
  public Object setUserTypeDemo(final Continuation<? super Unit> continuation) {
    return SettingsDao.DefaultImpls.setUserTypeDemo(SettingsDao_Impl.this, continuation);
  }

  @Override
  public Object setUserTypeRegistered(final Continuation<? super Unit> continuation) {
    return SettingsDao.DefaultImpls.setUserTypeRegistered(SettingsDao_Impl.this, continuation);
  }

  @Override
  public Object __query(final String type, final Continuation<? super String> continuation) {
    // Only the value column is selected, so a matching row always has its result at index 0.
    final String _sql = "SELECT value FROM settings WHERE name=?";
    // Pooled query with one argument slot. It is released in the finally block after the cursor is
    // read, so it serves exactly one execution.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name is bound as NULL. Since name=NULL is never true in SQL, such a call matches no
    // row and yields null.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // Cancelling the calling coroutine can abort the running query through this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final String _result;
          // The result is null in two cases the caller cannot tell apart: no row matched, or the
          // matched row's value is NULL. Only the first row is read if several match.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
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

  @Override
  public LiveData<String> isUserDemoLiveData(final String type) {
    final String _sql = "SELECT value FROM settings WHERE name=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // The callable reruns whenever the settings table changes while the LiveData is observed, so
    // the value follows later __save calls; false means it does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"settings"}, false, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run; the statement stays bound for the next rerun.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
