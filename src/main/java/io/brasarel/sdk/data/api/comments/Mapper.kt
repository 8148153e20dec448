/*
 * Maps comment beans to Comment entities, returning null when any required field is missing,
 * including the author's id, email or name.
 */
package io.brasarel.sdk.data.api.comments

import io.brasarel.sdk.data.api.comments.beans.CommentBean
import io.brasarel.sdk.data.api.comments.beans.CommentsResponseBean
import io.brasarel.sdk.data.entity.Comment

fun CommentBean.toEntity(): Comment? { return Comment(
  id ?: return null,
  storyId ?: return null,
  itemId ?: return null,
  parentId,
  hidden ?: return null,
  content ?: return null,
  createdAt ?: return null,
  updatedAt ?: return null,
  contentUpdatedAt,
  reactions?.likes ?: return null,
  reactions.myReaction != null,
  author?.let { a ->
    Comment.Author(
      a.id ?: return null,
      a.email ?: return null,
      a.name ?: return null,
      a.avatar?.url
    )
  } ?: return null
) }

fun CommentsResponseBean.toEntity(): Pair<Int, List<Comment>> {
  // count is passed through from the response unchanged, so it can exceed the list size when beans
  // are dropped.
  return count to data.mapNotNull { it.toEntity() }
}
