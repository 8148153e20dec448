/*
 * Supplies the forward sheet with its channel list, a searchable list of chats for the selected
 * channel, and a call that forwards a card. The init block loads the channels and the active
 * channel id into _channels, then selects that channel in _channel. The chats flow changes its
 * source whenever _channel changes and filters again whenever query changes. Callers change the
 * selection through setChannel and the search text by writing query.
 */
package io.brasarel.app.v2.presentation.ui.forward

import androidx.lifecycle.viewModelScope
import io.brasarel.app.common.AppViewModel
import io.brasarel.sdk.Resource
import io.brasarel.sdk.Status
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.repo.ContentRepository
import io.brasarel.sdk.domain.entity.Channel
import io.brasarel.sdk.domain.entity.Chat
import io.brasarel.sdk.domain.usecases.chat.GetFollowedChatsListFlow
import io.brasarel.sdk.domain.usecases.chat.GetFollowedChatsListFromRemote
import io.brasarel.sdk.messaging.MessagingStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class ForwardSheetViewModel : AppViewModel() {

    private val repo: ContentRepository by inject()
    private val _followed: GetFollowedChatsListFlow by inject()
    private val _followedByChannelId: GetFollowedChatsListFromRemote by inject()

    private val _channels = MutableStateFlow<Resource<Pair<List<Channel>, Long>>>(Resource.loading())
    /**
     * The value -1 stands until the init block stores the active channel id.
     */
    private val _channel = MutableStateFlow(-1L)
    val query = MutableStateFlow("")

    val messagingStatus: StateFlow<MessagingStatus> = Brasarel.messaging.status

    val channels: StateFlow<Resource<Pair<List<Channel>, Long>>> = _channels.asStateFlow()

    val chats: Flow<Resource<List<Chat>>> = _channel
        .flatMapLatest { channelId ->
            if (channelId == repo.setActiveChannelId())
                _followed(Unit)
            else
                _followedByChannelId(channelId)
        }
        .combine(query) { chatResource, filter ->
            chatResource.data
                ?.filter { chat ->
                    filter.isBlank() ||
                            chat.name.startsWith(filter, true)
                }
                ?.let { filteredChats ->
                    if (chatResource.status == Status.SUCCESS)
                        Resource.success(filteredChats)
                    else
                        Resource.error(chatResource.error ?: Throwable(), filteredChats)
                }
                ?: chatResource
        }

    init {
        viewModelScope.launch {
            val channels = repo.getChannels()
            val activeChannel = repo.setActiveChannelId()
            _channels.value = Resource.success(channels to activeChannel)
            _channel.value = activeChannel
        }
    }

    fun setChannel(channelId: Long) {
        _channel.value = channelId
    }

    /**
     * Note the argument order: forwardCard takes chatId before cardId.
     */
    suspend fun forward(cardId: Long, chatId: Long, comment: String) {
        Brasarel.forwardService.forwardCard(chatId, cardId, comment)
    }
}
