package io.brasarel.app.ui.chat

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.map
import io.brasarel.messaging.ui.models.Item
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.db.views.FullMessageView
import io.brasarel.sdk.domain.entity.Chat
import io.brasarel.sdk.domain.entity.Member
import io.brasarel.sdk.domain.usecases.chat.GetChatFlowById
import io.brasarel.sdk.domain.usecases.chat.GetChatMemberFlow
import io.brasarel.sdk.messaging.MessagesMediator
import io.brasarel.sdk.messaging.internal.attachment.PostAttachmentBody
import io.brasarel.sdk.models.MessageReaction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * One conversation: its history paged from the chat tables (older pages come through
 * MessagesMediator), and what the user does in it, sent through Brasarel.messaging.
 */
class ChatViewModel(val chatId: Long, private val context: Context) : ViewModel(), KoinComponent {
    private val db by inject<AppDatabase>()
    private val getChat by inject<GetChatFlowById>()
    private val getMembers by inject<GetChatMemberFlow>()
    private var lastRead = 0L

    val chat: Flow<Chat?> = getChat(chatId)

    val members: StateFlow<List<Member>> = getMembers(chatId).catch { emit(emptyList()) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private var source: PagingSource<Int, FullMessageView>? = null

    @OptIn(ExperimentalPagingApi::class)
    val messages: Flow<PagingData<Item>> = Pager(PagingConfig(pageSize = 20), remoteMediator = MessagesMediator(chatId)) {
        db.messagingDao().getMessages(chatId).also { source = it }
    }.flow.map { page -> page.map { MessageMapper.map(context, it.toMessage()) } }.cachedIn(viewModelScope)

    init {
        // Room's page drops a change that lands while it loads, so every change of the messages loads them again.
        db.invalidationTracker.createFlow("messages_view").onEach { source?.invalidate() }.launchIn(viewModelScope)
    }

    /** The names of the other members typing in this chat now. */
    val typing: Flow<List<String>> = flow {
        val me = Brasarel.getMe()?.id
        while (true) {
            emit(Brasarel.messaging.typing.list(chatId) - setOfNotNull(me))
            delay(1000)
        }
    }.combine(members) { ids, members -> members.filter { it.id in ids }.map { it.name } }.distinctUntilChanged()

    /** Sends the text without its outer blanks; an empty text is not sent. Gives whether it goes out; a failure goes to onFail. */
    fun send(text: String, onFail: (Throwable) -> Unit): Boolean {
        val message = text.trim()
        if (message.isEmpty()) return false
        viewModelScope.launch { runCatching { Brasarel.messaging.sendMessage(chatId, message) }.onFailure(onFail) }
        return true
    }

    /** Uploads the picked file into the chat with the text, without its outer blanks; a failure goes to onFail. */
    fun attach(file: Uri, text: String, onFail: (Throwable) -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        runCatching { Brasarel.messaging.postAttachment(chatId, PostAttachmentBody(file, text.trim().ifEmpty { null }), onFail) }.onFailure(onFail)
    }

    fun react(messageId: Long, reaction: MessageReaction) = viewModelScope.launch {
        runCatching { Brasarel.messaging.postReaction(chatId, messageId, reaction) }
    }

    /** Tells the other members the user read up to this message; an older one changes nothing. */
    fun markRead(messageId: Long) {
        if (messageId <= lastRead) return
        lastRead = messageId
        viewModelScope.launch { runCatching { Brasarel.messaging.markRead(chatId, messageId) } }
    }

    fun setTyping(isTyping: Boolean) = viewModelScope.launch {
        runCatching { Brasarel.messaging.setTyping(chatId, isTyping) }
    }

    /**
     * The members to offer for an @-mention being typed before the cursor, with the range of the
     * text that picking one replaces; none when no mention is being typed.
     */
    fun mentions(text: CharSequence, cursor: Int): List<Pair<Member, IntRange>> {
        val typed = Regex("(^|\\s)@(\\w*)$").find(text.subSequence(0, cursor.coerceIn(0, text.length))) ?: return emptyList()
        val prefix = typed.groupValues[2]
        val range = typed.range.last - prefix.length until cursor
        return members.value.filter { it.name.startsWith(prefix, ignoreCase = true) }.map { it to range }
    }
}
