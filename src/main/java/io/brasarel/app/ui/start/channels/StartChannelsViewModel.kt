/*
 * Exposes the channel list from the Koin-injected ContentRepository, sorted by creation time, and
 * passes a chosen channel's id to the SDK as the active channel.
 */
package io.brasarel.app.ui.start.channels

import io.brasarel.app.common.AppViewModel
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.repo.ContentRepository
import io.brasarel.sdk.domain.entity.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.inject

class StartChannelsViewModel : AppViewModel() {

    /**
     * Resolved during construction, because the channels initializer below reads it.
     */
    val repo: ContentRepository by inject()

    // Channels ordered by creation time, oldest first
    val channels: Flow<List<Channel>> = repo.observeChannels()
        .map { list -> list.sortedBy { it.created.time } }

    fun selectChannel(channel: Channel) {
        Brasarel.setActiveChannel(channel.id)
    }
}
