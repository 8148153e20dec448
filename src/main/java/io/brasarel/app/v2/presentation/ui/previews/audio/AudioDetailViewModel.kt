/*
 * Backs the audio detail screen for a single post. On creation it marks the post read, then
 * exposes cold flows for the post's reactions, its comment settings, its translation, and the post
 * paired with its translation. The post is loaded from either a story or a chat attachment, chosen
 * by which id is not -1L. The reactions, translation and postWithTranslation flows are built from
 * that post flow, while comments observes the story's post list directly. Because post is a cold
 * flow, every collection of a flow built on it runs its own repository lookup, and
 * postWithTranslation collects it twice.
 */
package io.brasarel.app.v2.presentation.ui.previews.audio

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

class AudioDetailViewModel(
  private val storyId: Long,
  private val chatId: Long,
  private val postId: Long
) : BaseContentViewModel() {

  /**
   * Resolved lazily through Koin on first use, which happens in the coroutine launched in init.
   */
  private val setPosRead by inject<SetPostReadUseCase>()

  private val post: Flow<PostTable?>

  val reactions: Flow<Pair<ReactionsTable, Boolean>>
  val comments: Flow<Pair<Boolean, Int>>
  val translation: Flow<TranslationEntity?>
  val postWithTranslation: Flow<Pair<PostTable, TranslationEntity?>>

  init {
    // The launch runs in viewModelScope, so marking the post read happens asynchronously and is
    // cancelled if the view model is cleared first.
    viewModelScope.launch {
      setPosRead(postId)
    }

    // Loads the post from the story, or the attachment from the chat when no story is given.
    post = flow {
      // For example, storyId 5 loads through getPost(5, postId) whatever chatId is. With storyId
      // -1 and chatId 9 the chat attachment is used. When both are -1, null is emitted and the
      // filterNotNull consumers emit nothing.
      if (storyId == -1L) {
        if (chatId != -1L) {
          emit(repo.getAttachment(chatId, postId)?.post)
        } else {
          emit(null)
        }
      } else {
        emit(repo.getPost(storyId, postId)?.post)
      }
    }

    // combine emits nothing until both sources have produced a value. After that it pairs the
    // latest reactions with the post's showReactions option.
    reactions = combine(
      repo.observeReactions(postId).filterNotNull(),
      post.filterNotNull()
    ) { reactions, post ->
      reactions to post.options.showReactions
    }

    // Emissions where the list lacks this post are dropped, so nothing arrives until the post
    // appears in the story's list.
    comments = repo.observePosts(storyId)
      .mapNotNull { posts -> posts.find { it.post.id == postId }?.post }
      .map { it.options.showComments to it.commentsCount }

    // flatMapLatest cancels the previous translation observation whenever post emits a new value.
    translation = post
      .filterNotNull()
      .flatMapLatest { repo.observeTranslation(it.id) }

    // The translation may be null, so a pair is still emitted for a post that has no translation.
    postWithTranslation = combine(
      post.filterNotNull(),
      translation
    ) { post, translation ->
      post to translation
    }
  }
}
