/*
 * Adapts a Message collector so it accepts any type: each value is cast to FullMessageView,
 * converted with toMessage, and forwarded, with null passed through as null.
 */
package io.brasarel.sdk.data.repo

import io.brasarel.sdk.data.db.views.FullMessageView
import io.brasarel.sdk.domain.entity.Message
import kotlinx.coroutines.flow.FlowCollector

class MessagesRepositoryImplLastMessageCollector<T>(
    private val collector: FlowCollector<Message?>
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        (value as FullMessageView?)?.toMessage().let { collector.emit(it) }
    }
}
