/*
 * Persists three kinds of data: the paged feed of posts with their reactions, load keys that track
 * how far the feed has been fetched, and a separate composed feed of sections. Both posts and
 * sections are served as PagingSource pages, with posts in descending orderId order and sections
 * ordered by sectionId. getLoadKey returns the key with the highest orderId. clear empties posts
 * and keys together but leaves composedFeed rows, which only clearFeedItems deletes.
 */
package io.brasarel.sdk.data.db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.brasarel.sdk.data.db.dto.FeedSectionDto
import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.data.db.tables.FeedItemSectionEntity
import io.brasarel.sdk.data.db.tables.FeedLoadKeys
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.ReactionsTable
import kotlinx.coroutines.flow.Flow

/**
 * Feed dao - methods for persisting feed data
 */
@Dao
abstract class FeedDao {

    // region Feed

    @Transaction
    @Query("SELECT * FROM posts ORDER BY  orderId DESC")
    abstract fun source(): PagingSource<Int, PostEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun savePosts(postEntities: List<PostTable>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveReactions(reactions: List<ReactionsTable>)

    /**
     * There is no conflict strategy here, so a duplicate key makes this insert fail instead of
     * replacing the row.
     */
    @Insert
    abstract suspend fun saveLoadKey(key: FeedLoadKeys)

    /**
     * Overwrites the stored count; no row changes when postId is unknown.
     */
    @Query("UPDATE posts SET comments = :count WHERE postId = :id")
    abstract suspend fun updateCommentsCount(id: Long, count: Int)

    /**
     * The increment runs in SQL, so it does not depend on a count read earlier in memory.
     */
    @Query("UPDATE posts SET comments = comments + 1 WHERE postId = :id")
    abstract suspend fun increaseCommentsCount(id: Long)

    @Query("SELECT * FROM feed_keys ORDER BY  orderId DESC LIMIT 1")
    abstract suspend fun getLoadKey(): FeedLoadKeys?

    @Query("DELETE FROM posts")
    abstract suspend fun __clearFeed()

    @Query("DELETE FROM feed_keys")
    abstract suspend fun __clearFeedKeys()

    @Query("DELETE FROM composedFeed")
    abstract suspend fun clearFeedItems()

    @Transaction
    open suspend fun clear() {
        __clearFeed()
        __clearFeedKeys()
    }

    @Transaction
    open suspend fun save(posts: List<PostEntity>) {
        // Each PostEntity gives one post row and one reactions row; posts are written first, and
        // both writes share the transaction.
        savePosts(posts.map { it.post })
        saveReactions(posts.map { it.reactions })
    }

    // endregion

    // region composed feed

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveFeedItems(items: List<FeedItemSectionEntity>)

    @Transaction
    @Query("SELECT * FROM composedFeed ORDER BY sectionId")
    abstract fun getComposedFeed(id:Long): PagingSource<Int, FeedSectionDto>

    @Transaction
    @Query("SELECT COUNT(*) FROM composedFeed")
    abstract suspend fun getComposedFeedCount(id: Long): Int

    // endregion

    @Transaction
    @Query("SELECT COUNT(*) FROM posts")
    abstract suspend fun size(): Int

    @Transaction
    @Query("SELECT * FROM posts ORDER BY  orderId DESC")
    abstract fun getPosts(id: Long): Flow<List<PostEntity>>

    /**
     * Returns null when no post has this postId.
     */
    @Transaction
    @Query("SELECT * FROM posts WHERE postId = :id")
    abstract suspend fun getPost(id: Long): PostEntity?

}
