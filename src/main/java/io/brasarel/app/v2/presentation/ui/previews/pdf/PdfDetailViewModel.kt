/*
 * Supplies the PDF detail screen with flows about one post: its reactions, its comment settings
 * and count, and its translation. Creating the view model marks the post as read in
 * viewModelScope. The private post flow loads the post, and reactions, translation and
 * postWithTranslation build on it while skipping null. comments instead observes the story's post
 * list by storyId.
 */
package io.brasarel.app.v2.presentation.ui.previews.pdf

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

public class PdfDetailViewModel(
  private val storyId: Long,
  private val chatId: Long,
  internal val postId: Long,
) : BaseContentViewModel() {

  private val setPosRead: SetPostReadUseCase by inject()

  init {
    viewModelScope.launch {
      setPosRead(postId)
    }
  }

  // Loads the post from its story, or the attachment from its chat; emits null when neither is set.
  private val post: Flow<PostTable?> = flow {
    // -1 means unset, and a story id takes priority over a chat id: storyId 5 with chatId 9 loads
    // from story 5.
    if (storyId == -1L) {
      if (chatId != -1L) {
        val attachment = getRepo().getAttachment(chatId, postId)
        emit(attachment?.post)
      } else {
        emit(null)
      }
    } else {
      emit(getRepo().getPost(storyId, postId)?.post)
    }
  }

  /**
   * Emits only once both a reactions row and the post exist, and pairs them with the post's
   * showReactions option.
   */
  public val reactions: Flow<Pair<ReactionsTable, Boolean>> =
    combine(
      getRepo().observeReactions(postId).filterNotNull(),
      post.filterNotNull()
    ) { reactionsTable, postTable ->
      reactionsTable to postTable.options.showReactions
    }

  // Whether comments are shown and how many there are, taken from the story's post list.
  public val comments: Flow<Pair<Boolean, Int>> =
    getRepo().observePosts(storyId)
      .mapNotNull { posts -> posts.find { it.post.id == postId }?.post }
      .map { it.options.showComments to it.commentsCount }

  /**
   * post is a cold flow, so every collector of this flow, and of the others built on post, runs
   * the repository load again.
   */
  public val translation: Flow<TranslationEntity?> =
    post.filterNotNull().flatMapLatest { postTable ->
      getRepo().observeTranslation(postTable.id)
    }

  /**
   * Waits for a non-null post and for translation's first emission; a post with no translation
   * comes through as null.
   */
  public val postWithTranslation: Flow<Pair<PostTable, TranslationEntity?>> =
    combine(
      flow = post.filterNotNull(),
      flow2 = translation,
      transform = { postTable, translationEntity -> postTable to translationEntity }
    )

}
