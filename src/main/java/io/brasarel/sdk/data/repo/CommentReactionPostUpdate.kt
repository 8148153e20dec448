/*
 * Builds a post transform that applies a comment reaction result to the comment whose id matches,
 * leaving every other comment as it was.
 */
package io.brasarel.sdk.data.repo

import io.brasarel.sdk.data.api.beans.comments.CommentReactionResult
import io.brasarel.sdk.data.db.tables.PostTable

private class CommentReactionPostUpdate(
    private val commentId: Long,
    private val result: CommentReactionResult,
) : (PostTable) -> PostTable {
    override fun invoke(post: PostTable): PostTable {
        val comments = post.comments.map { comment ->
            if (comment.id == commentId) {
                // Liked is true exactly when the result's own reaction is non-null.
                comment.copy(likes = result.reactions.like, liked = result.reactions.own != null)
            } else {
                comment
            }
        }
        return post.copy(comments = comments)
    }
}
