/*
 * Backs a detail screen for one rich-text post, identified by story, chat and post ids. Creating
 * it marks the post read, and the content is loaded once through the rich-text use case and
 * shared. The post is read once from the repository and gates reactions, which pair each observed
 * reactions row with the post's showReactions flag. Comments come separately from the story's
 * observed post list.
 */
package io.brasarel.app.v2.presentation.ui.previews.rich_text

import androidx.lifecycle.viewModelScope
import io.brasarel.app.ui.BaseContentViewModel
import io.brasarel.sdk.DataResponse
import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.usecases.post.GetRichTextUseCaseImpl
import io.brasarel.sdk.domain.entity.RichText
import io.brasarel.sdk.domain.usecases.posts.GetRichTextUseCase
import io.brasarel.sdk.domain.usecases.posts.SetPostReadUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class RichTextDetailViewModel(
    val storyId: Long,
    val chatId: Long,
    val postId: Long,
) : BaseContentViewModel() {
    private val setPosRead: SetPostReadUseCase by inject()
    private val _getContent: GetRichTextUseCase by inject()
    init {
        // Runs once per instance, and nothing here waits for it to finish.
        viewModelScope.launch { setPosRead.invoke(postId) }
    }

    /**
     * Lazily starts loading on the first subscriber and keeps it running until viewModelScope
     * ends, so collectors share one load; the latest value is replayed to each late subscriber.
     */
    val content: SharedFlow<DataResponse<RichText, GetRichTextUseCaseImpl.Errors>> = _getContent(
        storyId,
        postId
    ).shareIn(viewModelScope, SharingStarted.Lazily, replay = 1)

    val post: Flow<PostTable> = flow<PostTable?> {
        // Without a story there is no post to load; the null is dropped by filterNotNull.
        if (storyId == -1L) {
            emit(null)
            return@flow
        }
        // This is a single read, so later edits to the post are not re-emitted, and a missing post
        // means this flow never emits.
        val entity: PostEntity? = getRepo().getPost(storyId, postId)
        emit(entity?.post)
    }.filterNotNull()

    /**
     * combine emits only after both sources have emitted, so when post never emits, reactions stay
     * silent too.
     */
    val reactions: Flow<Pair<ReactionsTable, Boolean>> = combine(
        getRepo().observeReactions(postId).filterNotNull(), post,
    ) { reactions, post: PostTable ->
        reactions to post.options.showReactions
    }

    /**
     * Re-emits on each list change, and a list without postId emits nothing; showComments true
     * with 3 comments yields (true, 3).
     */
    val comments: Flow<Pair<Boolean, Int>> = getRepo().observePosts(storyId).mapNotNull { posts ->
        posts.firstOrNull { it.post.id == postId }?.post
    }.map {
        it.options.showComments to it.commentsCount
    }
}
