package io.brasarel.sdk.data.db.tables

import io.brasarel.sdk.data.types.ChatAccess

/** A chat member's profile (table members). */
data class MemberEntity(val id: Long, val name: String, val email: String, val avatar: String?)

/** Links a member to a chat with the member's access there (table chat_to_member). */
data class ChatToMemberEntity(val chatId: Long, val memberId: Long, val deleted: Boolean, val access: ChatAccess)

/**
 * The last message id read in a chat: self by the user, other by the other members (table
 * read_receipts).
 */
data class ReceiptsEntity(val chatId: Long, val self: Long?, val other: Long?)

/** The signed-in user as the chat tables know it (table chat_user_info). */
data class ChatUserInfo(val id: Long, val userId: Long, val userName: String, val userAvatar: String?)

/** A message reported deleted (table deleted_messages). */
data class DeletedMessages(val messageId: Long)

/**
 * One user's action on a message, keyed by message, user and type, so a user holds one reaction
 * per message (table message_actions).
 */
data class MessageActionEntity(
    val messageId: Long,
    val userId: Long,
    val type: Type,
    val action: Action,
    val timetoken: Long,
) {
    enum class Type { Reactions }

    enum class Action { Like, Love, Haha, Wow, Sad, Angry }

    /** Both enums are stored by constant name; the messages_view sums reactions by these names. */
    class Converter {
        fun typeTo(type: Type): String = type.name
        fun typeFrom(value: String): Type = Type.valueOf(value)
        fun actionTo(action: Action): String = action.name
        fun actionFrom(value: String): Action = Action.valueOf(value)
    }
}
