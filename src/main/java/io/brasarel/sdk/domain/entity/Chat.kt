package io.brasarel.sdk.domain.entity

import java.util.Date

data class Chat(
    val id: Long,
    val channelId: Long?,
    val name: String,
    val payload: String?,
    val type: Type,
    val accessType: AccessType,
    val access: Access,
    val created: Date,
    val updated: Date,
    val receivePushes: Boolean,
    val picture: String?,
    val unreadCount: Int,
    val usersCount: Int,
    val recipientId: Long?,
) {
    enum class Type { Direct, Group }

    enum class AccessType { PublicRead, PublicWrite, Private }

    enum class Access { Admin, Member, Reader, Banned, None }
}
