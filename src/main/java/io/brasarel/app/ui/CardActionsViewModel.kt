package io.brasarel.app.ui

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.brasarel.app.LocaleUtil
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.repo.ContentRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

/**
 * The card actions of every screen that shows posts: comment likes, translation and reactions. A
 * failed request is logged; the cards follow the repository's stored state.
 */
abstract class CardActionsViewModel : ViewModel(), KoinComponent {

    abstract fun getRepo(): ContentRepository

    /** Likes a comment, or takes the like back: the server toggles it. */
    fun likeComment(storyId: Long, postId: Long, commentId: Long): Job = action {
        getRepo().postCommentReaction(storyId, postId, commentId)
    }

    /** Shows the post in the app's language, or hides a translation that is shown. */
    fun translate(post: PostTable): Job = action {
        getRepo().translate(post, LocaleUtil.language)
    }

    /** Sets the user's reaction on a post; the same reaction again takes it back. */
    fun react(post: PostTable, reactions: ReactionsTable.Reactions, reaction: ReactionsTable.Reaction): Job = action {
        getRepo().postReaction(post.story.id, post.id, reaction)
    }

    private fun action(block: suspend () -> Unit): Job = viewModelScope.launch {
        runCatching { block() }.onFailure { Log.e("CardActionsViewModel", "card action failed", it) }
    }
}
