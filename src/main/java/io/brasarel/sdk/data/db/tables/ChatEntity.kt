package io.brasarel.sdk.data.db.tables

import io.brasarel.sdk.data.types.ChatAccess
import io.brasarel.sdk.data.types.ChatAccessType
import io.brasarel.sdk.data.types.ChatType
import java.util.Date

/**
 * A chat the user follows (table chats); access is stored in the permissions column.
 */
data class ChatEntity(
    val id: Long,
    val channelId: Long?,
    val name: String,
    val description: String?,
    val type: ChatType,
    val accessType: ChatAccessType,
    val access: ChatAccess,
    val created: Date,
    val updated: Date,
    val pushEnabled: Boolean,
    val image: String?,
    val usersCount: Int,
    val recipientId: Long?,
)
