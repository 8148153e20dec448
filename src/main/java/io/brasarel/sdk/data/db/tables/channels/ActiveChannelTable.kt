package io.brasarel.sdk.data.db.tables.channels

/**
 * The single row (id 42) of active_channel, holding the active channel's id.
 */
data class ActiveChannelTable(val id: Long = 42, val channelId: Long)
