/*
 * Adapts a collector of domain channels to accept nullable database rows, mapping each through
 * toEntity.
 */
package io.brasarel.sdk.data.repo

import io.brasarel.sdk.data.db.dto.ChannelDTO
import io.brasarel.sdk.data.mapping.channels.toEntity
import io.brasarel.sdk.domain.entity.Channel
import kotlinx.coroutines.flow.FlowCollector

internal class ActiveChannelCollector(
    private val flowCollector: FlowCollector<Channel?>,
) : FlowCollector<ChannelDTO?> {
    override suspend fun emit(value: ChannelDTO?) {
        // A null row is forwarded as null.
        flowCollector.emit(value?.toEntity())
    }
}
