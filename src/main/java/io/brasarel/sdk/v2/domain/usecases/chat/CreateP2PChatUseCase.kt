package io.brasarel.sdk.v2.domain.usecases.chat

import io.brasarel.sdk.v2.data.api.chat.ChatsApi
import io.brasarel.sdk.v2.domain.repos.UserRepository

/**
 * Opens a direct chat between the signed-in user and another user; gives the chat id.
 */
class CreateP2PChatUseCase internal constructor(
    private val api: ChatsApi,
    private val userRepo: UserRepository,
) {
    suspend operator fun invoke(channelId: Long, userId: Long): Long {
        val me = checkNotNull(userRepo.getMe()) { "No signed-in user" }
        return api.createChat(channelId, "p2p", listOf(me.id, userId)).id
    }
}
