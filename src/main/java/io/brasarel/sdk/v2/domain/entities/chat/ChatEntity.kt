/*
 * Holds one chat as the domain sees it: its access settings, its links to a channel, recipient,
 * story or item, its thumbnails and any pinned content.
 */
package io.brasarel.sdk.v2.domain.entities.chat

import java.util.Date

data class ChatEntity(
    val id: Long,
    val channelId: Long?,
    val name: String?,
    val payload: String,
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
    val thumbnails: List<ThumbEntity>,
    val created: Date?,
    val updated: Date?,
    val pinned: PinnedEntity?,
)

/**
 * Either field may be null, so a view has to handle a thumb with no image or no initials.
 */
data class ThumbEntity(val initials: String?, val image: String?)
