/*
 * Room result embedding a story cross-ref row plus the post its postId names, null when absent.
 */
package io.brasarel.sdk.data.db.dto

import androidx.room.Embedded
import androidx.room.Relation
import io.brasarel.sdk.data.db.tables.FeedHStoryPostCrossRef

data class HorizontalStoryItem(
    @Embedded
    var item: FeedHStoryPostCrossRef,
    @Relation(
        parentColumn = "postId",
        entityColumn = "id"
    )
    val  post: PostEntity?
)
