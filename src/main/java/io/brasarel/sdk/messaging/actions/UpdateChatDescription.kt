/*
 * Replaces a stored chat's description through the repository and keeps its other fields.
 */
package io.brasarel.sdk.messaging.actions

import io.brasarel.sdk.data.repo.ChatRepository

internal class UpdateChatDescription(
    val repo: ChatRepository
) {
    suspend operator fun invoke(chatId: Long, description: String) {
        repo.updateChat(chatId) { it.copy(description = description) }
    }
}
