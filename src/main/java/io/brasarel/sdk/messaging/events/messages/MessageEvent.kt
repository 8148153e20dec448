package io.brasarel.sdk.messaging.events.messages

import com.google.gson.JsonObject
import io.brasarel.chat_sdk.db.entity.types.MessageType
import io.brasarel.sdk.data.db.tables.MessageEntity
import io.brasarel.sdk.messaging.Timetoken
import io.brasarel.sdk.messaging.events.Event
import java.util.Date

/**
 * A chat message that is kept as a row of the message table; the subclasses fill the parts of the
 * row that their kind carries from data.
 */
abstract class MessageEvent(@Transient private val type: MessageType) : Event() {
    override val id: Long = 0L
    val chatId: Long = 0L
    val text: String? = null
    val author: Author = Author(0L, null)
    val attachment: Attachment? = null
    val data: JsonObject? = null

    data class Author(val id: Long, val name: String?)

    data class Attachment(val id: Long)

    protected open fun chatInfo(): MessageEntity.ChatInfo? = null
    protected open fun membersInfo(): MessageEntity.MembersInfo? = null
    protected open fun pinnedStory(): MessageEntity.PinnedStory? = null
    protected open fun pinnedPost(): MessageEntity.PinnedPost? = null

    fun toEntity() = MessageEntity(
        id = id,
        chatId = chatId,
        type = type,
        created = Date(Timetoken.fromTimetoken(id).millis),
        text = text.orEmpty(),
        author = MessageEntity.Author(author.id, author.name.orEmpty()),
        attachmentId = attachment?.id,
        chatInfo = chatInfo(),
        membersInfo = membersInfo(),
        pinnedStory = pinnedStory(),
        pinnedPost = pinnedPost(),
    )
}

class TextMessageEvent : MessageEvent(MessageType.Message)

class AttachmentMessageEvent : MessageEvent(MessageType.Attachment)

/** A message of chat.<id>.changes that reports the message messageId deleted. */
class DeleteMessageEvent : Event() {
    override val id: Long = 0L
    val messageId: Long = 0L
    val timetoken: Long get() = id
}
