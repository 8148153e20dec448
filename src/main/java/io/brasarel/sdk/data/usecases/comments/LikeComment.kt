/*
 * Likes a comment through the remote API alone, leaving local post data untouched.
 */
package io.brasarel.sdk.data.usecases.comments

import io.brasarel.sdk.data.api.comments.CommentsRemote

class LikeComment(private val remote: CommentsRemote) {

    suspend operator fun invoke(userId: Long, postId: Long, commentId: Long) =
            remote.likeComment(userId, postId, commentId)
}
