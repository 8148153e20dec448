/*
 * Stores a post's unsent comment text in the comments cache, keyed by post id.
 */
package io.brasarel.sdk.data.usecases.comments

import io.brasarel.sdk.data.comments.CommentsCache

class SaveCommentDraft(private val commentsCache: CommentsCache) {

    operator fun invoke(postId: Long, comment: String) = commentsCache.saveDraft(postId, comment)
}
