/*
 * Edits a comment's text on the server only, sending null text as an empty string.
 */
package io.brasarel.sdk.data.usecases.comments

import io.brasarel.sdk.data.api.comments.CommentsRemote

class UpdateComment(private val remote: CommentsRemote) {

    suspend operator fun invoke(userId: Long, postId: Long, commentId: Long, text: String?) =
            remote.updateComment(userId, postId, commentId, text.orEmpty())
}
