/*
 * Backs the text detail screen: it marks the post as read on creation and exposes flows of its
 * reactions, comment settings and translation. The cold post flow picks its source from storyId
 * and chatId, and each collection of reactions, translation or postWithTranslation re-runs that
 * lookup. Comments come from observing the story's posts instead.
 */
package io.brasarel.app.v2.presentation.ui.previews.text

import androidx.lifecycle.viewModelScope
import io.brasarel.app.ui.BaseContentViewModel
import io.brasarel.sdk.domain.usecases.posts.SetPostReadUseCase
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.inject

@Suppress("OPT_IN_USAGE")
class TextDetailViewModel(
    private val storyId: Long,
    private val chatId: Long,
    private val postId: Long
): BaseContentViewModel() {

    private val setPosRead: SetPostReadUseCase by inject()

    init {
        // Launched from init, so the post is marked read once per view model whether or not any
        // flow is collected.
        viewModelScope.launch { setPosRead(postId) }
    }

    // Loads the post from its story, or from the chat as an attachment when no story is given
    private val post = flow {
        // storyId wins; chatId is used only when storyId is -1, and with both at -1 the flow emits
        // null, which filterNotNull drops.
        val post = if (storyId == -1L) {
            if (chatId != -1L) {
                repo.getAttachment(chatId, postId)?.post
            } else {
                null
            }
        } else {
            repo.getPost(storyId, postId)?.post
        }
        emit(post)
    }

    val reactions = combine(
        repo.observeReactions(postId).filterNotNull(),
        post.filterNotNull()
    ) { reactions, post -> Pair(reactions, post.options.showReactions) }

    /**
     * Emits only when the observed list contains postId.
     */
    val comments = repo.observePosts(storyId)
        .map { src ->  src.find { it.post.id == postId }?.post }
        .filterNotNull()
        .map { Pair(it.options.showComments, it.commentsCount) }

    val translation = post.filterNotNull()
        .flatMapLatest { repo.observeTranslation(it.id) }

    val postWithTranslation = combine(
        post.filterNotNull(),
        translation
    ) { post, translation -> Pair(post, translation) }
}
