/*
 * Persists and reads user profile rows in the user table through the RoomDatabase given to the
 * constructor. __saveUser inserts one UserTable, flattening its nested links and location objects
 * into prefixed columns, and __deleteAll empties the table; each runs in its own transaction.
 * saveUser and deleteAll run the default bodies in UserDao.DefaultImpls inside a withTransaction
 * block, so all DAO work those bodies do on this object commits or rolls back together. getUser
 * (suspend) and getUserLD (LiveData) run the same single-row SELECT and rebuild a UserTable. On
 * that read, an all-NULL group of link or location columns becomes a null object.
 */
package io.brasarel.sdk.v2.data.db.user;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Database shared by the insertion adapter, the delete statement and every query here.
  private final RoomDatabase __db;

  // Holds the 21-placeholder insert and fills it from a UserTable; reused by each __saveUser call.
  private final EntityInsertionAdapter<UserTable> __insertionAdapterOfUserTable;

  // Compiled DELETE shared across __deleteAll calls; it must be acquired and released around each
  // use.
  private final SharedSQLiteStatement __preparedStmtOf__deleteAll;

  public UserDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserTable = new EntityInsertionAdapter<UserTable>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The 21 placeholders follow the column list in order. nullif turns a bound id of 0 into
        // NULL and passes any other id, e.g. 42, through unchanged. OR REPLACE overwrites a row
        // that breaks a uniqueness constraint instead of failing.
        return "INSERT OR REPLACE INTO `user` (`id`,`name`,`email`,`avatar`,`bio`,`phone`,`department`,`position`,`userRole`,`personality`,`links_facebook`,`links_instagram`,`links_youtube`,`links_tiktok`,`links_twitter`,`links_snapchat`,`links_linkedin`,`location_text`,`location_country`,`location_state`,`location_city`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserTable entity) {
        // id is a primitive long, so it is bound without a null check; this value is what nullif
        // tests against 0.
        statement.bindLong(1, entity.getId());
        // Placeholders 2 to 10 take the nine scalar string fields in column-list order. A null
        // binds NULL, so no value from an earlier use of this reused statement lingers.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getEmail());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAvatar());
        }
        if (entity.getBio() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBio());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPhone());
        }
        if (entity.getDepartment() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDepartment());
        }
        if (entity.getPosition() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPosition());
        }
        if (entity.getUserRole() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getUserRole());
        }
        if (entity.getPersonality() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPersonality());
        }
        // The seven link fields fill placeholders 11 to 17.
        final UserTable.UserLinksEmbed _tmpLinks = entity.getLinks();
        if (_tmpLinks != null) {
          if (_tmpLinks.getFacebook() == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmpLinks.getFacebook());
          }
          if (_tmpLinks.getInstagram() == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, _tmpLinks.getInstagram());
          }
          if (_tmpLinks.getYoutube() == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmpLinks.getYoutube());
          }
          if (_tmpLinks.getTiktok() == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmpLinks.getTiktok());
          }
          if (_tmpLinks.getTwitter() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpLinks.getTwitter());
          }
          if (_tmpLinks.getSnapchat() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpLinks.getSnapchat());
          }
          if (_tmpLinks.getLinkedin() == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmpLinks.getLinkedin());
          }
        } else {
          // A null links object binds NULL to all seven columns, which getUser later reads back as
          // links == null.
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
        }
        // The four location fields fill placeholders 18 to 21, following the same pattern as
        // links.
        final UserTable.UserLocationEmbed _tmpLocation = entity.getLocation();
        if (_tmpLocation != null) {
          if (_tmpLocation.getText() == null) {
            statement.bindNull(18);
          } else {
            statement.bindString(18, _tmpLocation.getText());
          }
          if (_tmpLocation.getCountry() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmpLocation.getCountry());
          }
          if (_tmpLocation.getState() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmpLocation.getState());
          }
          if (_tmpLocation.getCity() == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmpLocation.getCity());
          }
        } else {
          // Without a location object, all four location columns are stored as NULL.
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
        }
      }
    };
    this.__preparedStmtOf__deleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM user ";
        return _query;
      }
    };
  }

  // Empty, because every column is bound as a string or as the long id, so no type converters are
  // needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object saveUser(final UserTable userData, final Continuation<? super Unit> continuation) {
    // withTransaction suspends and runs the default body inside one transaction. DAO calls that
    // body makes on this instance join it, so a failure in any of them rolls back all of them.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      return UserDao.DefaultImpls.saveUser(UserDao_Impl.this, userData, __cont);
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    // Same transactional wrapping, applied to the default deleteAll body.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      return UserDao.DefaultImpls.deleteAll(UserDao_Impl.this, __cont);
    }, continuation);
  }

  @Override
  public Object getUser(final Continuation<? super UserTable> continuation) {
    // Index map used below: 0 to 6 are links, 7 to 10 are location, 11 is id, 12 to 20 are name
    // through personality. LIMIT 1 returns at most one row; with no ORDER BY, which row that is
    // when several exist is left to SQLite.
    final String _sql = "SELECT `links_facebook`, `links_instagram`, `links_youtube`, `links_tiktok`, `links_twitter`, `links_snapchat`, `links_linkedin`, `location_text`, `location_country`, `location_state`, `location_city`, `user`.`id` AS `id`, `user`.`name` AS `name`, `user`.`email` AS `email`, `user`.`avatar` AS `avatar`, `user`.`bio` AS `bio`, `user`.`phone` AS `phone`, `user`.`department` AS `department`, `user`.`position` AS `position`, `user`.`userRole` AS `userRole`, `user`.`personality` AS `personality` FROM user LIMIT 1";
    // Query with no arguments; it is released in finally after its single read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancelling the calling coroutine can abort the query through this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserTable>() {
      @Override
      @Nullable
      public UserTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final UserTable _result;
          // An empty table leaves the cursor without a first row, and the result is null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            // Fields are read by fixed index, not by name, so reordering the SELECT list would
            // shift every field read below.
            _tmpId = _cursor.getLong(11);
            final String _tmpName;
            if (_cursor.isNull(12)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(12);
            }
            final String _tmpEmail;
            if (_cursor.isNull(13)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(13);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(14)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(14);
            }
            final String _tmpBio;
            if (_cursor.isNull(15)) {
              _tmpBio = null;
            } else {
              _tmpBio = _cursor.getString(15);
            }
            final String _tmpPhone;
            if (_cursor.isNull(16)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(16);
            }
            final String _tmpDepartment;
            if (_cursor.isNull(17)) {
              _tmpDepartment = null;
            } else {
              _tmpDepartment = _cursor.getString(17);
            }
            final String _tmpPosition;
            if (_cursor.isNull(18)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getString(18);
            }
            final String _tmpUserRole;
            if (_cursor.isNull(19)) {
              _tmpUserRole = null;
            } else {
              _tmpUserRole = _cursor.getString(19);
            }
            final String _tmpPersonality;
            if (_cursor.isNull(20)) {
              _tmpPersonality = null;
            } else {
              _tmpPersonality = _cursor.getString(20);
            }
            final UserTable.UserLinksEmbed _tmpLinks;
            // links becomes null only when all seven link columns are NULL. Example: a user saved
            // with a links object whose seven fields are all null reads back with links null, not
            // an empty object. If only column 2 is non-NULL, the result is an object with that one
            // field set and six nulls.
            if (_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6)) {
              _tmpLinks = null;
            } else {
              final String _tmpFacebook;
              if (_cursor.isNull(0)) {
                _tmpFacebook = null;
              } else {
                _tmpFacebook = _cursor.getString(0);
              }
              final String _tmpInstagram;
              if (_cursor.isNull(1)) {
                _tmpInstagram = null;
              } else {
                _tmpInstagram = _cursor.getString(1);
              }
              final String _tmpYoutube;
              if (_cursor.isNull(2)) {
                _tmpYoutube = null;
              } else {
                _tmpYoutube = _cursor.getString(2);
              }
              final String _tmpTiktok;
              if (_cursor.isNull(3)) {
                _tmpTiktok = null;
              } else {
                _tmpTiktok = _cursor.getString(3);
              }
              final String _tmpTwitter;
              if (_cursor.isNull(4)) {
                _tmpTwitter = null;
              } else {
                _tmpTwitter = _cursor.getString(4);
              }
              final String _tmpSnapchat;
              if (_cursor.isNull(5)) {
                _tmpSnapchat = null;
              } else {
                _tmpSnapchat = _cursor.getString(5);
              }
              final String _tmpLinkedin;
              if (_cursor.isNull(6)) {
                _tmpLinkedin = null;
              } else {
                _tmpLinkedin = _cursor.getString(6);
              }
              _tmpLinks = new UserTable.UserLinksEmbed(_tmpFacebook,_tmpInstagram,_tmpYoutube,_tmpTiktok,_tmpTwitter,_tmpSnapchat,_tmpLinkedin);
            }
            final UserTable.UserLocationEmbed _tmpLocation;
            // The same all-NULL rule applies to the four location columns, 7 to 10.
            if (_cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9) && _cursor.isNull(10)) {
              _tmpLocation = null;
            } else {
              final String _tmpText;
              if (_cursor.isNull(7)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(7);
              }
              final String _tmpCountry;
              if (_cursor.isNull(8)) {
                _tmpCountry = null;
              } else {
                _tmpCountry = _cursor.getString(8);
              }
              final String _tmpState;
              if (_cursor.isNull(9)) {
                _tmpState = null;
              } else {
                _tmpState = _cursor.getString(9);
              }
              final String _tmpCity;
              if (_cursor.isNull(10)) {
                _tmpCity = null;
              } else {
                _tmpCity = _cursor.getString(10);
              }
              _tmpLocation = new UserTable.UserLocationEmbed(_tmpText,_tmpCountry,_tmpState,_tmpCity);
            }
            // Constructor order differs from column order: links and location come before userRole
            // and personality.
            _result = new UserTable(_tmpId,_tmpName,_tmpEmail,_tmpAvatar,_tmpBio,_tmpPhone,_tmpDepartment,_tmpPosition,_tmpLinks,_tmpLocation,_tmpUserRole,_tmpPersonality);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Returns the pooled query; this statement is not used again after this call.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<UserTable> getUserLD() {
    // Same SELECT and index map as getUser, delivered as LiveData.
    final String _sql = "SELECT `links_facebook`, `links_instagram`, `links_youtube`, `links_tiktok`, `links_twitter`, `links_snapchat`, `links_linkedin`, `location_text`, `location_country`, `location_state`, `location_city`, `user`.`id` AS `id`, `user`.`name` AS `name`, `user`.`email` AS `email`, `user`.`avatar` AS `avatar`, `user`.`bio` AS `bio`, `user`.`phone` AS `phone`, `user`.`department` AS `department`, `user`.`position` AS `position`, `user`.`userRole` AS `userRole`, `user`.`personality` AS `personality` FROM user LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reruns each time the user table changes while observed, so a save or delete pushes a new
    // value; after __deleteAll empties the table, observers receive null.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user"}, false, new Callable<UserTable>() {
      @Override
      @Nullable
      public UserTable call() throws Exception {
        // No cancellation signal here, because reruns are triggered by table invalidation, not by
        // a coroutine.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final UserTable _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(11);
            final String _tmpName;
            if (_cursor.isNull(12)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(12);
            }
            final String _tmpEmail;
            if (_cursor.isNull(13)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(13);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(14)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(14);
            }
            final String _tmpBio;
            if (_cursor.isNull(15)) {
              _tmpBio = null;
            } else {
              _tmpBio = _cursor.getString(15);
            }
            final String _tmpPhone;
            if (_cursor.isNull(16)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(16);
            }
            final String _tmpDepartment;
            if (_cursor.isNull(17)) {
              _tmpDepartment = null;
            } else {
              _tmpDepartment = _cursor.getString(17);
            }
            final String _tmpPosition;
            if (_cursor.isNull(18)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getString(18);
            }
            final String _tmpUserRole;
            if (_cursor.isNull(19)) {
              _tmpUserRole = null;
            } else {
              _tmpUserRole = _cursor.getString(19);
            }
            final String _tmpPersonality;
            if (_cursor.isNull(20)) {
              _tmpPersonality = null;
            } else {
              _tmpPersonality = _cursor.getString(20);
            }
            final UserTable.UserLinksEmbed _tmpLinks;
            // Same all-NULL-means-null rule for links as in getUser.
            if (_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6)) {
              _tmpLinks = null;
            } else {
              final String _tmpFacebook;
              if (_cursor.isNull(0)) {
                _tmpFacebook = null;
              } else {
                _tmpFacebook = _cursor.getString(0);
              }
              final String _tmpInstagram;
              if (_cursor.isNull(1)) {
                _tmpInstagram = null;
              } else {
                _tmpInstagram = _cursor.getString(1);
              }
              final String _tmpYoutube;
              if (_cursor.isNull(2)) {
                _tmpYoutube = null;
              } else {
                _tmpYoutube = _cursor.getString(2);
              }
              final String _tmpTiktok;
              if (_cursor.isNull(3)) {
                _tmpTiktok = null;
              } else {
                _tmpTiktok = _cursor.getString(3);
              }
              final String _tmpTwitter;
              if (_cursor.isNull(4)) {
                _tmpTwitter = null;
              } else {
                _tmpTwitter = _cursor.getString(4);
              }
              final String _tmpSnapchat;
              if (_cursor.isNull(5)) {
                _tmpSnapchat = null;
              } else {
                _tmpSnapchat = _cursor.getString(5);
              }
              final String _tmpLinkedin;
              if (_cursor.isNull(6)) {
                _tmpLinkedin = null;
              } else {
                _tmpLinkedin = _cursor.getString(6);
              }
              _tmpLinks = new UserTable.UserLinksEmbed(_tmpFacebook,_tmpInstagram,_tmpYoutube,_tmpTiktok,_tmpTwitter,_tmpSnapchat,_tmpLinkedin);
            }
            final UserTable.UserLocationEmbed _tmpLocation;
            // Same all-NULL-means-null rule for location as in getUser.
            if (_cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9) && _cursor.isNull(10)) {
              _tmpLocation = null;
            } else {
              final String _tmpText;
              if (_cursor.isNull(7)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(7);
              }
              final String _tmpCountry;
              if (_cursor.isNull(8)) {
                _tmpCountry = null;
              } else {
                _tmpCountry = _cursor.getString(8);
              }
              final String _tmpState;
              if (_cursor.isNull(9)) {
                _tmpState = null;
              } else {
                _tmpState = _cursor.getString(9);
              }
              final String _tmpCity;
              if (_cursor.isNull(10)) {
                _tmpCity = null;
              } else {
                _tmpCity = _cursor.getString(10);
              }
              _tmpLocation = new UserTable.UserLocationEmbed(_tmpText,_tmpCountry,_tmpState,_tmpCity);
            }
            // Same constructor argument order as getUser: links and location before userRole and
            // personality.
            _result = new UserTable(_tmpId,_tmpName,_tmpEmail,_tmpAvatar,_tmpBio,_tmpPhone,_tmpDepartment,_tmpPosition,_tmpLinks,_tmpLocation,_tmpUserRole,_tmpPersonality);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run; the statement must stay bound for later reruns.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when this callable is garbage-collected, since every
        // invalidation runs it again.
        _statement.release();
      }
    });
  }

  @Override
  public Object __saveUser(final UserTable userData, final Continuation<? super Unit> continuation) {
    // true runs the work on the database's transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If insert throws, the transaction ends without being marked successful and the insert is
        // rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserTable.insert(userData);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object __deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired before the transaction begins and released in finally after it ends, so the
        // shared statement is returned to the pool even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOf__deleteAll.acquire();
        __db.beginTransaction();
        try {
          // The affected-row count is ignored; deleting from an empty table succeeds and changes
          // nothing.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOf__deleteAll.release(_stmt);
        }
      }
    }, continuation);
  }
}
