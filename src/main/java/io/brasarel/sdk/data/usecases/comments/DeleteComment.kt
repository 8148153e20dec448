/*
 * Deletes a comment on the server and, only when that succeeds, lowers the post's stored comment
 * count before returning the server's result unchanged.
 */
package io.brasarel.sdk.data.usecases.comments

import io.brasarel.sdk.data.api.comments.CommentsRemote
import io.brasarel.sdk.data.db.AppDatabase

class DeleteComment(private val remote: CommentsRemote, private val db: AppDatabase) {

    suspend operator fun invoke(userId: Long, postId: Long, commentId: Long, replyCount: Int): Result<Unit> {
        val result = remote.deleteComment(userId, postId, commentId)
        if (result.isSuccess) {
            // The deleted comment and its replies leave the post's count
            db.allPostsDao().updateCommentCountBy(postId, -1 - replyCount)
        }
        return result
    }
}
