/*
 * Exposes a flow of database channel lists as domain channel lists; nothing runs until collect
 * subscribes to source through ChannelListCollector.
 */
package io.brasarel.sdk.data.repo

import io.brasarel.sdk.data.db.dto.ChannelDTO
import io.brasarel.sdk.domain.entity.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ChannelListFlow(
    private val source: Flow<List<ChannelDTO>>,
) : Flow<List<Channel>> {
    override suspend fun collect(collector: FlowCollector<List<Channel>>) {
        source.collect(ChannelListCollector(collector))
    }
}
