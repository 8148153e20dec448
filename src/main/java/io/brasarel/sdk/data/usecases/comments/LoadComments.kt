/*
 * Fetches a post's comments from the server as a pair of total count and comment list. Only on
 * success, it stores that count on the post and caches the list.
 */
package io.brasarel.sdk.data.usecases.comments

import io.brasarel.sdk.data.api.comments.CommentsRemote
import io.brasarel.sdk.data.comments.CommentsCache
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.entity.Comment

class LoadComments(private val remote: CommentsRemote, private val cache: CommentsCache, private val db: AppDatabase) {

    suspend operator fun invoke(userId: Long, postId: Long): Result<List<Comment>> {
        val result = remote.getComments(userId, postId)
        if (result.isSuccess) {
            // getOrThrow cannot throw inside this success check.
            val count = result.getOrThrow().first
            db.allPostsDao().updateCommentCount(postId, count)
        }
        return result
                .map { it.second }
                .onSuccess { cache.saveComments(it) }
    }
}
