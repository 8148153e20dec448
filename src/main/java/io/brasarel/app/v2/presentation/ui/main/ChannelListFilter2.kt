package io.brasarel.app.v2.presentation.ui.main

import io.brasarel.sdk.domain.entity.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps source so each collection skips empty channel lists and keeps their order.
 */
class ChannelListFilter2(private val source: Flow<List<Channel>>) : Flow<List<Channel>> {

    override suspend fun collect(collector: FlowCollector<List<Channel>>) {
        source.collect(ChannelListFilterCollector2(collector))
    }
}
