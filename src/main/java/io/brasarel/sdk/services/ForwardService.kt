/*
 * Forwards a card to a chat through a ChatService created from the Koin-provided Retrofit, and
 * suspends until the call completes.
 */
package io.brasarel.sdk.services

import io.brasarel.sdk.net.apis.ChatService
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import retrofit2.Retrofit

class ForwardService : KoinComponent {
    val chatService: ChatService = get<Retrofit>().create(ChatService::class.java)

    suspend fun forwardCard(chatId: Long, cardId: Long, comment: String?) {
        // A null comment and an empty comment both take the overload without a comment.
        if (comment.isNullOrEmpty()) {
            chatService.forwardCardAsync(chatId, cardId).await()
        } else {
            chatService.forwardCardAsync(chatId, cardId, comment).await()
        }
    }
}
