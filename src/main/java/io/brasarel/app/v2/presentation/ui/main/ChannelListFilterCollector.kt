package io.brasarel.app.v2.presentation.ui.main

import kotlinx.coroutines.flow.FlowCollector

class ChannelListFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val channels = value as List<*>
        // Empty lists are dropped, so downstream sees only non-empty emissions.
        if (channels.isNotEmpty()) {
            collector.emit(value)
        }
    }
}
