package io.brasarel.app.v2.presentation.ui.main

import io.brasarel.sdk.domain.entity.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class UnreadNotesLambda(private val model: MainViewModel) {

    /**
     * Suspends until the channel's unread-notes count flow completes, and forwards every count.
     */
    suspend operator fun invoke(collector: FlowCollector<Int>, channel: Channel) {
        model.notesLocal.getUnreadNotesCount(channel.id).also { unreadNotesCountFlow ->
            collector.emitAll(unreadNotesCountFlow)
        }
    }
}
