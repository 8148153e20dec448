/*
 * Binds each chat event class to its MessageType. Classes whose kind carries data override one
 * MessageEvent hook, so the row gets ChatInfo, MembersInfo, PinnedStory or PinnedPost from the
 * data JSON. The other classes leave those parts null. A missing data object yields null parts or
 * empty lists rather than an error.
 */
package io.brasarel.sdk.messaging.events.chat

import io.brasarel.chat_sdk.db.entity.types.MessageType
import io.brasarel.sdk.data.db.tables.MessageEntity
import io.brasarel.sdk.messaging.PubnubDeserializer.opt
import io.brasarel.sdk.messaging.PubnubDeserializer.optLong
import io.brasarel.sdk.messaging.PubnubDeserializer.optString
import io.brasarel.sdk.messaging.events.messages.MessageEvent

class CreateChatEvent : MessageEvent(MessageType.Create)

class JoinChatEvent : MessageEvent(MessageType.Join)

class LeaveChatEvent : MessageEvent(MessageType.Leave)

/** data.users: the added ids; data.names: their names. */
class AddUsersEvent : MessageEvent(MessageType.AddUsers) {
    /**
     * Added users are read through the shared users() helper.
     */
    override fun membersInfo() = users()
}

class RemoveUsersEvent : MessageEvent(MessageType.RemoveUsers) {
    /**
     * Uses the same helper as AddUsersEvent.
     */
    override fun membersInfo() = users()
}

class ChangeChatNameEvent : MessageEvent(MessageType.ChangeChatName) {
    /**
     * Only the name is set; the other two ChatInfo parts stay null.
     */
    override fun chatInfo() = MessageEntity.ChatInfo(data?.optString("name"), null, null)
}

class ChangeChatDescriptionEvent : MessageEvent(MessageType.ChangeChatDescription) {
    /**
     * The description is read from data.payload into the second part.
     */
    override fun chatInfo() = MessageEntity.ChatInfo(null, data?.optString("payload"), null)
}

/** data.story: id, channelId, title, subtitle. */
class PinStoryToChatEvent : MessageEvent(MessageType.PinStory) {
    /**
     * A missing story gives null, and a missing story id becomes -1L.
     */
    override fun pinnedStory() = data?.opt("story")?.let {
        MessageEntity.PinnedStory(it.optLong("id") ?: -1L, it.optLong("channelId"), it.optString("title"), it.optString("subtitle"))
    }
}

/** data.item: id, storyId, channelId, title, type. */
class PinPostToChatEvent : MessageEvent(MessageType.PinPost) {
    /**
     * A missing item gives null, and a missing item id becomes -1L.
     */
    override fun pinnedPost() = data?.opt("item")?.let {
        MessageEntity.PinnedPost(
            it.optLong("id") ?: -1L, it.optLong("storyId"), it.optLong("channelId"), it.optString("title"), it.optString("type")
        )
    }
}

class UnPinStoryToChatEvent : MessageEvent(MessageType.UnPinStory)

class UnPinPostToChatEvent : MessageEvent(MessageType.UnPinPost)

/**
 * Missing arrays become empty lists, but a value that is not a JSON array makes asJsonArray throw
 * IllegalStateException.
 */
private fun MessageEvent.users() = MessageEntity.MembersInfo(
    data?.opt("users")?.asJsonArray?.map { it.asLong } ?: emptyList(),
    data?.opt("names")?.asJsonArray?.map { it.asString } ?: emptyList(),
)
