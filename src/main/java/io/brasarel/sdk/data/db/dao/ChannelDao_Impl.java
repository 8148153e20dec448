/*
 * Stores and reads channel records in a Room database. Each channel is one row of `channels`, with
 * its owner, organisation and image spread over prefixed columns. Its role, creation date, stories
 * and tabs value are turned to and from text or numbers by the converter fields. Writes go through
 * two insertion adapters and three shared statements, each inside its own transaction on Room's
 * write executor, while clear and saveChannelsWithTabs run inherited logic inside one transaction.
 * Reads that return ChannelDTO walk the cursor twice: the first pass gathers channel ids, a helper
 * loads the matching `channel_tabs` rows into per-id lists, and the second pass builds each DTO
 * with its list. Flow variants rerun their query whenever Room reports a write to the tables they
 * list.
 */
package io.brasarel.sdk.data.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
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
import io.brasarel.sdk.data.db.dto.ChannelDTO;
import io.brasarel.sdk.data.db.tables.channels.ChannelTable;
import io.brasarel.sdk.data.db.tables.channels.ChannelTabsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implementation of the abstract ChannelDao. All of its state is created in the constructor and
 * never reassigned, so every call on one instance shares the same compiled write statements and
 * converter objects.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelDao_Impl extends ChannelDao {
  // Database that every statement and query in this class runs against; it also supplies the
  // transaction calls and the executors that CoroutinesRoom dispatches to.
  private final RoomDatabase __db;

  // Writes a full ChannelTable as one row of `channels`. Because the SQL is INSERT OR REPLACE, a
  // row that conflicts on a unique key replaces the older row instead of raising an error.
  private final EntityInsertionAdapter<ChannelTable> __insertionAdapterOfChannelTable;

  // Writes ChannelTabsEntity rows into `channel_tabs`; each tab's title and action pass through
  // the two ChannelTabsEntity converters before binding.
  private final EntityInsertionAdapter<ChannelTabsEntity> __insertionAdapterOfChannelTabsEntity;

  // SharedSQLiteStatement hands out one compiled statement on acquire while it is free, and
  // compiles a new one when it is still held, so every user releases it in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfSetActiveChannelId;

  // Deletes every row of `channels` with no condition. Tab rows are removed only by the next
  // statement, so a caller that needs both tables empty has to run both.
  private final SharedSQLiteStatement __preparedStmtOfClearChannels;

  // Deletes every row of `channel_tabs`; nothing in this statement is tied to deleting channels.
  private final SharedSQLiteStatement __preparedStmtOfClearChannelsTabs;

  // Converts Role to and from its string column. The adapter binds NULL when toDB returns null,
  // and fromDB is handed null for a NULL column, so this converter decides what a missing role
  // becomes.
  private final ChannelTable.Role.Converter __role_Converter = new ChannelTable.Role.Converter();

  // Converts Date to a primitive long for the `created` column. Because `to` returns a long, that
  // column is always bound with a number and never written as NULL.
  private final BaseConverters.DateConverter __dateConverter = new BaseConverters.DateConverter();

  // Turns the whole stories list into one string for the single `stories` cell and back.
  private final ChannelTable.Story.Converter __story_Converter = new ChannelTable.Story.Converter();

  // Turns the Tabs value into text for the `tabs` column. This is separate from the rows in
  // `channel_tabs`, which are loaded through the relationship helper at the end of the class.
  private final ChannelTable.Tabs.Converter __tabs_Converter = new ChannelTable.Tabs.Converter();

  // Turns a tab's Map<Locale, String> title into the `title` text column and back.
  private final ChannelTabsEntity.ChannelTabsEntity_Title_Converter __channelTabsEntity_Title_Converter = new ChannelTabsEntity.ChannelTabsEntity_Title_Converter();

  // Turns a tab's Action into the `action` text column and back.
  private final ChannelTabsEntity.ChannelTabsEntity_Action_Converter __channelTabsEntity_Action_Converter = new ChannelTabsEntity.ChannelTabsEntity_Action_Converter();

  // Creates the adapters and shared statements up front. Their SQL is only taken from createQuery
  // when a statement is first acquired, so building this object runs no SQL.
  public ChannelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelTable = new EntityInsertionAdapter<ChannelTable>(__db) {
      @Override
      public String createQuery() {
        // Twenty placeholders in the exact order that bind() uses. Adding or moving a column means
        // changing this list, the placeholder count and every index in bind() together.
        return "INSERT OR REPLACE INTO `channels` (`id`,`name`,`role`,`created`,`subdomain`,`url`,`pinned`,`stories`,`order`,`tabs`,`owner_id`,`owner_name`,`owner_email`,`org_id`,`org_name`,`image_rightholder`,`image_width`,`image_height`,`image_url`,`image_thumb`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelTable value) {
        // The id is a primitive, so index 1 is always bound and never NULL.
        stmt.bindLong(1, value.getId());
        // Nullable strings are bound as NULL explicitly; a statement's parameters are never left
        // unbound when a field is missing.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // Role goes through its converter first, and only the converter's String result is checked
        // for null.
        final String _tmp;
        _tmp = __role_Converter.toDB(value.getRole());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final long _tmp_1;
        // The date converter returns a primitive, so there is no NULL branch for index 4.
        _tmp_1 = __dateConverter.to(value.getCreated());
        stmt.bindLong(4, _tmp_1);
        if (value.getSubdomain() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubdomain());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        // The pinned story id is a boxed Long, so a missing pin is stored as NULL rather than as
        // 0.
        if (value.getPinnedStoryId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getPinnedStoryId());
        }
        final String _tmp_2;
        // The stories list is serialised as a whole; a null result from the converter stores NULL
        // in index 8.
        _tmp_2 = __story_Converter.toDB(value.getStories());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        // `order` is a primitive int widened to a long; it is always written.
        stmt.bindLong(9, value.getOrder());
        final String _tmp_3;
        // The tabs converter's method is toDb, unlike the toDB of the role and story converters.
        _tmp_3 = __tabs_Converter.toDb(value.getTabs());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        // Owner is stored flattened into owner_id, owner_name and owner_email. When the whole
        // Owner is null, all three are set NULL, which is exactly the state the readers test for
        // to rebuild a null owner.
        final ChannelTable.Owner _tmpOwner = value.getOwner();
        if (_tmpOwner != null) {
          // With an Owner present owner_id is always written, so such a row never has all three
          // owner columns NULL, even when name and email are null.
          stmt.bindLong(11, _tmpOwner.getId());
          if (_tmpOwner.getName() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpOwner.getName());
          }
          if (_tmpOwner.getEmail() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpOwner.getEmail());
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
        // Organisation follows the same flattening into org_id and org_name; org_id is always
        // written when the organisation exists.
        final ChannelTable.Organisation _tmpOrganisation = value.getOrganisation();
        if (_tmpOrganisation != null) {
          stmt.bindLong(14, _tmpOrganisation.getId());
          if (_tmpOrganisation.getName() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpOrganisation.getName());
          }
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        // Image spreads over five columns. Width and height are primitives, so any non-null Image
        // puts numbers in indexes 17 and 18 and is read back as an Image object.
        final ChannelTable.Image _tmpImage = value.getImage();
        if (_tmpImage != null) {
          if (_tmpImage.getRightholder() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpImage.getRightholder());
          }
          stmt.bindLong(17, _tmpImage.getWidth());
          stmt.bindLong(18, _tmpImage.getHeight());
          if (_tmpImage.getUrl() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpImage.getUrl());
          }
          if (_tmpImage.getThumb() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpImage.getThumb());
          }
        } else {
          // A null Image leaves all five image columns NULL, the only state the readers turn back
          // into a null image.
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
      }
    };
    this.__insertionAdapterOfChannelTabsEntity = new EntityInsertionAdapter<ChannelTabsEntity>(__db) {
      @Override
      public String createQuery() {
        // Five columns in the order bind() uses; INSERT OR REPLACE again replaces a conflicting
        // tab row instead of failing.
        return "INSERT OR REPLACE INTO `channel_tabs` (`id`,`channel_id`,`icon`,`title`,`action`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelTabsEntity value) {
        // Tab id and channel_id are primitives and always bound; channel_id is the value the
        // relationship helper matches against channel ids.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getChannelId());
        if (value.getIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIcon());
        }
        final String _tmp;
        // The title map is serialised by its converter; a null result becomes NULL in index 4.
        _tmp = __channelTabsEntity_Title_Converter.toDb(value.getTitle());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __channelTabsEntity_Action_Converter.toDb(value.getAction());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfSetActiveChannelId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the second value is a parameter. The first is the same literal on every call, so
        // each call writes the same first value paired with the new channel id, and a conflict on
        // it makes the new row replace the older one. getActiveChannelId and the active-channel
        // queries read this table back.
        final String _query = "INSERT OR REPLACE INTO active_channel VALUES(42,?)";
        return _query;
      }
    };
    this.__preparedStmtOfClearChannels = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM channels";
        return _query;
      }
    };
    this.__preparedStmtOfClearChannelsTabs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM channel_tabs";
        return _query;
      }
    };
  }

  // Returns an empty list: no converter has to be supplied from outside, since all six converters
  // used here are created as fields of this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Runs the shared DELETE for `channels` on Room's write path (the true flag) and inside its own
  // transaction. The statement is released in finally even when the delete throws; if it were
  // held, every later call would compile a fresh copy.
  @Override
  public Object __clearChannels(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearChannels.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of deleted rows, which this method discards.
          _stmt.executeUpdateDelete();
          // Marking success before endTransaction is what commits; if the delete throws, this line
          // is skipped and endTransaction rolls back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearChannels.release(_stmt);
        }
      }
    }, arg0);
  }

  // Same acquire, transaction and release sequence as __clearChannels, applied to `channel_tabs`.
  @Override
  public Object __clearChannelsTabs(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearChannelsTabs.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearChannelsTabs.release(_stmt);
        }
      }
    }, arg0);
  }

  // Inserts the whole list inside one transaction, so either every channel is written or, on any
  // failure, none is; an empty list commits without writing anything.
  @Override
  public Object __insertChannels(final List<ChannelTable> channels,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter binds and executes once per element of the list, reusing one compiled
          // statement.
          __insertionAdapterOfChannelTable.insert(channels);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Tab counterpart of __insertChannels; each entity is bound by the tabs adapter and written with
  // INSERT OR REPLACE.
  @Override
  public Object __insertChannelsTabs(final List<ChannelTabsEntity> tabs,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfChannelTabsEntity.insert(tabs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Runs the inherited clear inside RoomDatabaseKt.withTransaction, so every database call it
  // makes shares one transaction and is rolled back together if any of them throws. Observers of
  // the tables see the change only once it commits.
  @Override
  public Object clear(final Continuation<? super Unit> arg0) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ChannelDao_Impl.super.clear(__cont), arg0);
  }

  // Loads the channel whose id equals the channel_id stored in `active_channel`, together with its
  // tab rows. It returns null when `active_channel` is empty or the id matches no channel.
  @Override
  public Object getActiveChannel(final Continuation<? super ChannelDTO> arg0) {
    final String _sql = "SELECT `channels`.`id` AS `id`, `channels`.`name` AS `name`, `channels`.`role` AS `role`, `channels`.`created` AS `created`, `channels`.`subdomain` AS `subdomain`, `channels`.`url` AS `url`, `channels`.`pinned` AS `pinned`, `channels`.`stories` AS `stories`, `channels`.`order` AS `order`, `channels`.`tabs` AS `tabs`, `channels`.`owner_id` AS `owner_id`, `channels`.`owner_name` AS `owner_name`, `channels`.`owner_email` AS `owner_email`, `channels`.`org_id` AS `org_id`, `channels`.`org_name` AS `org_name`, `channels`.`image_rightholder` AS `image_rightholder`, `channels`.`image_width` AS `image_width`, `channels`.`image_height` AS `image_height`, `channels`.`image_url` AS `image_url`, `channels`.`image_thumb` AS `image_thumb` FROM channels WHERE channels.id=(SELECT channel_id FROM active_channel)";
    // The SQL has no parameters, so the pooled query is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets Room cancel the running SQLite query when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ChannelDTO>() {
      @Override
      public ChannelDTO call() throws Exception {
        // The true flag lets Room hand back a cursor that may be a copy held in memory, because
        // this cursor is walked twice below: once for ids and once to build the result.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, _cancellationSignal);
        try {
          // Maps each channel id to the list that its tabs will be added to. Filling it before the
          // helper runs means the helper looks up tab rows only for ids present in this result.
          final LongSparseArray<ArrayList<ChannelTabsEntity>> _collectionChannelTabs = new LongSparseArray<ArrayList<ChannelTabsEntity>>();
          // First pass: each row's column 0 (the id) gets an empty list; a repeated id reuses the
          // list already stored.
          while (_cursor.moveToNext()) {
            final long _tmpKey = _cursor.getLong(0);
            ArrayList<ChannelTabsEntity> _tmpRelation = _collectionChannelTabs.get(_tmpKey);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<ChannelTabsEntity>();
              _collectionChannelTabs.put(_tmpKey, _tmpRelation);
            }
          }
          // Rewinds to before the first row so the second pass can start again.
          _cursor.moveToPosition(-1);
          // Fills the lists inside the map in place with matching `channel_tabs` rows. The map
          // keeps the same list objects, so the DTO built below receives the filled list.
          __fetchRelationshipchannelTabsAsioBrasarelSdkDataDbTablesChannelsChannelTabsEntity(_collectionChannelTabs);
          final ChannelDTO _result;
          if (_cursor.moveToFirst()) {
            final ChannelTable _tmp;
            // The ChannelTable is null only when all twenty columns are NULL; any single non-null
            // column yields an object.
            final boolean _tmp_1 = (_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9) && _cursor.isNull(10) && _cursor.isNull(11) && _cursor.isNull(12) && _cursor.isNull(13) && _cursor.isNull(14) && _cursor.isNull(15) && _cursor.isNull(16) && _cursor.isNull(17) && _cursor.isNull(18) && _cursor.isNull(19));
            if (!_tmp_1) {
              final long _tmpId;
              _tmpId = _cursor.getLong(0);
              final String _tmpName;
              if (_cursor.isNull(1)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(1);
              }
              final ChannelTable.Role _tmpRole;
              final String _tmp_2;
              if (_cursor.isNull(2)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(2);
              }
              // The converter receives null for a NULL role column and decides which Role that
              // gives.
              _tmpRole = __role_Converter.fromDB(_tmp_2);
              final Date _tmpCreated;
              final long _tmp_3;
              // `created` is read as a primitive long with no NULL check, matching the writer,
              // which always binds a number.
              _tmp_3 = _cursor.getLong(3);
              _tmpCreated = __dateConverter.from(_tmp_3);
              final String _tmpSubdomain;
              if (_cursor.isNull(4)) {
                _tmpSubdomain = null;
              } else {
                _tmpSubdomain = _cursor.getString(4);
              }
              final String _tmpUrl;
              if (_cursor.isNull(5)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(5);
              }
              final Long _tmpPinnedStoryId;
              if (_cursor.isNull(6)) {
                _tmpPinnedStoryId = null;
              } else {
                // A non-NULL pinned value is boxed into a Long; a NULL column keeps the pin null
                // rather than 0.
                _tmpPinnedStoryId = _cursor.getLong(6);
              }
              final List<ChannelTable.Story> _tmpStories;
              final String _tmp_4;
              if (_cursor.isNull(7)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(7);
              }
              _tmpStories = __story_Converter.fromDB(_tmp_4);
              final int _tmpOrder;
              // `order` is read with getInt and no NULL check; the platform cursor returns 0 for a
              // NULL value.
              _tmpOrder = _cursor.getInt(8);
              final ChannelTable.Tabs _tmpTabs;
              final String _tmp_5;
              if (_cursor.isNull(9)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(9);
              }
              _tmpTabs = __tabs_Converter.fromDb(_tmp_5);
              final ChannelTable.Owner _tmpOwner;
              // An owner is rebuilt when any of the three owner columns is non-NULL; only the
              // all-NULL state written for a null Owner gives back null.
              final boolean _tmp_6 = (_cursor.isNull(10) && _cursor.isNull(11) && _cursor.isNull(12));
              if (!_tmp_6) {
                final long _tmpId_1;
                // owner_id is read as a primitive, so a row with a NULL owner_id but a non-NULL
                // owner_name comes back as an owner with id 0.
                _tmpId_1 = _cursor.getLong(10);
                final String _tmpName_1;
                if (_cursor.isNull(11)) {
                  _tmpName_1 = null;
                } else {
                  _tmpName_1 = _cursor.getString(11);
                }
                final String _tmpEmail;
                if (_cursor.isNull(12)) {
                  _tmpEmail = null;
                } else {
                  _tmpEmail = _cursor.getString(12);
                }
                _tmpOwner = new ChannelTable.Owner(_tmpId_1,_tmpName_1,_tmpEmail);
              } else {
                _tmpOwner = null;
              }
              final ChannelTable.Organisation _tmpOrganisation;
              // Organisation uses the same rule over org_id and org_name.
              final boolean _tmp_7 = (_cursor.isNull(13) && _cursor.isNull(14));
              if (!_tmp_7) {
                final long _tmpId_2;
                _tmpId_2 = _cursor.getLong(13);
                final String _tmpName_2;
                if (_cursor.isNull(14)) {
                  _tmpName_2 = null;
                } else {
                  _tmpName_2 = _cursor.getString(14);
                }
                _tmpOrganisation = new ChannelTable.Organisation(_tmpId_2,_tmpName_2);
              } else {
                _tmpOrganisation = null;
              }
              final ChannelTable.Image _tmpImage;
              // Image uses the same all-NULL rule across its five columns; a NULL width or height
              // reads as 0.
              final boolean _tmp_8 = (_cursor.isNull(15) && _cursor.isNull(16) && _cursor.isNull(17) && _cursor.isNull(18) && _cursor.isNull(19));
              if (!_tmp_8) {
                final String _tmpRightholder;
                if (_cursor.isNull(15)) {
                  _tmpRightholder = null;
                } else {
                  _tmpRightholder = _cursor.getString(15);
                }
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(16);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(17);
                final String _tmpUrl_1;
                if (_cursor.isNull(18)) {
                  _tmpUrl_1 = null;
                } else {
                  _tmpUrl_1 = _cursor.getString(18);
                }
                final String _tmpThumb;
                if (_cursor.isNull(19)) {
                  _tmpThumb = null;
                } else {
                  _tmpThumb = _cursor.getString(19);
                }
                _tmpImage = new ChannelTable.Image(_tmpRightholder,_tmpWidth,_tmpHeight,_tmpUrl_1,_tmpThumb);
              } else {
                _tmpImage = null;
              }
              // The constructor's argument order differs from the column order: owner,
              // organisation and stories come before image, order and tabs.
              _tmp = new ChannelTable(_tmpId,_tmpName,_tmpRole,_tmpCreated,_tmpSubdomain,_tmpUrl,_tmpPinnedStoryId,_tmpOwner,_tmpOrganisation,_tmpStories,_tmpImage,_tmpOrder,_tmpTabs);
            } else {
              _tmp = null;
            }
            ArrayList<ChannelTabsEntity> _tmpChannelTabsCollection = null;
            final long _tmpKey_1;
            // The tab list is looked up by column 0 again. The fallback to a new empty list keeps
            // the DTO's list non-null.
            _tmpKey_1 = _cursor.getLong(0);
            _tmpChannelTabsCollection = _collectionChannelTabs.get(_tmpKey_1);
            if (_tmpChannelTabsCollection == null) {
              _tmpChannelTabsCollection = new ArrayList<ChannelTabsEntity>();
            }
            // Only the first row is used; any further rows the query returns are ignored.
            _result = new ChannelDTO(_tmp,_tmpChannelTabsCollection);
          } else {
            // No matching row gives null rather than an empty DTO.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released whether the read succeeds or
          // throws; the query object must not be used after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  // Returns the channel_id of the first row in `active_channel`. It returns null when that table
  // is empty or the value is NULL. Nothing here checks that a matching channel row exists.
  @Override
  public Object getActiveChannelId(final Continuation<? super Long> arg0) {
    final String _sql = "SELECT channel_id FROM active_channel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // false: this cursor is read once, so no copy is requested.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final Long _result;
          // moveToFirst is false on an empty table, which leads to the null result.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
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
    }, arg0);
  }

  // Flow form of getActiveChannelId: Room reruns the query and emits again after each write that
  // touches `active_channel`.
  @Override
  public Flow<Long> getActiveChannelIdFlow() {
    final String _sql = "SELECT channel_id FROM active_channel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag keeps each run outside a transaction; the table array names what Room watches
    // to trigger reruns.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"active_channel"}, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // No cancellation signal is passed; stopping collection of the flow is what ends further
        // runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is released only when this callable is collected, because the flow reruns
      // the same statement after every invalidation. Releasing it in the finally block would
      // return it to the pool while later runs still need it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up one channel by id without its `channel_tabs` rows; returns null when no row matches.
  @Override
  public Object getChannel(final long channelId, final Continuation<? super ChannelTable> arg1) {
    final String _sql = "SELECT * FROM channels WHERE channels.id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the channel id to the single placeholder; parameter indexes start at 1.
    _statement.bindLong(_argIndex, channelId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ChannelTable>() {
      @Override
      public ChannelTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Columns are found by name because the SQL uses SELECT *. getColumnIndexOrThrow throws
          // if a column is missing, so a renamed column breaks this method at run time, not at
          // build time.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfSubdomain = CursorUtil.getColumnIndexOrThrow(_cursor, "subdomain");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPinnedStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfStories = CursorUtil.getColumnIndexOrThrow(_cursor, "stories");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfTabs = CursorUtil.getColumnIndexOrThrow(_cursor, "tabs");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
          final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_name");
          final int _cursorIndexOfOwnerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_email");
          final int _cursorIndexOfOrgOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "org_id");
          final int _cursorIndexOfOrgOrganisationName = CursorUtil.getColumnIndexOrThrow(_cursor, "org_name");
          final int _cursorIndexOfImageRightholder = CursorUtil.getColumnIndexOrThrow(_cursor, "image_rightholder");
          final int _cursorIndexOfImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "image_width");
          final int _cursorIndexOfImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "image_height");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfImageThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "image_thumb");
          final ChannelTable _result;
          // Only the first matching row is read.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final ChannelTable.Role _tmpRole;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRole)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRole);
            }
            _tmpRole = __role_Converter.fromDB(_tmp);
            final Date _tmpCreated;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfCreated);
            _tmpCreated = __dateConverter.from(_tmp_1);
            final String _tmpSubdomain;
            if (_cursor.isNull(_cursorIndexOfSubdomain)) {
              _tmpSubdomain = null;
            } else {
              _tmpSubdomain = _cursor.getString(_cursorIndexOfSubdomain);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final Long _tmpPinnedStoryId;
            if (_cursor.isNull(_cursorIndexOfPinnedStoryId)) {
              _tmpPinnedStoryId = null;
            } else {
              _tmpPinnedStoryId = _cursor.getLong(_cursorIndexOfPinnedStoryId);
            }
            final List<ChannelTable.Story> _tmpStories;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStories)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStories);
            }
            _tmpStories = __story_Converter.fromDB(_tmp_2);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final ChannelTable.Tabs _tmpTabs;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTabs)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfTabs);
            }
            _tmpTabs = __tabs_Converter.fromDb(_tmp_3);
            final ChannelTable.Owner _tmpOwner;
            // Same all-NULL rule as the DTO readers, here using the looked-up indexes instead of
            // fixed positions.
            final boolean _tmp_4 = (_cursor.isNull(_cursorIndexOfOwnerId) && _cursor.isNull(_cursorIndexOfOwnerName) && _cursor.isNull(_cursorIndexOfOwnerEmail));
            if (!_tmp_4) {
              final long _tmpId_1;
              _tmpId_1 = _cursor.getLong(_cursorIndexOfOwnerId);
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfOwnerName)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfOwnerName);
              }
              final String _tmpEmail;
              if (_cursor.isNull(_cursorIndexOfOwnerEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfOwnerEmail);
              }
              _tmpOwner = new ChannelTable.Owner(_tmpId_1,_tmpName_1,_tmpEmail);
            } else {
              _tmpOwner = null;
            }
            final ChannelTable.Organisation _tmpOrganisation;
            final boolean _tmp_5 = (_cursor.isNull(_cursorIndexOfOrgOrganisationId) && _cursor.isNull(_cursorIndexOfOrgOrganisationName));
            if (!_tmp_5) {
              final long _tmpId_2;
              _tmpId_2 = _cursor.getLong(_cursorIndexOfOrgOrganisationId);
              final String _tmpName_2;
              if (_cursor.isNull(_cursorIndexOfOrgOrganisationName)) {
                _tmpName_2 = null;
              } else {
                _tmpName_2 = _cursor.getString(_cursorIndexOfOrgOrganisationName);
              }
              _tmpOrganisation = new ChannelTable.Organisation(_tmpId_2,_tmpName_2);
            } else {
              _tmpOrganisation = null;
            }
            final ChannelTable.Image _tmpImage;
            // All five image columns must be NULL for the image to stay null; width and height
            // read as 0 when NULL.
            final boolean _tmp_6 = (_cursor.isNull(_cursorIndexOfImageRightholder) && _cursor.isNull(_cursorIndexOfImageWidth) && _cursor.isNull(_cursorIndexOfImageHeight) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfImageThumb));
            if (!_tmp_6) {
              final String _tmpRightholder;
              if (_cursor.isNull(_cursorIndexOfImageRightholder)) {
                _tmpRightholder = null;
              } else {
                _tmpRightholder = _cursor.getString(_cursorIndexOfImageRightholder);
              }
              final int _tmpWidth;
              _tmpWidth = _cursor.getInt(_cursorIndexOfImageWidth);
              final int _tmpHeight;
              _tmpHeight = _cursor.getInt(_cursorIndexOfImageHeight);
              final String _tmpUrl_1;
              if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                _tmpUrl_1 = null;
              } else {
                _tmpUrl_1 = _cursor.getString(_cursorIndexOfImageUrl);
              }
              final String _tmpThumb;
              if (_cursor.isNull(_cursorIndexOfImageThumb)) {
                _tmpThumb = null;
              } else {
                _tmpThumb = _cursor.getString(_cursorIndexOfImageThumb);
              }
              _tmpImage = new ChannelTable.Image(_tmpRightholder,_tmpWidth,_tmpHeight,_tmpUrl_1,_tmpThumb);
            } else {
              _tmpImage = null;
            }
            // The result is a bare ChannelTable, not a ChannelDTO, so a caller that needs tabs
            // must use one of the DTO queries.
            _result = new ChannelTable(_tmpId,_tmpName,_tmpRole,_tmpCreated,_tmpSubdomain,_tmpUrl,_tmpPinnedStoryId,_tmpOwner,_tmpOrganisation,_tmpStories,_tmpImage,_tmpOrder,_tmpTabs);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Loads every channel with its tabs. The SQL has no ORDER BY, so the list is in whatever order
  // SQLite returns; an empty table gives an empty list.
  @Override
  public Object getChannels(final Continuation<? super List<ChannelDTO>> arg0) {
    final String _sql = "SELECT `channels`.`id` AS `id`, `channels`.`name` AS `name`, `channels`.`role` AS `role`, `channels`.`created` AS `created`, `channels`.`subdomain` AS `subdomain`, `channels`.`url` AS `url`, `channels`.`pinned` AS `pinned`, `channels`.`stories` AS `stories`, `channels`.`order` AS `order`, `channels`.`tabs` AS `tabs`, `channels`.`owner_id` AS `owner_id`, `channels`.`owner_name` AS `owner_name`, `channels`.`owner_email` AS `owner_email`, `channels`.`org_id` AS `org_id`, `channels`.`org_name` AS `org_name`, `channels`.`image_rightholder` AS `image_rightholder`, `channels`.`image_width` AS `image_width`, `channels`.`image_height` AS `image_height`, `channels`.`image_url` AS `image_url`, `channels`.`image_thumb` AS `image_thumb` FROM channels";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChannelDTO>>() {
      @Override
      public List<ChannelDTO> call() throws Exception {
        // true for the same two-pass reason as getActiveChannel.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, _cancellationSignal);
        try {
          final LongSparseArray<ArrayList<ChannelTabsEntity>> _collectionChannelTabs = new LongSparseArray<ArrayList<ChannelTabsEntity>>();
          // Collects every id once before any object is built, so the helper can load all tabs
          // with as few IN queries as the bind limit allows.
          while (_cursor.moveToNext()) {
            final long _tmpKey = _cursor.getLong(0);
            ArrayList<ChannelTabsEntity> _tmpRelation = _collectionChannelTabs.get(_tmpKey);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<ChannelTabsEntity>();
              _collectionChannelTabs.put(_tmpKey, _tmpRelation);
            }
          }
          _cursor.moveToPosition(-1);
          // One helper call covers all rows, rather than one tab query per channel.
          __fetchRelationshipchannelTabsAsioBrasarelSdkDataDbTablesChannelsChannelTabsEntity(_collectionChannelTabs);
          // Sized with getCount, so the list does not grow while the second pass adds one DTO per
          // row.
          final List<ChannelDTO> _result = new ArrayList<ChannelDTO>(_cursor.getCount());
          // The second pass starts from the rewound position, so moveToNext visits the first row
          // first.
          while (_cursor.moveToNext()) {
            final ChannelTable _item;
            // Per-row all-NULL test; such a row would produce a DTO wrapping a null channel.
            final boolean _tmp = (_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9) && _cursor.isNull(10) && _cursor.isNull(11) && _cursor.isNull(12) && _cursor.isNull(13) && _cursor.isNull(14) && _cursor.isNull(15) && _cursor.isNull(16) && _cursor.isNull(17) && _cursor.isNull(18) && _cursor.isNull(19));
            if (!_tmp) {
              final long _tmpId;
              _tmpId = _cursor.getLong(0);
              final String _tmpName;
              if (_cursor.isNull(1)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(1);
              }
              final ChannelTable.Role _tmpRole;
              final String _tmp_1;
              if (_cursor.isNull(2)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(2);
              }
              _tmpRole = __role_Converter.fromDB(_tmp_1);
              final Date _tmpCreated;
              final long _tmp_2;
              _tmp_2 = _cursor.getLong(3);
              _tmpCreated = __dateConverter.from(_tmp_2);
              final String _tmpSubdomain;
              if (_cursor.isNull(4)) {
                _tmpSubdomain = null;
              } else {
                _tmpSubdomain = _cursor.getString(4);
              }
              final String _tmpUrl;
              if (_cursor.isNull(5)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(5);
              }
              final Long _tmpPinnedStoryId;
              if (_cursor.isNull(6)) {
                _tmpPinnedStoryId = null;
              } else {
                _tmpPinnedStoryId = _cursor.getLong(6);
              }
              final List<ChannelTable.Story> _tmpStories;
              final String _tmp_3;
              if (_cursor.isNull(7)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(7);
              }
              _tmpStories = __story_Converter.fromDB(_tmp_3);
              final int _tmpOrder;
              _tmpOrder = _cursor.getInt(8);
              final ChannelTable.Tabs _tmpTabs;
              final String _tmp_4;
              if (_cursor.isNull(9)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(9);
              }
              _tmpTabs = __tabs_Converter.fromDb(_tmp_4);
              final ChannelTable.Owner _tmpOwner;
              final boolean _tmp_5 = (_cursor.isNull(10) && _cursor.isNull(11) && _cursor.isNull(12));
              if (!_tmp_5) {
                final long _tmpId_1;
                _tmpId_1 = _cursor.getLong(10);
                final String _tmpName_1;
                if (_cursor.isNull(11)) {
                  _tmpName_1 = null;
                } else {
                  _tmpName_1 = _cursor.getString(11);
                }
                final String _tmpEmail;
                if (_cursor.isNull(12)) {
                  _tmpEmail = null;
                } else {
                  _tmpEmail = _cursor.getString(12);
                }
                _tmpOwner = new ChannelTable.Owner(_tmpId_1,_tmpName_1,_tmpEmail);
              } else {
                _tmpOwner = null;
              }
              final ChannelTable.Organisation _tmpOrganisation;
              final boolean _tmp_6 = (_cursor.isNull(13) && _cursor.isNull(14));
              if (!_tmp_6) {
                final long _tmpId_2;
                _tmpId_2 = _cursor.getLong(13);
                final String _tmpName_2;
                if (_cursor.isNull(14)) {
                  _tmpName_2 = null;
                } else {
                  _tmpName_2 = _cursor.getString(14);
                }
                _tmpOrganisation = new ChannelTable.Organisation(_tmpId_2,_tmpName_2);
              } else {
                _tmpOrganisation = null;
              }
              final ChannelTable.Image _tmpImage;
              final boolean _tmp_7 = (_cursor.isNull(15) && _cursor.isNull(16) && _cursor.isNull(17) && _cursor.isNull(18) && _cursor.isNull(19));
              if (!_tmp_7) {
                final String _tmpRightholder;
                if (_cursor.isNull(15)) {
                  _tmpRightholder = null;
                } else {
                  _tmpRightholder = _cursor.getString(15);
                }
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(16);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(17);
                final String _tmpUrl_1;
                if (_cursor.isNull(18)) {
                  _tmpUrl_1 = null;
                } else {
                  _tmpUrl_1 = _cursor.getString(18);
                }
                final String _tmpThumb;
                if (_cursor.isNull(19)) {
                  _tmpThumb = null;
                } else {
                  _tmpThumb = _cursor.getString(19);
                }
                _tmpImage = new ChannelTable.Image(_tmpRightholder,_tmpWidth,_tmpHeight,_tmpUrl_1,_tmpThumb);
              } else {
                _tmpImage = null;
              }
              _item = new ChannelTable(_tmpId,_tmpName,_tmpRole,_tmpCreated,_tmpSubdomain,_tmpUrl,_tmpPinnedStoryId,_tmpOwner,_tmpOrganisation,_tmpStories,_tmpImage,_tmpOrder,_tmpTabs);
            } else {
              _item = null;
            }
            ArrayList<ChannelTabsEntity> _tmpChannelTabsCollection = null;
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(0);
            _tmpChannelTabsCollection = _collectionChannelTabs.get(_tmpKey_1);
            if (_tmpChannelTabsCollection == null) {
              _tmpChannelTabsCollection = new ArrayList<ChannelTabsEntity>();
            }
            // Each row becomes one DTO; two rows with the same id would share one tab list from
            // the map.
            final ChannelDTO _tmpItem = new ChannelDTO(_item,_tmpChannelTabsCollection);
            _result.add(_tmpItem);
          }
          // The list holds one entry per cursor row, in cursor order.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  // Flow of all channels with their tabs; unlike getChannels, which reads once, it reruns after
  // writes to `channel_tabs` or `channels`.
  @Override
  public Flow<List<ChannelDTO>> getChannelsFlow() {
    // Upper-case table name; SQLite matches table names regardless of case, so this reads the same
    // table as the lower-case queries.
    final String _sql = "SELECT `CHANNELS`.`id` AS `id`, `CHANNELS`.`name` AS `name`, `CHANNELS`.`role` AS `role`, `CHANNELS`.`created` AS `created`, `CHANNELS`.`subdomain` AS `subdomain`, `CHANNELS`.`url` AS `url`, `CHANNELS`.`pinned` AS `pinned`, `CHANNELS`.`stories` AS `stories`, `CHANNELS`.`order` AS `order`, `CHANNELS`.`tabs` AS `tabs`, `CHANNELS`.`owner_id` AS `owner_id`, `CHANNELS`.`owner_name` AS `owner_name`, `CHANNELS`.`owner_email` AS `owner_email`, `CHANNELS`.`org_id` AS `org_id`, `CHANNELS`.`org_name` AS `org_name`, `CHANNELS`.`image_rightholder` AS `image_rightholder`, `CHANNELS`.`image_width` AS `image_width`, `CHANNELS`.`image_height` AS `image_height`, `CHANNELS`.`image_url` AS `image_url`, `CHANNELS`.`image_thumb` AS `image_thumb` FROM CHANNELS";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watching `channel_tabs` as well means a change to tabs alone also emits a new list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"channel_tabs","CHANNELS"}, new Callable<List<ChannelDTO>>() {
      @Override
      public List<ChannelDTO> call() throws Exception {
        // true for the two-pass walk below; no signal, since stopping the flow ends further runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final LongSparseArray<ArrayList<ChannelTabsEntity>> _collectionChannelTabs = new LongSparseArray<ArrayList<ChannelTabsEntity>>();
          while (_cursor.moveToNext()) {
            final long _tmpKey = _cursor.getLong(0);
            ArrayList<ChannelTabsEntity> _tmpRelation = _collectionChannelTabs.get(_tmpKey);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<ChannelTabsEntity>();
              _collectionChannelTabs.put(_tmpKey, _tmpRelation);
            }
          }
          _cursor.moveToPosition(-1);
          // Tab rows are loaded again on every rerun, so each emitted list carries fresh tab
          // lists.
          __fetchRelationshipchannelTabsAsioBrasarelSdkDataDbTablesChannelsChannelTabsEntity(_collectionChannelTabs);
          final List<ChannelDTO> _result = new ArrayList<ChannelDTO>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChannelTable _item;
            final boolean _tmp = (_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9) && _cursor.isNull(10) && _cursor.isNull(11) && _cursor.isNull(12) && _cursor.isNull(13) && _cursor.isNull(14) && _cursor.isNull(15) && _cursor.isNull(16) && _cursor.isNull(17) && _cursor.isNull(18) && _cursor.isNull(19));
            if (!_tmp) {
              final long _tmpId;
              _tmpId = _cursor.getLong(0);
              final String _tmpName;
              if (_cursor.isNull(1)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(1);
              }
              final ChannelTable.Role _tmpRole;
              final String _tmp_1;
              if (_cursor.isNull(2)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(2);
              }
              _tmpRole = __role_Converter.fromDB(_tmp_1);
              final Date _tmpCreated;
              final long _tmp_2;
              _tmp_2 = _cursor.getLong(3);
              _tmpCreated = __dateConverter.from(_tmp_2);
              final String _tmpSubdomain;
              if (_cursor.isNull(4)) {
                _tmpSubdomain = null;
              } else {
                _tmpSubdomain = _cursor.getString(4);
              }
              final String _tmpUrl;
              if (_cursor.isNull(5)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(5);
              }
              final Long _tmpPinnedStoryId;
              if (_cursor.isNull(6)) {
                _tmpPinnedStoryId = null;
              } else {
                _tmpPinnedStoryId = _cursor.getLong(6);
              }
              final List<ChannelTable.Story> _tmpStories;
              final String _tmp_3;
              if (_cursor.isNull(7)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(7);
              }
              _tmpStories = __story_Converter.fromDB(_tmp_3);
              final int _tmpOrder;
              _tmpOrder = _cursor.getInt(8);
              final ChannelTable.Tabs _tmpTabs;
              final String _tmp_4;
              if (_cursor.isNull(9)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(9);
              }
              _tmpTabs = __tabs_Converter.fromDb(_tmp_4);
              final ChannelTable.Owner _tmpOwner;
              final boolean _tmp_5 = (_cursor.isNull(10) && _cursor.isNull(11) && _cursor.isNull(12));
              if (!_tmp_5) {
                final long _tmpId_1;
                _tmpId_1 = _cursor.getLong(10);
                final String _tmpName_1;
                if (_cursor.isNull(11)) {
                  _tmpName_1 = null;
                } else {
                  _tmpName_1 = _cursor.getString(11);
                }
                final String _tmpEmail;
                if (_cursor.isNull(12)) {
                  _tmpEmail = null;
                } else {
                  _tmpEmail = _cursor.getString(12);
                }
                _tmpOwner = new ChannelTable.Owner(_tmpId_1,_tmpName_1,_tmpEmail);
              } else {
                _tmpOwner = null;
              }
              final ChannelTable.Organisation _tmpOrganisation;
              final boolean _tmp_6 = (_cursor.isNull(13) && _cursor.isNull(14));
              if (!_tmp_6) {
                final long _tmpId_2;
                _tmpId_2 = _cursor.getLong(13);
                final String _tmpName_2;
                if (_cursor.isNull(14)) {
                  _tmpName_2 = null;
                } else {
                  _tmpName_2 = _cursor.getString(14);
                }
                _tmpOrganisation = new ChannelTable.Organisation(_tmpId_2,_tmpName_2);
              } else {
                _tmpOrganisation = null;
              }
              final ChannelTable.Image _tmpImage;
              final boolean _tmp_7 = (_cursor.isNull(15) && _cursor.isNull(16) && _cursor.isNull(17) && _cursor.isNull(18) && _cursor.isNull(19));
              if (!_tmp_7) {
                final String _tmpRightholder;
                if (_cursor.isNull(15)) {
                  _tmpRightholder = null;
                } else {
                  _tmpRightholder = _cursor.getString(15);
                }
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(16);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(17);
                final String _tmpUrl_1;
                if (_cursor.isNull(18)) {
                  _tmpUrl_1 = null;
                } else {
                  _tmpUrl_1 = _cursor.getString(18);
                }
                final String _tmpThumb;
                if (_cursor.isNull(19)) {
                  _tmpThumb = null;
                } else {
                  _tmpThumb = _cursor.getString(19);
                }
                _tmpImage = new ChannelTable.Image(_tmpRightholder,_tmpWidth,_tmpHeight,_tmpUrl_1,_tmpThumb);
              } else {
                _tmpImage = null;
              }
              _item = new ChannelTable(_tmpId,_tmpName,_tmpRole,_tmpCreated,_tmpSubdomain,_tmpUrl,_tmpPinnedStoryId,_tmpOwner,_tmpOrganisation,_tmpStories,_tmpImage,_tmpOrder,_tmpTabs);
            } else {
              _item = null;
            }
            ArrayList<ChannelTabsEntity> _tmpChannelTabsCollection = null;
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(0);
            _tmpChannelTabsCollection = _collectionChannelTabs.get(_tmpKey_1);
            if (_tmpChannelTabsCollection == null) {
              _tmpChannelTabsCollection = new ArrayList<ChannelTabsEntity>();
            }
            // Built the same way as in getChannels: every DTO gets a non-null tab list.
            final ChannelDTO _tmpItem = new ChannelDTO(_item,_tmpChannelTabsCollection);
            _result.add(_tmpItem);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the query object stays acquired for the next rerun.
          _cursor.close();
        }
      }

      // Released when the callable is collected, as in getActiveChannelIdFlow.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Flow of the active channel with its tabs. It emits null when no channel matches. It reruns
  // when `channels`, `channel_tabs` or `active_channel` changes, so switching the active id alone
  // produces a new value.
  @Override
  public Flow<ChannelDTO> observeActiveChannel() {
    final String _sql = "SELECT `channels`.`id` AS `id`, `channels`.`name` AS `name`, `channels`.`role` AS `role`, `channels`.`created` AS `created`, `channels`.`subdomain` AS `subdomain`, `channels`.`url` AS `url`, `channels`.`pinned` AS `pinned`, `channels`.`stories` AS `stories`, `channels`.`order` AS `order`, `channels`.`tabs` AS `tabs`, `channels`.`owner_id` AS `owner_id`, `channels`.`owner_name` AS `owner_name`, `channels`.`owner_email` AS `owner_email`, `channels`.`org_id` AS `org_id`, `channels`.`org_name` AS `org_name`, `channels`.`image_rightholder` AS `image_rightholder`, `channels`.`image_width` AS `image_width`, `channels`.`image_height` AS `image_height`, `channels`.`image_url` AS `image_url`, `channels`.`image_thumb` AS `image_thumb` FROM channels WHERE channels.id=(SELECT channel_id FROM active_channel)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // All three tables the result depends on are listed; leaving one out would let the flow keep a
    // stale value after writes to it.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"channel_tabs","channels","active_channel"}, new Callable<ChannelDTO>() {
      @Override
      public ChannelDTO call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final LongSparseArray<ArrayList<ChannelTabsEntity>> _collectionChannelTabs = new LongSparseArray<ArrayList<ChannelTabsEntity>>();
          while (_cursor.moveToNext()) {
            final long _tmpKey = _cursor.getLong(0);
            ArrayList<ChannelTabsEntity> _tmpRelation = _collectionChannelTabs.get(_tmpKey);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<ChannelTabsEntity>();
              _collectionChannelTabs.put(_tmpKey, _tmpRelation);
            }
          }
          _cursor.moveToPosition(-1);
          // Runs even though at most one DTO is built, so the tab lists are ready before the first
          // row is turned into a result.
          __fetchRelationshipchannelTabsAsioBrasarelSdkDataDbTablesChannelsChannelTabsEntity(_collectionChannelTabs);
          final ChannelDTO _result;
          // As in getActiveChannel, only the first row becomes the result.
          if (_cursor.moveToFirst()) {
            final ChannelTable _tmp;
            final boolean _tmp_1 = (_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9) && _cursor.isNull(10) && _cursor.isNull(11) && _cursor.isNull(12) && _cursor.isNull(13) && _cursor.isNull(14) && _cursor.isNull(15) && _cursor.isNull(16) && _cursor.isNull(17) && _cursor.isNull(18) && _cursor.isNull(19));
            if (!_tmp_1) {
              final long _tmpId;
              _tmpId = _cursor.getLong(0);
              final String _tmpName;
              if (_cursor.isNull(1)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(1);
              }
              final ChannelTable.Role _tmpRole;
              final String _tmp_2;
              if (_cursor.isNull(2)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(2);
              }
              _tmpRole = __role_Converter.fromDB(_tmp_2);
              final Date _tmpCreated;
              final long _tmp_3;
              _tmp_3 = _cursor.getLong(3);
              _tmpCreated = __dateConverter.from(_tmp_3);
              final String _tmpSubdomain;
              if (_cursor.isNull(4)) {
                _tmpSubdomain = null;
              } else {
                _tmpSubdomain = _cursor.getString(4);
              }
              final String _tmpUrl;
              if (_cursor.isNull(5)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(5);
              }
              final Long _tmpPinnedStoryId;
              if (_cursor.isNull(6)) {
                _tmpPinnedStoryId = null;
              } else {
                _tmpPinnedStoryId = _cursor.getLong(6);
              }
              final List<ChannelTable.Story> _tmpStories;
              final String _tmp_4;
              if (_cursor.isNull(7)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(7);
              }
              _tmpStories = __story_Converter.fromDB(_tmp_4);
              final int _tmpOrder;
              _tmpOrder = _cursor.getInt(8);
              final ChannelTable.Tabs _tmpTabs;
              final String _tmp_5;
              if (_cursor.isNull(9)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(9);
              }
              _tmpTabs = __tabs_Converter.fromDb(_tmp_5);
              final ChannelTable.Owner _tmpOwner;
              final boolean _tmp_6 = (_cursor.isNull(10) && _cursor.isNull(11) && _cursor.isNull(12));
              if (!_tmp_6) {
                final long _tmpId_1;
                _tmpId_1 = _cursor.getLong(10);
                final String _tmpName_1;
                if (_cursor.isNull(11)) {
                  _tmpName_1 = null;
                } else {
                  _tmpName_1 = _cursor.getString(11);
                }
                final String _tmpEmail;
                if (_cursor.isNull(12)) {
                  _tmpEmail = null;
                } else {
                  _tmpEmail = _cursor.getString(12);
                }
                _tmpOwner = new ChannelTable.Owner(_tmpId_1,_tmpName_1,_tmpEmail);
              } else {
                _tmpOwner = null;
              }
              final ChannelTable.Organisation _tmpOrganisation;
              final boolean _tmp_7 = (_cursor.isNull(13) && _cursor.isNull(14));
              if (!_tmp_7) {
                final long _tmpId_2;
                _tmpId_2 = _cursor.getLong(13);
                final String _tmpName_2;
                if (_cursor.isNull(14)) {
                  _tmpName_2 = null;
                } else {
                  _tmpName_2 = _cursor.getString(14);
                }
                _tmpOrganisation = new ChannelTable.Organisation(_tmpId_2,_tmpName_2);
              } else {
                _tmpOrganisation = null;
              }
              final ChannelTable.Image _tmpImage;
              final boolean _tmp_8 = (_cursor.isNull(15) && _cursor.isNull(16) && _cursor.isNull(17) && _cursor.isNull(18) && _cursor.isNull(19));
              if (!_tmp_8) {
                final String _tmpRightholder;
                if (_cursor.isNull(15)) {
                  _tmpRightholder = null;
                } else {
                  _tmpRightholder = _cursor.getString(15);
                }
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(16);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(17);
                final String _tmpUrl_1;
                if (_cursor.isNull(18)) {
                  _tmpUrl_1 = null;
                } else {
                  _tmpUrl_1 = _cursor.getString(18);
                }
                final String _tmpThumb;
                if (_cursor.isNull(19)) {
                  _tmpThumb = null;
                } else {
                  _tmpThumb = _cursor.getString(19);
                }
                _tmpImage = new ChannelTable.Image(_tmpRightholder,_tmpWidth,_tmpHeight,_tmpUrl_1,_tmpThumb);
              } else {
                _tmpImage = null;
              }
              _tmp = new ChannelTable(_tmpId,_tmpName,_tmpRole,_tmpCreated,_tmpSubdomain,_tmpUrl,_tmpPinnedStoryId,_tmpOwner,_tmpOrganisation,_tmpStories,_tmpImage,_tmpOrder,_tmpTabs);
            } else {
              _tmp = null;
            }
            ArrayList<ChannelTabsEntity> _tmpChannelTabsCollection = null;
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(0);
            _tmpChannelTabsCollection = _collectionChannelTabs.get(_tmpKey_1);
            if (_tmpChannelTabsCollection == null) {
              _tmpChannelTabsCollection = new ArrayList<ChannelTabsEntity>();
            }
            // The emitted DTO holds the rebuilt channel and its filled tab list.
            _result = new ChannelDTO(_tmp,_tmpChannelTabsCollection);
          } else {
            // An empty result emits null, for example right after the active id is set to a
            // channel that is not stored.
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

  // Flow of all channels sorted ascending by the `order` column; rows with equal order have no
  // fixed order relative to each other.
  @Override
  public Flow<List<ChannelDTO>> observeChannels() {
    final String _sql = "SELECT `channels`.`id` AS `id`, `channels`.`name` AS `name`, `channels`.`role` AS `role`, `channels`.`created` AS `created`, `channels`.`subdomain` AS `subdomain`, `channels`.`url` AS `url`, `channels`.`pinned` AS `pinned`, `channels`.`stories` AS `stories`, `channels`.`order` AS `order`, `channels`.`tabs` AS `tabs`, `channels`.`owner_id` AS `owner_id`, `channels`.`owner_name` AS `owner_name`, `channels`.`owner_email` AS `owner_email`, `channels`.`org_id` AS `org_id`, `channels`.`org_name` AS `org_name`, `channels`.`image_rightholder` AS `image_rightholder`, `channels`.`image_width` AS `image_width`, `channels`.`image_height` AS `image_height`, `channels`.`image_url` AS `image_url`, `channels`.`image_thumb` AS `image_thumb` FROM channels ORDER BY `order` ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Unlike observeActiveChannel, `active_channel` is not watched, since this query does not read
    // it.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"channel_tabs","channels"}, new Callable<List<ChannelDTO>>() {
      @Override
      public List<ChannelDTO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final LongSparseArray<ArrayList<ChannelTabsEntity>> _collectionChannelTabs = new LongSparseArray<ArrayList<ChannelTabsEntity>>();
          while (_cursor.moveToNext()) {
            final long _tmpKey = _cursor.getLong(0);
            ArrayList<ChannelTabsEntity> _tmpRelation = _collectionChannelTabs.get(_tmpKey);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<ChannelTabsEntity>();
              _collectionChannelTabs.put(_tmpKey, _tmpRelation);
            }
          }
          _cursor.moveToPosition(-1);
          // The helper receives every id in the sorted result; the order of the tab lists does not
          // depend on the sort.
          __fetchRelationshipchannelTabsAsioBrasarelSdkDataDbTablesChannelsChannelTabsEntity(_collectionChannelTabs);
          final List<ChannelDTO> _result = new ArrayList<ChannelDTO>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChannelTable _item;
            final boolean _tmp = (_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9) && _cursor.isNull(10) && _cursor.isNull(11) && _cursor.isNull(12) && _cursor.isNull(13) && _cursor.isNull(14) && _cursor.isNull(15) && _cursor.isNull(16) && _cursor.isNull(17) && _cursor.isNull(18) && _cursor.isNull(19));
            if (!_tmp) {
              final long _tmpId;
              _tmpId = _cursor.getLong(0);
              final String _tmpName;
              if (_cursor.isNull(1)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(1);
              }
              final ChannelTable.Role _tmpRole;
              final String _tmp_1;
              if (_cursor.isNull(2)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(2);
              }
              _tmpRole = __role_Converter.fromDB(_tmp_1);
              final Date _tmpCreated;
              final long _tmp_2;
              _tmp_2 = _cursor.getLong(3);
              _tmpCreated = __dateConverter.from(_tmp_2);
              final String _tmpSubdomain;
              if (_cursor.isNull(4)) {
                _tmpSubdomain = null;
              } else {
                _tmpSubdomain = _cursor.getString(4);
              }
              final String _tmpUrl;
              if (_cursor.isNull(5)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(5);
              }
              final Long _tmpPinnedStoryId;
              if (_cursor.isNull(6)) {
                _tmpPinnedStoryId = null;
              } else {
                _tmpPinnedStoryId = _cursor.getLong(6);
              }
              final List<ChannelTable.Story> _tmpStories;
              final String _tmp_3;
              if (_cursor.isNull(7)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(7);
              }
              _tmpStories = __story_Converter.fromDB(_tmp_3);
              final int _tmpOrder;
              _tmpOrder = _cursor.getInt(8);
              final ChannelTable.Tabs _tmpTabs;
              final String _tmp_4;
              if (_cursor.isNull(9)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(9);
              }
              _tmpTabs = __tabs_Converter.fromDb(_tmp_4);
              final ChannelTable.Owner _tmpOwner;
              final boolean _tmp_5 = (_cursor.isNull(10) && _cursor.isNull(11) && _cursor.isNull(12));
              if (!_tmp_5) {
                final long _tmpId_1;
                _tmpId_1 = _cursor.getLong(10);
                final String _tmpName_1;
                if (_cursor.isNull(11)) {
                  _tmpName_1 = null;
                } else {
                  _tmpName_1 = _cursor.getString(11);
                }
                final String _tmpEmail;
                if (_cursor.isNull(12)) {
                  _tmpEmail = null;
                } else {
                  _tmpEmail = _cursor.getString(12);
                }
                _tmpOwner = new ChannelTable.Owner(_tmpId_1,_tmpName_1,_tmpEmail);
              } else {
                _tmpOwner = null;
              }
              final ChannelTable.Organisation _tmpOrganisation;
              final boolean _tmp_6 = (_cursor.isNull(13) && _cursor.isNull(14));
              if (!_tmp_6) {
                final long _tmpId_2;
                _tmpId_2 = _cursor.getLong(13);
                final String _tmpName_2;
                if (_cursor.isNull(14)) {
                  _tmpName_2 = null;
                } else {
                  _tmpName_2 = _cursor.getString(14);
                }
                _tmpOrganisation = new ChannelTable.Organisation(_tmpId_2,_tmpName_2);
              } else {
                _tmpOrganisation = null;
              }
              final ChannelTable.Image _tmpImage;
              final boolean _tmp_7 = (_cursor.isNull(15) && _cursor.isNull(16) && _cursor.isNull(17) && _cursor.isNull(18) && _cursor.isNull(19));
              if (!_tmp_7) {
                final String _tmpRightholder;
                if (_cursor.isNull(15)) {
                  _tmpRightholder = null;
                } else {
                  _tmpRightholder = _cursor.getString(15);
                }
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(16);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(17);
                final String _tmpUrl_1;
                if (_cursor.isNull(18)) {
                  _tmpUrl_1 = null;
                } else {
                  _tmpUrl_1 = _cursor.getString(18);
                }
                final String _tmpThumb;
                if (_cursor.isNull(19)) {
                  _tmpThumb = null;
                } else {
                  _tmpThumb = _cursor.getString(19);
                }
                _tmpImage = new ChannelTable.Image(_tmpRightholder,_tmpWidth,_tmpHeight,_tmpUrl_1,_tmpThumb);
              } else {
                _tmpImage = null;
              }
              _item = new ChannelTable(_tmpId,_tmpName,_tmpRole,_tmpCreated,_tmpSubdomain,_tmpUrl,_tmpPinnedStoryId,_tmpOwner,_tmpOrganisation,_tmpStories,_tmpImage,_tmpOrder,_tmpTabs);
            } else {
              _item = null;
            }
            ArrayList<ChannelTabsEntity> _tmpChannelTabsCollection = null;
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(0);
            _tmpChannelTabsCollection = _collectionChannelTabs.get(_tmpKey_1);
            if (_tmpChannelTabsCollection == null) {
              _tmpChannelTabsCollection = new ArrayList<ChannelTabsEntity>();
            }
            // DTOs are added in the sorted cursor order, so the emitted list keeps the ascending
            // `order`.
            final ChannelDTO _tmpItem = new ChannelDTO(_item,_tmpChannelTabsCollection);
            _result.add(_tmpItem);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is collected, as in the other flows.
        _statement.release();
      }
    });
  }

  // Inserts or replaces a single channel in its own transaction; tab rows are not touched.
  @Override
  public Object saveChannel(final ChannelTable data, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The single-entity insert binds this channel once and runs the statement.
          __insertionAdapterOfChannelTable.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Same as saveChannel for a list, with all rows in one transaction; an empty list writes
  // nothing.
  @Override
  public Object saveChannels(final List<ChannelTable> data, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfChannelTable.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Runs the inherited saveChannelsWithTabs in one transaction, so the channel and tab writes it
  // makes commit together and observers see either none or all of them.
  @Override
  public Object saveChannelsWithTabs(final List<ChannelTable> channels, final List<ChannelTabsEntity> tabs,
      final Continuation<? super Unit> arg2) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ChannelDao_Impl.super.saveChannelsWithTabs(channels, tabs, __cont), arg2);
  }

  // Binds the id before opening the transaction. executeInsert runs the REPLACE into
  // `active_channel`, and the flows watching that table rerun after the commit.
  @Override
  public Object setActiveChannelId(final long channelId, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetActiveChannelId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, channelId);
        __db.beginTransaction();
        try {
          // executeInsert returns the new row id, which this method discards.
          _stmt.executeInsert();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction, so the same compiled statement is free for the next
          // call even when the insert throws.
          __preparedStmtOfSetActiveChannelId.release(_stmt);
        }
      }
    }, arg1);
  }

  // Fills the lists in _map with `channel_tabs` rows whose channel_id is a key of _map. It returns
  // nothing and only adds to the caller's lists. Maps with more keys than SQLite's bind-parameter
  // limit are split into batches, so each IN list stays within it.
  private void __fetchRelationshipchannelTabsAsioBrasarelSdkDataDbTablesChannelsChannelTabsEntity(
      final LongSparseArray<ArrayList<ChannelTabsEntity>> _map) {
    // An empty map runs no query at all, so there is never an IN () with zero placeholders.
    if (_map.isEmpty()) {
      return;
    }
    // MAX_BIND_PARAMETER_CNT caps placeholders per statement. With 2,500 keys and a limit of 999,
    // the loop below makes batches of 999, 999 and 502, and each batch is handled by a recursive
    // call that takes the single-query path.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<ChannelTabsEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<ChannelTabsEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The batch map holds the same list objects as _map, so rows added during the recursive
        // call land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full batch is flushed at once and a new map is started; _mapIndex keeps advancing over
        // the whole map.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipchannelTabsAsioBrasarelSdkDataDbTablesChannelsChannelTabsEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ChannelTabsEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial batch; it is skipped when the key count is an exact multiple of
      // the limit.
      if (_tmpIndex > 0) {
        __fetchRelationshipchannelTabsAsioBrasarelSdkDataDbTablesChannelsChannelTabsEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Column order here fixes the positions used when reading rows below.
    _stringBuilder.append("SELECT `id`,`channel_id`,`icon`,`title`,`action` FROM `channel_tabs` WHERE `channel_id` IN (");
    final int _inputSize = _map.size();
    // Appends one ? per key, separated by commas; three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the key count; the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in map index order starting at 1. LongSparseArray keeps its keys sorted
    // ascending, so the ids are bound in ascending order.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Read once, with no copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // channel_id is looked up by name; if it is absent, the method returns and leaves the lists
      // unchanged.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "channel_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions that match the SELECT list above; changing one means changing the other.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfChannelId = 1;
      final int _cursorIndexOfIcon = 2;
      final int _cursorIndexOfTitle = 3;
      final int _cursorIndexOfAction = 4;
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // The null check skips any row whose channel_id has no list in this map.
        final ArrayList<ChannelTabsEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final int _tmpId;
          // The tab id is read as an int while channel_id is read as a long, matching the
          // ChannelTabsEntity constructor.
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final long _tmpChannelId;
          _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
          final String _tmpIcon;
          if (_cursor.isNull(_cursorIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
          }
          final Map<Locale, String> _tmpTitle;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfTitle);
          }
          // A NULL title column reaches the converter as null, and the converter decides the
          // resulting map.
          _tmpTitle = __channelTabsEntity_Title_Converter.fromDB(_tmp);
          final ChannelTabsEntity.Action _tmpAction;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfAction)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfAction);
          }
          // A NULL action column reaches the converter as null in the same way.
          _tmpAction = __channelTabsEntity_Action_Converter.fromDB(_tmp_1);
          final ChannelTabsEntity _item_1;
          _item_1 = new ChannelTabsEntity(_tmpId,_tmpChannelId,_tmpIcon,_tmpTitle,_tmpAction);
          // Tabs are appended in the order the cursor returns them; this SQL has no ORDER BY.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed even if a converter or constructor throws while building a tab.
      _cursor.close();
    }
  }
}
