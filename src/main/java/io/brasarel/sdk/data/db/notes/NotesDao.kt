package io.brasarel.sdk.data.db.notes

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.brasarel.sdk.data.db.dao.BaseDao
import kotlinx.coroutines.flow.Flow

@Dao
abstract class NotesDao : BaseDao<NotesTable> {

    @Query("DELETE FROM notestable")
    abstract suspend fun clear()

    @Query(
        """
        SELECT 
            * 
        FROM 
            notestable
        WHERE
            channel = :channelId
        ORDER BY
            postedAt DESC"""
    )
    abstract fun source(channelId: Long): PagingSource<Int, NotesTable>

    @Query(
        """
        SELECT 
            COUNT(id) 
        FROM 
            notestable
        WHERE
            channel = :channelId
        ORDER BY
            postedAt DESC"""
    )
    abstract suspend fun countByChannel(channelId: Long): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveReadTime(readTime: NotesReadTimeTable)

    @Query(
        """
        SELECT 
            COUNT(id) AS countRes  
        FROM 
            notestable
        WHERE
            postedAt > (SELECT readTime FROM notesReadTimeTable WHERE channelId = :channelId ORDER BY readTime DESC LIMIT 1)
            AND channel = :channelId"""
    )
    abstract fun unreadNotesCount(channelId: Long): Flow<Int>
}
