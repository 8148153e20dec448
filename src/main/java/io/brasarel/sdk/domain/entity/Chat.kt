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

    /** Join, Ban and Owner are the kinds that leaving a chat treats apart; the REST API sends the first three. */
    enum class AccessType { PublicRead, PublicWrite, Private, Join, Ban, Owner }

    enum class Access { Admin, Member, Reader, Banned, None }
}
