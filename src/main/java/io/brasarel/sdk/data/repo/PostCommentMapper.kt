/*
 * Converts an API comment bean into the stored PostComment row, flattening its author and reaction
 * data into plain fields.
 */
package io.brasarel.sdk.data.repo

import io.brasarel.sdk.data.api.beans.posts.common.PostCommentBean
import io.brasarel.sdk.data.db.tables.PostTable

internal object PostCommentMapper : Function1<PostCommentBean, PostTable.PostComment> {
    override fun invoke(bean: PostCommentBean): PostTable.PostComment {
        // Arguments are positional, so their order must match the PostComment constructor. The
        // avatar is reduced to its URL, or null, and likes come from reactions.like. The
        // own-reaction flag is true whenever reactions.own is non-null.
        return PostTable.PostComment(
            bean.id,
            bean.parentId,
            bean.itemId,
            bean.storyId,
            bean.createdAt,
            bean.updatedAt,
            bean.text,
            PostTable.PostComment.Author(
                bean.author.id,
                bean.author.name,
                bean.author.email,
                bean.author.avatar?.url
            ),
            bean.replies,
            bean.reactions.like,
            bean.reactions.own != null,
            bean.contentUpdatedAt
        )
    }
}
