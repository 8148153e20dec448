/*
 * Holds one chat message with its author and the optional parts that some message types carry. It
 * also converts the member id and name lists to and from JSON strings.
 */
package io.brasarel.sdk.data.db.tables

import io.brasarel.chat_sdk.db.entity.types.MessageType
import io.brasarel.sdk.data.db.DbJsonMapper
import io.brasarel.sdk.data.db.deserialiseList
import io.brasarel.sdk.data.db.serialiseList
import io.brasarel.sdk.data.types.ChatAccessType
import java.util.Date

/**
 * A chat message (table message). The nullable parts are filled only by the message types that
 * carry them.
 */
data class MessageEntity(
    val id: Long,
    val chatId: Long,
    val type: MessageType,
    val created: Date,
    val text: String,
    val author: Author,
    val attachmentId: Long?,
    val chatInfo: ChatInfo?,
    val membersInfo: MembersInfo?,
    val pinnedStory: PinnedStory?,
    val pinnedPost: PinnedPost?,
) {
    /**
     * The author is held inline as an id and a name.
     */
    data class Author(val id: Long, val name: String)

    data class ChatInfo(val name: String?, val description: String?, val accessType: ChatAccessType?)

    /**
     * The members a message refers to, held as a list of ids and a separate list of names.
     */
    data class MembersInfo(val ids: List<Long>, val names: List<String>) {
        /**
         * Each list is stored as a JSON string through DbJsonMapper and read back into the same
         * element type.
         */
        class Converter {
            fun idsTo(ids: List<Long>): String = DbJsonMapper.serialiseList(ids)
            fun idsFrom(value: String): List<Long> = DbJsonMapper.deserialiseList(value)
            fun namesTo(names: List<String>): String = DbJsonMapper.serialiseList(names)
            fun namesFrom(value: String): List<String> = DbJsonMapper.deserialiseList(value)
        }
    }

    /**
     * Only the id is required; channel, title and subtitle may be absent.
     */
    data class PinnedStory(val id: Long, val channelId: Long?, val title: String?, val subTitle: String?)

    /**
     * Only the id is required; story, channel, title and type may be absent.
     */
    data class PinnedPost(val id: Long, val storyId: Long?, val channelId: Long?, val title: String?, val type: String?)

    /** Reaction counts of a message, as messages_view sums them up from message_actions. */
    data class Reactions(val like: Int, val love: Int, val haha: Int, val wow: Int, val sad: Int, val angry: Int)
}
