/*
 * Exposes the active channel as a replayed shared flow and, for each new channel, switches to a
 * fresh paged feed backed by the repository and a remote mediator. Each page is filtered to
 * sections that have content, and story separators are inserted between sections whose stories
 * differ. The load-state flow combines repository feed state with that paged feed, so it emits
 * only while the feed is also collected. loadMore starts a separate repository load.
 */
package io.brasarel.app.ui.main.feed

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.insertSeparators
import io.brasarel.app.BuildConfig
import io.brasarel.app.ui.BaseContentViewModel
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.db.dto.FeedSectionDto
import io.brasarel.sdk.data.db.tables.FeedItemSectionEntity
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.repo.ContentRepository
import io.brasarel.sdk.domain.entity.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * ExperimentalPagingApi covers the remoteMediator argument, and ExperimentalCoroutinesApi covers
 * flatMapLatest.
 */
@OptIn(androidx.paging.ExperimentalPagingApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)
class FeedViewModel : BaseContentViewModel() {
    companion object {
        const val TAG = "FeedViewModel"
    }

    // Current channel
    val channel: SharedFlow<Channel> = repo.observeActiveChannel()
        .filterNotNull()
        .distinctUntilChanged()
        .shareIn(viewModelScope, SharingStarted.Eagerly, replay = 1)

    // Observe the feed
    val news: Flow<PagingData<Any>> = channel.flatMapLatest { channel ->
        Pager(
            config =
            PagingConfig(pageSize = 200,
                prefetchDistance = 15,
                enablePlaceholders = false,
                initialLoadSize = 15),
            pagingSourceFactory = { repo.getFeed(channel.id) },
            remoteMediator = FeedRemoteMediator(channel.id)
        ).flow
    }.map { news -> news.filter { filterFeedSections(it) } }  // remove sections that ui can't display
        .map { news -> news.insertSeparators{ before, after -> calculateStorySeparators(before, after) } }
        .cachedIn(viewModelScope)

    // Observe the loading (async) state
    // Note: this requires collecting news so that state can be updated.
    val state: Flow<ContentRepository.LoadState> = combine(
        repo.feedState,
        news) { state, _ ->
        when {
            state is ContentRepository.LoadState.Error -> state
            state == ContentRepository.LoadState.Loading -> state
            else -> state
        }
    }

    /**
     * Returns the story to show as a header between two adjacent sections, or null for no header;
     * null neighbours mean a list edge.
     */
    internal fun calculateStorySeparators(before: FeedSectionDto?, after: FeedSectionDto?): PostTable.Story? {
        // If this build flag is off, no separators are inserted anywhere in the feed.
        if (!BuildConfig.POSTED_IN_HEADERS) return null
        if (before == null && after == null) return null
        return when {
            // Covers the top of the list, or a section with no post: the next post's story becomes
            // the header, and a null story there throws.
            before?.post == null && after != null && after.post != null ->
                after.post?.post?.story!!
            before?.post != null && after?.post != null -> {
                // For example, story ids 5 then 7 yield the header for story 7, while 5 then 5
                // yield none. Two null ids count as equal.
                if (before.post?.post?.story?.id != after.post?.post?.story?.id ) after.post?.post?.story
                else null
            }
            else -> null
        }
    }

    // Section types: 0 = single post, 1 = post list, 2 = chat list
    internal fun filterFeedSections(item: FeedSectionDto): Boolean = when(item.item.type) {
        // Sections of each type are kept only when their payload is present; for list types, an
        // empty list counts as missing. Unknown types are dropped.
        FeedItemSectionEntity.TYPE_POST -> if(item.post == null) false else true
        FeedItemSectionEntity.TYPE_STORY -> if (item.posts.isNullOrEmpty()) false else true
        FeedItemSectionEntity.TYPE_CHATS -> if (item.chats.isNullOrEmpty()) false else true
        else -> false
    }

    /**
     * Loads for Brasarel.activeChannel rather than the channel flow above. The returned Job lets the
     * caller cancel or await the load.
     */
    fun loadMore(): Job = viewModelScope.launch {
        // Runs in viewModelScope, so the load is cancelled when the view model is cleared.
        repo.loadFeed(Brasarel.activeChannel, false)
    }
}
