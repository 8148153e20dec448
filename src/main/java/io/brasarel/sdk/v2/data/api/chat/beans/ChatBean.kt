package io.brasarel.sdk.v2.data.api.chat.beans

import java.util.Date

/**
 * A chat as the chats endpoints send it (Gson). access is the caller's access ("r", "rw", "admin",
 * "banned", or null when not a member); accessType is "private", "public-read" or "public-write".
 */
internal data class ChatBean(
    val id: Long,
    val channelId: Long?,
    val name: String?,
    val payload: String?,
    val type: String?,
    val access: String?,
    val accessType: String?,
    val publicToJoin: Boolean,
    val userCount: Int,
    val recipientId: Long?,
    val storyId: Long?,
    val itemId: Long?,
    val level: String?,
    val descriptor: String?,
    val thumbnails: List<ChatThumb>?,
    val created: Date?,
    val updated: Date?,
    val pinned: Pinnable?,
)

internal data class ChatThumb(val initials: String?, val image: String?)
