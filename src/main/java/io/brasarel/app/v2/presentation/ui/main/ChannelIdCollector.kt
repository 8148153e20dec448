package io.brasarel.app.v2.presentation.ui.main

import io.brasarel.sdk.domain.entity.Channel
import kotlinx.coroutines.flow.FlowCollector

class ChannelIdCollector<T>(private val collector: FlowCollector<Long>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Each value must be a Pair whose first element is a Channel; only its id goes downstream.
        val channel = (value as Pair<Channel, *>).first
        collector.emit(channel.id)
    }
}
