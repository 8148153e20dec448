/*
 * Backs a video post screen. It marks the post read when created and exposes flows for the post's
 * reactions, comment settings and translation. The post is loaded once, from the story if storyId
 * is set, else from the chat attachment, else as null. The flows built on it drop null, so with
 * neither id they never emit.
 */
package io.brasarel.app.v2.presentation.ui.previews.video

import androidx.lifecycle.viewModelScope
import io.brasarel.app.ui.BaseContentViewModel
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity
import io.brasarel.sdk.domain.usecases.posts.SetPostReadUseCase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import org.koin.core.component.inject

@OptIn(ExperimentalCoroutinesApi::class)
class VideoDetailViewModel(
  private val storyId: Long,
  private val chatId: Long,
  private val postId: Long,
) : BaseContentViewModel() {

  private val setPosRead : SetPostReadUseCase by inject()

  init {
    // Runs in viewModelScope from construction, so it is cancelled if the view model is cleared
    // first.
    viewModelScope.launch {
      setPosRead(postId)
    }
  }

  // Loaded from the story when one is given, otherwise from the chat attachment.
  private val post : Flow<PostTable?> = flow {
    emit(
      when {
        storyId != -1L -> repo.getPost(storyId, postId)?.post
        chatId != -1L -> repo.getAttachment(chatId, postId)?.post
        else -> null
      }
    )
  }

  /**
   * Emits only once both a reactions row and the post exist, then again on each reactions change.
   * The Boolean is the post's showReactions option.
   */
  val reactions : Flow<Pair<ReactionsTable, Boolean>> =
    combine(
      repo.observeReactions(postId).filterNotNull(),
      post.filterNotNull()
    ) { reactions, post ->
      reactions to post.options.showReactions
    }

  val comments : Flow<Pair<Boolean, Int>> =
    repo.observePosts(storyId)
      .mapNotNull {
        it.firstOrNull { p ->
          p.post.id == this@VideoDetailViewModel.postId
        }?.post
      }
      .map {
        it.options.showComments to it.commentsCount
      }

  /**
   * Observes the translation keyed by the loaded post's id.
   */
  val translation : Flow<TranslationEntity?> = post.filterNotNull().flatMapLatest {
    repo.observeTranslation(it.id)
  }

  /**
   * Pairs the post with its latest translation, which may be null.
   */
  val postWithTranslation : Flow<Pair<PostTable, TranslationEntity?>> = combine(
    post.filterNotNull(),
    translation
  ) { post, translation -> post to translation }
}
