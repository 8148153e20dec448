package io.brasarel.app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.brasarel.app.LocaleUtil
import io.brasarel.app.analytic.Analytics
import io.brasarel.app.analytic.events.SendReactionEvent
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.repo.ContentRepository
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Base of the view models that show posts: the content repository and the actions every card and
 * detail screen offers (react, translate, like a comment).
 */
abstract class BaseContentViewModel : ViewModel(), KoinComponent {

    @get:JvmName("contentRepo")
    val repo: ContentRepository by inject()

    fun getRepo(): ContentRepository = repo

    fun postReaction(storyId: Long, postId: Long, reaction: ReactionsTable.Reaction) = viewModelScope.launch {
        repo.postReaction(storyId, postId, reaction)
        Analytics.trackEvent(SendReactionEvent())
    }

    fun react(post: PostTable, reactions: ReactionsTable.Reactions, reaction: ReactionsTable.Reaction) =
        postReaction(post.story.id, post.id, reaction)

    /**
     * Shows the post in the app's language, or hides the translation again when it is shown.
     */
    fun translate(post: PostTable) = viewModelScope.launch {
        repo.translate(post, LocaleUtil.language)
    }

    fun likeComment(storyId: Long, postId: Long, commentId: Long) = viewModelScope.launch {
        repo.postCommentReaction(storyId, postId, commentId)
    }
}
