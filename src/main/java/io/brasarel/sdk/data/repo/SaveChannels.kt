/*
 * Replaces all stored channels and their tabs with the given lists.
 */
package io.brasarel.sdk.data.repo

import io.brasarel.sdk.data.db.tables.channels.ChannelTable
import io.brasarel.sdk.data.db.tables.channels.ChannelTabsEntity

internal suspend fun saveChannels(
    repository: ContentRepository,
    channels: List<ChannelTable>,
    tabs: List<ChannelTabsEntity>,
) {
    // Clearing first means channels absent from the new lists are removed instead of kept.
    repository.db.channelDao().clear()
    repository.db.channelDao().saveChannelsWithTabs(channels, tabs)
}
