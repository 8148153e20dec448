package io.brasarel.app.v2.presentation.ui.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import io.brasarel.app.v2.presentation.ui.main.notes.NotesViewModel
import io.brasarel.app.v2.presentation.ui.main.tabs.getEnabled
import io.brasarel.app.v2.presentation.ui.main.tabs.getItemId
import io.brasarel.in_app_review.domain.InAppReviewRepository
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.repo.ContentRepository
import io.brasarel.sdk.domain.entity.Channel
import io.brasarel.sdk.domain.usecases.chat.GetFollowedChatsListFlow
import io.brasarel.sdk.messaging.actions.fetchMessages
import io.brasarel.tooltip.ui.Tooltip
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The main screen's state, shared by the main screen and its tabs: the user's channels and the
 * active one, the tabs it offers, the refresh, the unread badges, the toolbar and the popup queue.
 */
class MainViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    sealed class RefreshState {
        object Idle : RefreshState()
        object Loading : RefreshState()
        object Success : RefreshState()
        class Failure(val reason: Throwable) : RefreshState()
    }

    private val getUserChannelsFlow by lazy(GetUserChannelsFlowProvider(this, null, null))
    private val isUserDemoLiveData by lazy(IsUserDemoLiveDataProvider(this, null, null))
    private val getInAppMessage by lazy(GetInAppMessageUseCaseProvider(this, null, null))
    private val prefs by lazy(PrefsManagerProvider(this, null, null))
    val notesLocal by lazy(NotesLocalProvider(this, null, null))
    private val repo: ContentRepository by inject()
    private val inAppReview: InAppReviewRepository by inject()

    /** The user's channels; empty lists are skipped. */
    val channels: Flow<List<Channel>> = ChannelListFilter(getUserChannelsFlow())

    /** The active channel, and whether the user has more than one channel to switch to. */
    val channel: Flow<Pair<Channel, Boolean>> = MainViewModelMapNotNullFlow(ChannelListFilter2(getUserChannelsFlow()))

    /** The active channel's id, once per change. */
    private val channelId: Flow<Long> = flow { channel.collect(ChannelIdCollector(this)) }.distinctUntilChanged()

    /** The active channel's tabs that this build and the user's state allow, in position order. */
    val tabs: Flow<List<Channel.Tab>> = channel.map { (channel) ->
        channel.tabs.filter { it.getEnabled() }.sortedWith(TabPositionComparator())
    }

    /** Changes whenever the user's registration changes (demo or registered). */
    val userState: LiveData<Boolean> = isUserDemoLiveData()

    /** Shown while the lists scroll up, hidden while they scroll down. */
    val displayToolbar = MutableStateFlow(true)

    fun setDisplayToolbar(display: Boolean) {
        displayToolbar.value = display
    }

    private val _refreshState = MutableLiveData<RefreshState>(RefreshState.Idle)
    val refreshState: LiveData<RefreshState> = _refreshState

    private val followedChats: GetFollowedChatsListFlow by inject()

    /** The unread messages of the user's chats, once the chats are known. */
    val unreadChats: LiveData<Int> = flow {
        emitAll(followedChats(Unit).mapNotNull { chats -> chats.data?.sumOf { it.unreadCount } })
    }.asLiveData()

    /** The unread notes of the active channel. */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    val unreadNotes: Flow<Int> = channel.transformLatest { (channel) ->
        UnreadNotesLambda(this@MainViewModel)(this, channel)
    }

    /** The notes list of the Me tab, following the active channel. */
    val notesVM = NotesViewModel(viewModelScope.coroutineContext)

    private val _popupState = MutableStateFlow<MainFragmentState.Popup?>(null)
    val popupState: Flow<MainFragmentState.Popup?> = _popupState
    val state: Flow<MainFragmentState?> = _popupState.map { MainFragmentState(it) }

    init {
        // Each start of the main screen is a session of use, which the review popup counts.
        viewModelScope.launch { inAppReview.countSession() }
        channelId.onEach { notesVM.setChannelId(it) }.launchIn(viewModelScope)
        // A registered user's realtime chat connects as the main screen opens, and the followed chats'
        // recent history is stored, so the chats badge counts what came while the app was closed.
        if (Brasarel.isUserRegistered()) viewModelScope.launch {
            runCatching {
                val messaging = Brasarel.messaging.apply { connect() }
                fetchMessages(messaging, fetchDown = false, roomIds = messaging.chatRepo.observeChats().first().map { it.id }) { }
            }
        }
        // The main screen opens on the active channel's content, loaded afresh.
        refresh()
    }

    /** Makes the channel the active one and loads its content. */
    fun setChannel(channelId: Long) {
        Brasarel.activeChannel = channelId
        refresh()
    }

    /** Loads the channels and the active channel's content from the server again. */
    fun refresh() {
        _refreshState.value = RefreshState.Loading
        viewModelScope.launch {
            _refreshState.value = runCatching { repo.refresh(Brasarel.activeChannel) }
                .fold({ RefreshState.Success }, { RefreshState.Failure(it) })
        }
    }

    /**
     * Picks the popup to show on this start, first due first: a pending in-app message, the
     * sign-in offer for a demo user (once), the store review, then the tab tour.
     */
    fun checkPopups() {
        // A rebuilt view does not show the last start's popup again.
        _popupState.value = null
        viewModelScope.launch {
            _popupState.value = runCatching {
                getInAppMessage()?.let { MainFragmentState.Popup.InAppMessagePopup(it) }
                    ?: MainFragmentState.Popup.SignInDialog.takeIf { Brasarel.isUserDemo() && !prefs.isLoginPopupShown }
                    ?: MainFragmentState.Popup.InAppReviewPopup.takeIf { inAppReview.isPopupDue() }
                    ?: MainFragmentState.Popup.Tooltip.Tabs.takeIf { tabTooltipsDue() }
            }.getOrNull()
        }
    }

    /** The tab tour points at the feed, stories, pinned and me tabs: due while all four show and one of its tooltips is unseen. */
    private suspend fun tabTooltipsDue() =
        tabs.first().map { it.getItemId() }.containsAll(listOf(Tabs.Feed.id, Tabs.Stories.id, Tabs.Pinned.id, Tabs.Me.id)) &&
            listOf(Tooltip.Feed, Tooltip.Stories, Tooltip.Pinned, Tooltip.Profile).any { it.canShow() }
}
