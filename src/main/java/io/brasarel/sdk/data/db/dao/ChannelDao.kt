/*
 * Stores channels and their tabs in Room, and exposes them as one-shot suspend reads or as Flows
 * that emit again when the tables change. After setActiveChannelId runs, at most one row has
 * active=1. It sets that flag on the matching row and clears it on every other row in a single
 * UPDATE. The active-channel queries then read through that flag.
 */
package io.brasarel.sdk.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.brasarel.sdk.data.db.dto.ChannelDTO
import io.brasarel.sdk.data.db.tables.channels.ChannelTable
import io.brasarel.sdk.data.db.tables.channels.ChannelTabsEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class ChannelDao {

    @Transaction
    @Query("SELECT * FROM channel")
    abstract fun observeChannels(): Flow<List<ChannelDTO>>

    /**
     * Emits null when no row is flagged; a single Long result takes only the first matching row.
     */
    @Transaction
    @Query("SELECT id from channel WHERE active=1")
    abstract fun getActiveChannelIdFlow(): Flow<Long?>

    @Transaction
    @Query("SELECT id from channel WHERE active=1")
    abstract suspend fun getActiveChannelId(): Long?


    @Query("UPDATE channel SET active = CASE WHEN id=:id THEN 1 ELSE 0 END")
    abstract suspend fun setActiveChannelId(id: Long)

    /**
     * Returns the plain table row without related DTO data, or null for an unknown id.
     */
    @Transaction
    @Query("SELECT * from channel WHERE id=:id")
    abstract suspend fun getChannel(id: Long): ChannelTable?

    @Transaction
    @Query("SELECT * from channel WHERE id=(SELECT id from channel WHERE active=1)")
    abstract fun observeActiveChannel(): Flow<ChannelDTO>

    /**
     * The nested SELECT finds the flagged id, so this returns null when no channel is active.
     */
    @Transaction
    @Query("SELECT * from channel WHERE id=(SELECT id from channel WHERE active=1)")
    abstract suspend fun getActiveChannel(): ChannelDTO?

    @Transaction
    @Query("SELECT * FROM channel")
    abstract fun getChannelsFlow(): Flow<List<ChannelDTO>>

    @Transaction
    @Query("SELECT * FROM channel")
    abstract suspend fun getChannels(): List<ChannelDTO>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun __insertChannels(channel: List<ChannelTable>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun __insertChannelsTabs(tabs: List<ChannelTabsEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveChannel(channel: ChannelTable)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveChannels(channel: List<ChannelTable>)

    @Transaction
    open suspend fun saveChannelsWithTabs(
        channel: List<ChannelTable>,
        tabs: List<ChannelTabsEntity>
    ) {
        // Channels go in before tabs inside one transaction, so a failure in either insert rolls
        // back both.
        __insertChannels(channel)
        __insertChannelsTabs(tabs)
    }

    @Query("DELETE FROM channel")
    abstract suspend fun __clearChannels()

    @Query("DELETE FROM tab")
    abstract suspend fun __clearChannelsTabs()

    @Transaction
    open suspend fun clear() {
        // Both tables are emptied in one transaction; an exception in either delete leaves both
        // intact.
        __clearChannels()
        __clearChannelsTabs()
    }

}
