package io.brasarel.sdk.domain.usecases.chat

import io.brasarel.sdk.domain.entity.Chat
import io.brasarel.sdk.domain.entity.Message
import kotlinx.coroutines.flow.Flow

/** The chat with this id as it changes; null while it is not known. */
interface GetChatFlowById {
    operator fun invoke(id: Long): Flow<Chat?>
}

/** The stored message with this id, or null. */
interface GetMessageById {
    suspend operator fun invoke(id: Long): Message?
}
