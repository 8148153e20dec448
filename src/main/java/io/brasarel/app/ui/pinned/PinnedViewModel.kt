/*
 * Exposes the active channel's pinned posts and requests more of them on demand. Each non-null
 * channel emission records the channel id and pinned id, then switches post observation to that
 * pinned id. loadMore reads those recorded ids, so it does nothing while no pinned id is set.
 */
package io.brasarel.app.ui.pinned

import androidx.lifecycle.viewModelScope
import io.kit.base.LOG
import io.brasarel.app.ui.BaseContentViewModel
import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.data.db.tables.stories.StoryTable
import io.brasarel.sdk.data.repo.ContentRepository
import io.brasarel.sdk.domain.entity.Channel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class PinnedViewModel : BaseContentViewModel() {

    var state: MutableStateFlow<ContentRepository.LoadState> = repo.pinnedState
    val channel: Flow<Channel> = repo.observeActiveChannel().filterNotNull()
    var channelId: Long = -1
    var storyId: Long? = null

    /**
     * combine re-sends the latest posts whenever the load state changes, and shareIn replays the
     * last list to new collectors. A null pinned id becomes -1.
     */
    val news: SharedFlow<List<PostEntity>> = combine(
        channel.onEach {
            channelId = it.id
            storyId = it.pinned
        }.flatMapLatest { repo.observePosts(it.pinned ?: -1) },
        state
    ) { posts, _ -> posts }.shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    var story: StoryTable? = null

    /**
     * The story is fetched again on each channel emission, separately from the news flow.
     */
    init {
        channel.filterNotNull()
            .map { repo.getStory(it.pinned ?: -1) }
            .onEach { story = it }
            .launchIn(viewModelScope)
    }

    fun loadMore(): Job =
        viewModelScope.launch {
            try {
                val id = storyId ?: return@launch
                repo.loadMorePinnedItems(channelId, id)
            } catch (e: Exception) {
                LOG.e("FeedViewModel", "", e)
            }
        }
}
