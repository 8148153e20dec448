package io.brasarel.app.ui.chat_details

import androidx.lifecycle.ViewModel
import io.brasarel.sdk.domain.entity.Chat
import io.brasarel.sdk.domain.entity.Member
import io.brasarel.sdk.domain.usecases.chat.GetChatFlowById
import io.brasarel.sdk.domain.usecases.chat.GetChatMemberFlow
import io.brasarel.sdk.domain.usecases.chat.JoinToChat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ChatDetailsViewModel(val chatId: Long) : ViewModel(), KoinComponent {
    private val _getChat by inject<GetChatFlowById>()
    private val _getMembers by inject<GetChatMemberFlow>()

    /**
     * Built once per ViewModel, since chatId is fixed at construction.
     */
    val chat: Flow<Chat?> = _getChat(chatId)

    // Members are only loaded for chats the user follows; deleted members are hidden.
    @OptIn(ExperimentalCoroutinesApi::class)
    val members: Flow<List<Member>> = chat.flatMapLatest {
        // A null chat counts as not followed and yields an empty list. Each chat emission replaces
        // the members flow of the one before, so joining or leaving shows at once.
        if (it != null && it.access != Chat.Access.None) _getMembers(chatId).map { list -> list.filter { member -> !member.deleted } }
        else flowOf(listOf())
    }

    val joinToChat by inject<JoinToChat>()
}
