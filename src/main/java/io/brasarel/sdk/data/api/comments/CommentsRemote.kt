/*
 * Wraps each CommentsApi call in runCatching so that HTTP, parsing and missing-field errors come
 * back as a failed Result instead of being thrown. It also reduces the beans to entities or plain
 * values.
 */
package io.brasarel.sdk.data.api.comments

import io.brasarel.sdk.data.entity.Comment

class CommentsRemote(private val api: CommentsApi) {
  suspend fun deleteComment(
    storyId: Long, itemId: Long, commentId: Long
  ): Result<Unit> = runCatching {
    api.deleteComment(storyId, itemId, commentId)
  }

  suspend fun getComments(
    storyId: Long, itemId: Long,
  ): Result<Pair<Int, List<Comment>>> = runCatching {
    api.getComments(storyId, itemId).toEntity()
  }

  suspend fun likeComment(
    storyId: Long, itemId: Long, commentId: Long
  ): Result<Pair<Int, Boolean>> = runCatching {
    // Returns the new like count paired with whether the caller's own reaction is present.
    api.likeComment(storyId, itemId, commentId, "like").let {
      it.reactions.likes to (it.reactions.own != null)
    }
  }

  suspend fun postComment(
    storyId: Long, itemId: Long, parentId: Long?, comment: String
  ): Result<Comment> = runCatching {
    // toEntity yields null when a required field is absent, and the !! turns that into an
    // exception that runCatching reports as a failure.
    api.postComment(storyId, itemId, parentId, comment).toEntity()!!
  }

  suspend fun updateComment(
    storyId: Long, itemId: Long, commentId: Long, comment: String
  ): Result<Boolean> = runCatching {
    api.updateComment(storyId, itemId, commentId, comment)["ok"]!!
  }
}
