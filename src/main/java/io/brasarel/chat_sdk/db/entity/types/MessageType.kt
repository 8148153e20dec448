package io.brasarel.chat_sdk.db.entity.types

/**
 * The kind of a stored chat message; raw is the value in the message table's type column.
 */
enum class MessageType(val raw: String) {
    Create("create"),
    Join("join"),
    Leave("leave"),
    AddUsers("add_users"),
    RemoveUsers("remove_users"),
    ChangeChatName("change_chat_name"),
    ChangeChatDescription("change_chat_description"),
    ChangeChatAccessType("change_chat_access_type"),
    PinStory("pin_story"),
    PinPost("pin_post"),
    UnPinStory("unpin_story"),
    UnPinPost("unpin_post"),
    Message("message"),
    Attachment("attachment");

    class Converter {
        fun from(value: String): MessageType = values().first { it.raw == value }
        fun to(value: MessageType): String = value.raw
    }
}
