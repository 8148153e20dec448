/*
 * Declares the reactions queries Room implements: a batch save that replaces rows on conflict, a
 * Flow of every row, and a Flow of one post's row, which is null when the post has none.
 */
package io.brasarel.sdk.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.brasarel.sdk.data.db.tables.ReactionsTable
import kotlinx.coroutines.flow.Flow

@Dao
abstract class ReactionsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveReactions(reactions: List<ReactionsTable>)

    @Query("SELECT * FROM reactions")
    abstract fun observeReactions(): Flow<List<ReactionsTable>>

    @Query("SELECT * FROM reactions WHERE postId = :postId")
    abstract fun observeReactions(postId: Long): Flow<ReactionsTable?>
}
