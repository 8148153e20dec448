package io.brasarel.app.v2.presentation.ui.main

import io.brasarel.sdk.data.db.views.ChatPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatPreviewListFilter(
        private val source: Flow<List<ChatPreview>>
) : Flow<List<ChatPreview>> {

    /**
     * Each collect subscribes to source anew and skips empty preview lists.
     */
    override suspend fun collect(collector: FlowCollector<List<ChatPreview>>) {
        source.collect(ChatPreviewListFilterCollector(collector))
    }
}
