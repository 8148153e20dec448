/*
 * Only code in this module can supply the chats API it wraps.
 */
package io.brasarel.sdk.v2.domain.usecases.chat

import io.brasarel.sdk.v2.data.api.chat.ChatsApi

class GetChatByIdUseCase internal constructor(private val api: ChatsApi)
