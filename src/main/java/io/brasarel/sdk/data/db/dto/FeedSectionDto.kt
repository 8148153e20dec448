package io.brasarel.sdk.data.db.dto

import androidx.room.Junction
import androidx.room.Relation
import io.brasarel.sdk.data.db.tables.ChatTable
import io.brasarel.sdk.data.db.tables.FeedItemSectionEntity
import io.brasarel.sdk.data.db.tables.FeedSectionChatCrossRef
import io.brasarel.sdk.data.db.tables.FeedSectionPostCrossRef

class FeedSectionDto {

    lateinit var item: FeedItemSectionEntity

    /**
     * Single post linked through FeedSectionPostCrossRef; stays null when the section has no
     * linking row.
     */
    @Relation(
        parentColumn = "id",
        entityColumn = "postId",
        associateBy = Junction(
            value = FeedSectionPostCrossRef::class,
            parentColumn = "sectionId",
            entityColumn = "postId"
        )
    )
    var post: PostEntity? = null

    /**
     * Cross-ref rows matched on their sectionId, in whatever order Room returns them, so read them
     * through getPosts.
     */
    @Relation(
        parentColumn = "id",
        entityColumn = "sectionId",
    )
    var _posts: List<HorizontalStoryItem>? = null

    // Posts ordered by their position in the horizontal story, skipping missing ones
    fun getPosts() = _posts?.sortedBy { it.item.position }?.mapNotNull { it.post }

    /**
     * Chats linked through FeedSectionChatCrossRef, joined from sectionId to the chat's id.
     */
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(
            value = FeedSectionChatCrossRef::class,
            parentColumn = "sectionId",
            entityColumn = "chatId"
        )
    )
    var chats: List<ChatTable>? = null

}
