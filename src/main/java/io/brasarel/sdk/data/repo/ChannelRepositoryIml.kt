/*
 * Exposes the stored channels as a flow of domain Channels, each marked active or not against the
 * stored active channel id.
 */
package io.brasarel.sdk.data.repo

import io.brasarel.base.coroutines.mapEach
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.mapping.channels.toEntity
import io.brasarel.sdk.domain.entity.Channel
import io.brasarel.sdk.domain.repo.ChannelsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull

internal class ChannelRepositoryIml(
    private val db: AppDatabase,
) : ChannelsRepository {

    override fun getChannelsFlow(): Flow<List<Channel>> {
        val activeChannelIdFlow = db.channelDao()
            .getActiveChannelIdFlow()
            .filterNotNull()
        val channelsFlow = db.channelDao()
            .getChannelsFlow()
            .mapEach { it.toEntity() }
            .filter { it.isNotEmpty() }

        // Emits only once a non-null active id and a non-empty list have both arrived, then again
        // on each new value from either flow. For example, active id 7 with channels 5 and 7 gives
        // 5 inactive and 7 active.
        return activeChannelIdFlow.combine(channelsFlow) { activeChannelId, channels ->
            channels.map { it.copy(active = it.id == activeChannelId) }
        }
    }
}
