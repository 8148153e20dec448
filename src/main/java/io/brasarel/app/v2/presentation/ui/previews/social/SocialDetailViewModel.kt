/*
 * Exposes one post for a detail screen as three flows: the post itself, its reactions paired with
 * the show-reactions option, and its show-comments option with comment count. Creating the view
 * model also calls the set-read use case for postId. The post flow is cold, so the reactions
 * combine repeats the repo lookup for each collector.
 */
package io.brasarel.app.v2.presentation.ui.previews.social

import androidx.lifecycle.viewModelScope
import io.brasarel.app.ui.BaseContentViewModel
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.domain.usecases.posts.SetPostReadUseCase
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class SocialDetailViewModel(
    private val storyId: Long,
    private val chatId: Long,
    private val postId: Long
) : BaseContentViewModel() {

    private val setPosRead: SetPostReadUseCase by inject()

    init {
        viewModelScope.launch {
            setPosRead(postId)
        }
    }

    // Without a story the post is looked up as a chat attachment; with neither, null is emitted.
    val post = flow {

        // -1 means the id is absent, so storyId -1 with chatId 5 reads the attachment from chat 5.
        val post = if (storyId == -1L) {
            if (chatId != -1L) {
                repo.getAttachment(chatId, postId)
            } else {
                emit(null)
                return@flow
            }

        } else {
            repo.getPost(storyId, postId)
        }

        emit(post?.post)
    }

    /**
     * Emits only after both sources give a non-null value, then on every new reactions value.
     */
    val reactions = combine(
        repo.observeReactions(postId).filterNotNull(),
        post.filterNotNull()
    ) { reactions: ReactionsTable, post: PostTable ->
        Pair(reactions, post.options.showReactions)
    }

    val comments = repo.observePosts(storyId)
        .mapNotNull { posts ->
            posts.find { it.post.id == postId }?.post
        }
        .map { post ->
            Pair(post.options.showComments, post.commentsCount)
        }
}
