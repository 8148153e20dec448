/*
 * Implements the chat-list use cases on top of ChatRepository, ChatRemote and the members DAO. The
 * followed-chats flow shows the stored chats first, refreshes them once from the server, then
 * follows the table. The remote list is a one-shot fetch filtered by channel and is not stored.
 * The members flow fetches and stores members, then observes them, and joining is handed to
 * messaging.
 */
package io.brasarel.sdk.data.usecases.chat

import io.brasarel.sdk.Resource
import io.brasarel.sdk.chat.data.api.ChatRemote
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.repo.ChatRepository
import io.brasarel.sdk.data.types.ChatAccess
import io.brasarel.sdk.domain.entity.Chat
import io.brasarel.sdk.domain.entity.Member
import io.brasarel.sdk.domain.repo.MembersRepository
import io.brasarel.sdk.domain.usecases.chat.GetChatMemberFlow
import io.brasarel.sdk.domain.usecases.chat.GetFollowedChatsListFlow
import io.brasarel.sdk.domain.usecases.chat.GetFollowedChatsListFromRemote
import io.brasarel.sdk.domain.usecases.chat.JoinToChat
import io.brasarel.sdk.messaging.PubnubMessaging
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class GetFollowedChatsListFlowImpl(private val repo: ChatRepository) : GetFollowedChatsListFlow {
    /** A failed refresh still shows the stored chats, with the error. */
    override fun invoke(params: Unit): Flow<Resource<List<Chat>>> = flow {
        // This snapshot comes from the table before any network call, so cached chats show at
        // once.
        emit(Resource.loading(repo.observeChats().first()))
        // The refresh error is captured once, and every later emission carries it.
        val error = runCatching { repo.loadChats() }.exceptionOrNull()
        // Each later table change emits again with the same success or error state.
        emitAll(repo.observeChats().map { if (error == null) Resource.success(it) else Resource.error(error, it) })
    }
}

class GetFollowedChatsListFromRemoteImpl(
    private val repo: ChatRepository,
    private val remote: ChatRemote,
) : GetFollowedChatsListFromRemote {
    override fun invoke(channelId: Long): Flow<Resource<List<Chat>>> = flow {
        emit(Resource.loading())
        // .first is the chat list, and the realtime keys are dropped; chats whose channelId is
        // null never match.
        emit(runCatching { remote.loadChats(repo.me()).first.filter { it.channelId == channelId } }
            .fold({ Resource.success(it) }, { Resource.error(it) }))
    }
}

class GetChatMemberFlowImpl(
    private val db: AppDatabase,
    private val members: MembersRepository,
) : GetChatMemberFlow {
    /** A failed fetch leaves the stored members. */
    override fun invoke(chatId: Long): Flow<List<Member>> = flow {
        // A failed fetch or save is swallowed, so the flow below still follows whatever is stored.
        runCatching { members.saveMembers(listOf(chatId to members.loadMembers(-1L, chatId))) }
        // A stored member with a null deleted flag counts as not deleted, and a null access counts
        // as ChatAccess.None.
        emitAll(db.membersDao().observeMembers(chatId).map { list ->
            list.map { Member(it.id, it.name, it.email, it.avatar, it.deleted ?: false, it.access ?: ChatAccess.None) }
        })
    }
}

class JoinToChatImpl(private val messaging: PubnubMessaging) : JoinToChat {
    /**
     * The Result from messaging is passed through unchanged.
     */
    override suspend fun invoke(chatId: Long): Result<Long> = messaging.joinChat(chatId)
}
