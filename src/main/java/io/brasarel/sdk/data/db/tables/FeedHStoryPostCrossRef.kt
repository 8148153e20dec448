/*
 * Links stories to posts with an ordering position, storing each story and post pair once. Because
 * the key leads with story_id, the post_id index serves lookups by post.
 */
package io.brasarel.sdk.data.db.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

@Entity(
        tableName = "feed_hs_xref",
        primaryKeys = [
            "story_id",
            "post_id"
            ],
        indices = [Index(value = ["post_id"], name = "feed_hs_xref_post_id_key")]
)
data class FeedHStoryPostCrossRef(
    @ColumnInfo(name = "story_id")
    val storyId: Long,
    @ColumnInfo(name = "post_id")
    val postId: Long,
    @ColumnInfo(name = "position")
    val position: Int
)
