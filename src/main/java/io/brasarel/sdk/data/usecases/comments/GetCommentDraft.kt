/*
 * Reads the unsent comment draft held in the comments cache for one post.
 */
package io.brasarel.sdk.data.usecases.comments

import io.brasarel.sdk.data.comments.CommentsCache

class GetCommentDraft(private val commentsCache: CommentsCache) {

    operator fun invoke(postId: Long) = commentsCache.getDraft(postId)
}
