/*
 * Backs an article preview: construction marks the post read, and cold flows load the post from a
 * story or a chat attachment, pair its reactions with the show-reactions option, and pair the
 * comments option with the comment count. Collecting post stores the article URL in trackingID,
 * which stays null until then.
 */
package io.brasarel.app.v2.presentation.ui.previews.article

import android.util.Log
import androidx.lifecycle.viewModelScope
import io.brasarel.app.ui.BaseContentViewModel
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.domain.usecases.posts.SetPostReadUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class ArticleDetailViewModel(private val storyId: Long, private val chatId: Long, val postId: Long) : BaseContentViewModel() {

    private val setPosRead by inject<SetPostReadUseCase>()

    init {
        viewModelScope.launch {
            setPosRead(postId)
        }
    }

    val post: Flow<PostTable?> = flow<PostTable?> {
        emit(
            when {
                storyId == -1L -> when {
                    // With no story, the post comes from a chat attachment; with neither id set,
                    // null is emitted and the block returns, so no second emit happens.
                    chatId == -1L -> return@flow emit(null)
                    else -> repo.getAttachment(chatId, postId)
                }
                else -> repo.getPost(storyId, postId)
            }?.post
        )
    }.onEach {
        // Content that is not an article sets trackingID back to null.
        trackingID = (it?.content as? PostTableContent.Article)?.url
    }

    var trackingID: String? = null

    val reactions = combine(repo.observeReactions(postId).filterNotNull(), post.filterNotNull()) { r, p ->
        Log.d("ArticleDetailViewModel", "reactions: $r")
        (r to p.options.showReactions)
    }

    /**
     * Emits nothing until the story's posts include postId.
     */
    val comments = repo.observePosts(storyId)
        .mapNotNull { it.find { entity -> entity.post.id == postId }?.post }
        .map { it.options.showComments to it.commentsCount }
}
