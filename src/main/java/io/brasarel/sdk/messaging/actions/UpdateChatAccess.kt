package io.brasarel.sdk.messaging.actions

import io.brasarel.sdk.data.repo.ChatRepository
import io.brasarel.sdk.data.types.ChatAccessType

internal class UpdateChatAccess(val repo: ChatRepository) {
    /**
     * Changes only the access type; copy keeps the chat's other fields.
     */
    suspend operator fun invoke(chatId: Long, type: ChatAccessType) {
        repo.updateChat(chatId) { it.copy(accessType = type) }
    }
}
