/*
 * Wraps a flow of nullable database channel rows as a flow of domain channels, mapping on each
 * collection.
 */
package io.brasarel.sdk.data.repo

import io.brasarel.sdk.data.db.dto.ChannelDTO
import io.brasarel.sdk.domain.entity.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ActiveChannelFlow(
    private val source: Flow<ChannelDTO?>,
) : Flow<Channel?> {
    override suspend fun collect(collector: FlowCollector<Channel?>) {
        source.collect(ActiveChannelCollector(collector))
    }
}
