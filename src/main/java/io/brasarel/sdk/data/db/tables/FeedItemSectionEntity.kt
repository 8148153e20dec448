/*
 * Stores the ordered sections of each channel's feed in one table. Each row carries a type code
 * and one of three embedded sections, whose columns are prefixed post_, story_ or chats_. The
 * companion factories set the type code and its matching section together and leave the other two
 * sections null.
 */
package io.brasarel.sdk.data.db.tables

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index

/**
 * The unique channel_id and position index allows one section per position in a channel, so a
 * second row at a taken position violates it.
 */
@Entity(
    tableName = "feed_section",
    primaryKeys = ["channel_id", "id", "type"],
    indices = [Index("type", name = "feed_section_type_key"),
                Index("channel_id", "position", name = "feed_section_position_key", unique = true)]
)
data class FeedItemSectionEntity (
    @ColumnInfo(name = "channel_id")
    val channelId: Long,
    @ColumnInfo(name = "id")
    val id: Long,
    // One of TYPE_POST, TYPE_STORY or TYPE_CHATS; tells which section below is set
    @ColumnInfo(name = "type")
    val type: Int,
    @ColumnInfo(name = "position")
    val position: Int,
    @Embedded(prefix = "post_")
    val post: PostSection?,
    @Embedded(prefix = "story_")
    val story: StorySection?,
    @Embedded(prefix = "chats_")
    val chats: PromotedChatsSection?

) {

    data class PostSection(
        val id: Long
    )

    data class StorySection(
        val id: Long,
        val title: String,
        val count: Int
    )

    data class PromotedChatsSection(
        @ColumnInfo(name = "channel_id")
        val channelId: Long,
        val count: Int
    )

    companion object {

        const val TYPE_POST = 0
        const val TYPE_STORY = 1
        const val TYPE_CHATS = 2

        /**
         * The post id serves as both the row id and the embedded post_id. For example, post(1, 42,
         * 0) has key (1, 42, 0) and post_id 42.
         */
        fun post(channelId: Long, id: Long, position: Int): FeedItemSectionEntity {
            val section = PostSection(id = id)
            return FeedItemSectionEntity(channelId, id, TYPE_POST, position, section, null, null)
        }

        fun story(
            channelId: Long,
            id: Long,
            title: String,
            count: Int,
            position: Int
        ): FeedItemSectionEntity {
            val section = StorySection(id = id, title = title, count = count)
            return FeedItemSectionEntity(channelId, id, TYPE_STORY, position, null, section, null)
        }

        fun chats(channelId: Long, count: Int, position: Int): FeedItemSectionEntity {
            val section = PromotedChatsSection(channelId, count)
            // Chats rows always use -1 as id, so the key allows one chats section per channel. For
            // example, chats(5, 3, 7) has key (5, -1, 2) at position 7.
            return FeedItemSectionEntity(channelId, -1, TYPE_CHATS, position, null, null, section)
        }
    }
}
