/*
 * Adapts a collector of domain channel lists to accept database row lists, mapping every element
 * through toEntity.
 */
package io.brasarel.sdk.data.repo

import io.brasarel.sdk.data.db.dto.ChannelDTO
import io.brasarel.sdk.data.mapping.channels.toEntity
import io.brasarel.sdk.domain.entity.Channel
import kotlinx.coroutines.flow.FlowCollector

internal class ChannelListCollector(
    private val flowCollector: FlowCollector<List<Channel>>,
) : FlowCollector<List<ChannelDTO>> {
    override suspend fun emit(value: List<ChannelDTO>) {
        // Order is kept, and an empty list emits an empty list.
        flowCollector.emit(value.map { it.toEntity() })
    }
}
