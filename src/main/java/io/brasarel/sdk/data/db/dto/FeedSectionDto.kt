package io.brasarel.sdk.data.db.dto

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import io.brasarel.sdk.data.db.tables.ChatTable
import io.brasarel.sdk.data.db.tables.FeedItemSectionEntity
import io.brasarel.sdk.data.db.views.FeedNotJoinedChatCrossRefView

class FeedSectionDto {

    @Embedded
    lateinit var item: FeedItemSectionEntity

    /**
     * The feed post named by the section's post_id; stays null when the section has none.
     */
    @Relation(
        parentColumn = "post_id",
        entityColumn = "id",
    )
    var post: PostEntity? = null

    /**
     * Cross-ref rows matched on the section's story_id, in whatever order Room returns them, so
     * read them through getPosts.
     */
    @Relation(
        parentColumn = "story_id",
        entityColumn = "story_id",
    )
    var _posts: List<HorizontalStoryItem>? = null

    // Posts ordered by their position in the horizontal story, skipping missing ones
    val posts get() = _posts?.sortedBy { it.item.position }?.mapNotNull { it.post }

    /**
     * Chats not yet joined, linked through FeedNotJoinedChatCrossRefView from the section's
     * chats_channel_id to the chat's chat_id.
     */
    @Relation(
        parentColumn = "chats_channel_id",
        entityColumn = "chat_id",
        associateBy = Junction(
            value = FeedNotJoinedChatCrossRefView::class,
            parentColumn = "channel_id",
            entityColumn = "chat_id"
        )
    )
    var chats: List<ChatTable>? = null

}
