/*
 * Reads posts from the post table and keeps the post and feed tables in step. Deleting a post or
 * changing its comment count touches both tables inside one transaction, so both rows change
 * together or not at all. The underscore-prefixed queries are the single-table steps that these
 * wrappers call.
 */
package io.brasarel.sdk.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.brasarel.sdk.data.db.dto.PostEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class AllPostsDao {

    @Query("select * from post")
    abstract fun all(): List<PostEntity>

    @Query("select * from post where postId = :postId limit 1")
    abstract suspend fun getPost(postId: Long): PostEntity

    /**
     * Emits null while no post has this id, and emits again whenever Room sees the post table
     * change.
     */
    @Query("select * from post where postId = :postId limit 1")
    abstract fun observePost(postId: Long): Flow<PostEntity?>

    /**
     * Feed rows go first, then the post row; an id missing from either table changes nothing
     * there.
     */
    @Transaction
    open suspend fun deletePost(postId: Long) {
        _deletePostFromFeed(postId)
        _deletePostFromPosts(postId)
    }

    /**
     * Overwrites both counts with an absolute value, unlike updateCommentCountBy, which adds a
     * delta.
     */
    @Transaction
    open suspend fun updateCommentCount(postId: Long, count: Int) {
        _updateFeedCommentCount(postId, count)
        _updatePostCommentCount(postId, count)
    }

    /**
     * Adds count to both stored values, so a negative count decrements: a stored 5 with count -1
     * becomes 4.
     */
    @Transaction
    open suspend fun updateCommentCountBy(postId: Long, count: Int) {
        _updateFeedCommentCountBy(postId, count)
        _updatePostCommentCountBy(postId, count)
    }

    @Query("delete from feed where postId = :postId")
    abstract suspend fun _deletePostFromFeed(postId: Long)

    @Query("delete from post where postId = :postId")
    abstract suspend fun _deletePostFromPosts(postId: Long)

    @Query("update feed set commentCount = :count where postId = :postId")
    abstract suspend fun _updateFeedCommentCount(postId: Long, count: Int)

    @Query("update post set commentCount = :count where postId = :postId")
    abstract suspend fun _updatePostCommentCount(postId: Long, count: Int)

    @Query("update feed set commentCount = commentCount + :count where postId = :postId")
    abstract suspend fun _updateFeedCommentCountBy(postId: Long, count: Int)

    @Query("update post set commentCount = commentCount + :count where postId = :postId")
    abstract suspend fun _updatePostCommentCountBy(postId: Long, count: Int)
}
