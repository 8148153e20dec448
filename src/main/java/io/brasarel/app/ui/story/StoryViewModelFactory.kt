/*
 * Builds a StoryViewModel bound to the channel and story ids given to the factory, cast to the
 * requested type.
 */
package io.brasarel.app.ui.story

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class StoryViewModelFactory(private val channelId: Long, private val storyId: Long) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = StoryViewModel(channelId, storyId) as T
}
