package io.brasarel.app.v2.presentation.ui.main

import io.brasarel.sdk.domain.entity.Channel
import kotlinx.coroutines.flow.FlowCollector

class ChannelListFilterCollector2(
        private val collector: FlowCollector<List<Channel>>
) : FlowCollector<List<Channel>> {

    override suspend fun emit(value: List<Channel>) {
        // Empty lists are dropped, so collectors never get an empty channel list.
        if (value.isNotEmpty()) {
            collector.emit(value)
        }
    }
}
