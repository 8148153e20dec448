package io.brasarel.app.ui.story

import androidx.lifecycle.viewModelScope
import io.brasarel.app.ui.BaseContentViewModel
import io.brasarel.app.ui.sharing.PublishMode
import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.domain.entity.canEditStory
import io.brasarel.sdk.model.sharing.Destination
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The posts of one story of a channel, with the paging of its older posts and whether the user
 * may add posts to it.
 */
class StoryViewModel(private val channelId: Long, private val storyId: Long) : BaseContentViewModel() {

    val news: Flow<List<PostEntity>> = repo.observePosts(storyId)

    val canEdit: Flow<Boolean> = repo.observeChannels().map { channels ->
        channels.find { it.id == channelId }?.canEditStory(storyId) == true
    }

    /** New posts go to this story, which the user may not change. */
    suspend fun getPublishMode(): PublishMode.SingleChannel {
        val title = repo.getStory(storyId)?.title.orEmpty()
        return PublishMode.SingleChannel(
            channelId,
            withDestination = false,
            destination = Destination(storyId, Destination.Type.Story, title, forbidChange = true)
        )
    }

    fun loadMore(): Job = viewModelScope.launch {
        runCatching { repo.loadMoreStoryItems(channelId, storyId) }
    }
}
