package io.brasarel.sdk.domain.usecases.chat

import io.brasarel.sdk.Resource
import io.brasarel.sdk.domain.entity.Chat
import io.brasarel.sdk.domain.entity.Member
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

/** The members of a chat as they change; they are fetched once from the server first. */
interface GetChatMemberFlow {
    operator fun invoke(chatId: Long): Flow<List<Member>>
}

/** Joins the chat and opens it; gives the chat id. */
interface JoinToChat {
    suspend operator fun invoke(chatId: Long): Result<Long>
}

/** The chats the user follows, refreshed from the server once, then as they change. */
interface GetFollowedChatsListFlow {
    operator fun invoke(params: Unit): Flow<Resource<List<Chat>>>
}

/** The user's chats of another channel, from the server. */
interface GetFollowedChatsListFromRemote {
    operator fun invoke(channelId: Long): Flow<Resource<List<Chat>>>
}
