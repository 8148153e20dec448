/*
 * Backs the image detail screen for a single post. It marks the post as read as soon as it is
 * created. It then exposes flows for reactions, comments and translation, built on a repository
 * inherited from the base class. The post is looked up in its story when storyId is set, otherwise
 * as a chat attachment when chatId is set.
 */
package io.brasarel.app.v2.presentation.ui.previews.image

import androidx.lifecycle.viewModelScope
import io.brasarel.app.ui.BaseContentViewModel
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity
import io.brasarel.sdk.domain.usecases.posts.SetPostReadUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class ImageDetailViewModel(
    private val storyId : Long,
    private val chatId: Long,
    private val postId: Long
): BaseContentViewModel() {

    private val setPosRead : SetPostReadUseCase by inject()

    init {
        // The call runs once per view model instance, in viewModelScope, so it is cancelled if the
        // view model is cleared first.
        viewModelScope.launch { setPosRead(postId) }
    }

    // Loads the post from its story, or as a chat attachment when no story is given.
    private val post: Flow<PostTable?> = flow {
        // This is a cold flow, so every collector runs the lookup again. It emits null when both
        // ids are -1.
        emit(
            when {
                storyId != -1L -> repo.getPost(storyId, postId)
                chatId != -1L -> repo.getAttachment(chatId, postId)
                else -> null
            }?.post
        )
    }

    /**
     * The combined flow emits nothing until the post has loaded non-null and a reactions row
     * exists. After that, each reactions update is paired with the post's showReactions option.
     */
    val reactions : Flow<Pair<ReactionsTable, Boolean>> = repo.observeReactions(postId).filterNotNull()
        .combine(post.filterNotNull()) { reactionsTable, postTable ->
            reactionsTable to postTable.options.showReactions
        }

    /**
     * The post is found by matching postId within storyId's posts. While it is absent from the
     * list, nothing is emitted.
     */
    val comments : Flow<Pair<Boolean, Int>> = repo
        .observePosts(storyId)
        .mapNotNull { posts -> posts.find { it.post.id == postId }?.post }
        .map {
            it.options.showComments to it.commentsCount
        }

    val translation: Flow<TranslationEntity?> = post
        .filterNotNull()
        .flatMapLatest {
            // flatMapLatest drops the previous translation stream whenever the post flow emits a
            // new post.
            repo.observeTranslation(it.id)
        }

    /**
     * Collecting this flow collects the post flow twice, directly and through translation, so the
     * lookup runs twice for each collector.
     */
    val postWithTranslation : Flow<Pair<PostTable, TranslationEntity?>> = post.filterNotNull()
        .combine(translation) { postTable, translationEntity ->
            postTable to translationEntity
        }
}
