/*
 * Models chat messages as a sealed hierarchy, so a when over Message can be checked as exhaustive.
 * Every subclass redeclares the eight shared fields in its constructor and adds only the payload
 * of its kind. Kinds that only mark an event, such as Join, Leave, Create and the unpins, carry no
 * payload. created is not stored; it reads date.
 */
package io.brasarel.sdk.domain.entity

import java.util.Date

/**
 * A chat message as the chat screens show it, one subclass per message kind.
 */
sealed class Message {
    /**
     * id and chatId identify the message and its chat.
     */
    abstract val id: Long
    abstract val chatId: Long
    abstract val chatName: String
    /**
     * The message time; created below reads it.
     */
    abstract val date: Date
    /**
     * The sender, carried with the sender's access in the chat.
     */
    abstract val author: Member
    abstract val isRead: Boolean
    abstract val isSeen: Boolean
    abstract val self: Boolean
    /**
     * A getter outside every constructor, so it stays out of equals and copy and always equals
     * date.
     */
    val created: Date get() = date

    /**
     * Six fixed reaction counts; adding a kind means a new field here and a new argument at every
     * construction.
     */
    data class Reactions(val like: Int, val love: Int, val haha: Int, val wow: Int, val sad: Int, val angry: Int)

    /**
     * idList and nameList are separate lists, and nothing here checks that they have the same
     * length.
     */
    data class AddUsersMessage(
        override val id: Long, override val chatId: Long, override val chatName: String, override val date: Date,
        override val author: Member, override val isRead: Boolean, override val isSeen: Boolean, override val self: Boolean,
        val idList: List<Long>, val nameList: List<String>,
    ) : Message()

    /**
     * Carries only the shared fields.
     */
    data class JoinMessage(
        override val id: Long, override val chatId: Long, override val chatName: String, override val date: Date,
        override val author: Member, override val isRead: Boolean, override val isSeen: Boolean, override val self: Boolean,
    ) : Message()

    /**
     * attachment is nullable, so a message can keep its text when no Post is attached.
     */
    data class AttachmentMessage(
        override val id: Long, override val chatId: Long, override val chatName: String, override val date: Date,
        override val author: Member, override val isRead: Boolean, override val isSeen: Boolean, override val self: Boolean,
        val text: String, val attachment: Post?, val reactions: Reactions,
    ) : Message()

    /**
     * Carries the new Chat.AccessType.
     */
    data class ChangeChatAccessTypeMessage(
        override val id: Long, override val chatId: Long, override val chatName: String, override val date: Date,
        override val author: Member, override val isRead: Boolean, override val isSeen: Boolean, override val self: Boolean,
        val accessType: Chat.AccessType,
    ) : Message()

    /**
     * description holds the chat's new description text.
     */
    data class ChangeChatDescriptionMessage(
        override val id: Long, override val chatId: Long, override val chatName: String, override val date: Date,
        override val author: Member, override val isRead: Boolean, override val isSeen: Boolean, override val self: Boolean,
        val description: String,
    ) : Message()

    /**
     * title holds the chat's new name.
     */
    data class ChangeChatNameMessage(
        override val id: Long, override val chatId: Long, override val chatName: String, override val date: Date,
        override val author: Member, override val isRead: Boolean, override val isSeen: Boolean, override val self: Boolean,
        val title: String,
    ) : Message()

    /**
     * Like JoinMessage, it carries no payload.
     */
    data class CreateMessage(
        override val id: Long, override val chatId: Long, override val chatName: String, override val date: Date,
        override val author: Member, override val isRead: Boolean, override val isSeen: Boolean, override val self: Boolean,
    ) : Message()

    /**
     * Also carries only the shared fields.
     */
    data class LeaveMessage(
        override val id: Long, override val chatId: Long, override val chatName: String, override val date: Date,
        override val author: Member, override val isRead: Boolean, override val isSeen: Boolean, override val self: Boolean,
    ) : Message()

    /**
     * channelId and postId locate the pinned post; postType is optional text.
     */
    data class PinPostMessage(
        override val id: Long, override val chatId: Long, override val chatName: String, override val date: Date,
        override val author: Member, override val isRead: Boolean, override val isSeen: Boolean, override val self: Boolean,
        val channelId: Long, val postId: Long, val title: String, val postType: String?,
    ) : Message()

    /**
     * Unlike PinPostMessage, preview is required here.
     */
    data class PinStoryMessage(
        override val id: Long, override val chatId: Long, override val chatName: String, override val date: Date,
        override val author: Member, override val isRead: Boolean, override val isSeen: Boolean, override val self: Boolean,
        val channelId: Long, val storyId: Long, val title: String, val preview: String,
    ) : Message()

    /**
     * Has the same two-list shape as AddUsersMessage.
     */
    data class RemoveUsersMessage(
        override val id: Long, override val chatId: Long, override val chatName: String, override val date: Date,
        override val author: Member, override val isRead: Boolean, override val isSeen: Boolean, override val self: Boolean,
        val idList: List<Long>, val nameList: List<String>,
    ) : Message()

    /**
     * The only kind besides AttachmentMessage that carries reactions.
     */
    data class TextMessage(
        override val id: Long, override val chatId: Long, override val chatName: String, override val date: Date,
        override val author: Member, override val isRead: Boolean, override val isSeen: Boolean, override val self: Boolean,
        val text: String, val reactions: Reactions,
    ) : Message()

    /**
     * No reference to the post is kept.
     */
    data class UnPinPostMessage(
        override val id: Long, override val chatId: Long, override val chatName: String, override val date: Date,
        override val author: Member, override val isRead: Boolean, override val isSeen: Boolean, override val self: Boolean,
    ) : Message()

    /**
     * No reference to the story is kept.
     */
    data class UnPinStoryMessage(
        override val id: Long, override val chatId: Long, override val chatName: String, override val date: Date,
        override val author: Member, override val isRead: Boolean, override val isSeen: Boolean, override val self: Boolean,
    ) : Message()

}
