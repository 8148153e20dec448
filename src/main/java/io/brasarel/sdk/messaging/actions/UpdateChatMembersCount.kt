package io.brasarel.sdk.messaging.actions

import io.brasarel.sdk.data.repo.ChatRepository

internal class UpdateChatMembersCount(
    val repo: ChatRepository
) {
    /**
     * Changes only usersCount; copy keeps the chat's other fields.
     */
    suspend operator fun invoke(chatId: Long, count: Int) {
        repo.updateChat(chatId) { it.copy(usersCount = count) }
    }
}
