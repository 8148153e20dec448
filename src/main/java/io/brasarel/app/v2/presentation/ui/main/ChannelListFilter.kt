package io.brasarel.app.v2.presentation.ui.main

import io.brasarel.sdk.domain.entity.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow of channel lists that skips every empty list from source.
 */
class ChannelListFilter(private val source: Flow<List<Channel>>) : Flow<List<Channel>> {

    override suspend fun collect(collector: FlowCollector<List<Channel>>) {
        source.collect(ChannelListFilterCollector(collector))
    }
}
