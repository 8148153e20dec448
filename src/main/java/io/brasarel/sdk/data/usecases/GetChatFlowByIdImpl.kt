/*
 * Emits the chat with the given id. When the chat is not stored locally, it fetches the chat once
 * from the remote for the active channel and emits that single value. Otherwise it mirrors the
 * stored chat flow.
 */
package io.brasarel.sdk.data.usecases

import io.brasarel.sdk.data.repo.ChatRepository
import io.brasarel.sdk.data.repo.ContentRepository
import io.brasarel.sdk.domain.entity.Chat
import io.brasarel.sdk.domain.usecases.chat.GetChatFlowById
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class GetChatFlowByIdImpl(
    val content: ContentRepository,
    val repo: ChatRepository,
) : GetChatFlowById {

    override fun invoke(id: Long): Flow<Chat?> = flow {
        try {
            if (repo.getChatById(id) == null) {
                val result = repo.getChatByIdFromRemote(
                    content.setActiveChannelId(),
                    id
                )

                // The remote path emits once and completes, so later changes to the chat do not
                // reach this collector.
                emit(result)
            } else {
                emitAll(repo.getChatFlowById(id))
            }
        } catch (error: Exception) {
            // Failures end the flow silently.
        }
    }

}
