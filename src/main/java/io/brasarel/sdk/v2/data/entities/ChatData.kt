/*
 * Holds one chat's data: its type and access strings, counts, thumbnails, and an optional pinned
 * item that is one of the PinnedData types.
 */
package io.brasarel.sdk.v2.data.entities

import java.util.Date

data class ChatData(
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
    val thumbnails: List<ThumbData>,
    val created: Date?,
    val updated: Date?,
    val pinned: PinnedData?,
)

data class ThumbData(val initials: String?, val image: String?)
