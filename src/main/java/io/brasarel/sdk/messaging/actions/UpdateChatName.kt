/*
 * Renames a stored chat through the repository and keeps its other fields.
 */
package io.brasarel.sdk.messaging.actions

import io.brasarel.sdk.data.repo.ChatRepository

internal class UpdateChatName(val repo: ChatRepository) {
    suspend operator fun invoke(chatId: Long, name: String) {
        repo.updateChat(chatId) { it.copy(name = name) }
    }
}
