/*
 * Posts a new comment or reply to the server. Once that succeeds, it adds one to the post's stored
 * comment count.
 */
package io.brasarel.sdk.data.usecases.comments

import io.brasarel.sdk.data.api.comments.CommentsRemote
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.entity.Comment

class PostComment(private val remote: CommentsRemote, private val db: AppDatabase) {

    suspend operator fun invoke(userId: Long, postId: Long, replyToId: Long?, text: String?): Result<Comment> {
        // A null text is sent as an empty string.
        val result = remote.postComment(userId, postId, replyToId, text.orEmpty())
        if (result.isSuccess) {
            db.allPostsDao().updateCommentCountBy(postId, 1)
        }
        return result
    }
}
