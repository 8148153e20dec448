package io.brasarel.app.ui.main.stories2

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import io.brasarel.app.ui.BaseContentViewModel
import io.brasarel.sdk.data.db.tables.stories.StoryTable
import io.brasarel.sdk.data.repo.ContentRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * The stories of the active channel in their order, and the state of their loading. A channel
 * switch moves the list to the new channel's stories.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class Stories2ViewModel : BaseContentViewModel() {

    val stories: Flow<PagingData<StoryTable>> = repo.observeActiveChannel()
        .filterNotNull()
        .map { it.id }
        .distinctUntilChanged()
        .flatMapLatest { repo.observeStories(it) }
        .map { PagingData.from(it) }
        .cachedIn(viewModelScope)

    val state: Flow<ContentRepository.LoadState> = repo.storiesState
}
