package io.brasarel.app.v2.presentation.ui.main

import kotlinx.coroutines.flow.FlowCollector

class ChatPreviewListFilterCollector<T>(
        private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val previewList = value as List<*>
        // Empty preview lists are dropped; non-empty ones pass through unchanged.
        if (previewList.isNotEmpty()) {
            collector.emit(value)
        }
    }
}
