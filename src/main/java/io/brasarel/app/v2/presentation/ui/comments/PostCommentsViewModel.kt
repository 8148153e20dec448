/*
 * Holds the comment list for one post and runs posting, replying, editing, liking and deleting
 * through injected use cases. After each successful call it patches a local sorted list rather
 * than reloading everything. Every change in the user's registration state triggers a full reload.
 * The first load that yields a list also applies the launch mode once to choose the starting Mode.
 * The current Mode decides what post() sends, the comments flow pairs each comment with the user's
 * permissions, and failures are published as UIError values.
 */
package io.brasarel.app.v2.presentation.ui.comments

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.brasarel.app.analytic.Analytics
import io.brasarel.app.analytic.events.PostCommentEvent
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.entity.Comment
import io.brasarel.sdk.data.usecases.comments.DeleteComment
import io.brasarel.sdk.data.usecases.comments.GetCommentDraft
import io.brasarel.sdk.data.usecases.comments.LikeComment
import io.brasarel.sdk.data.usecases.comments.LoadComments
import io.brasarel.sdk.data.usecases.comments.PostComment
import io.brasarel.sdk.data.usecases.comments.SaveCommentDraft
import io.brasarel.sdk.data.usecases.comments.UpdateComment
import io.brasarel.sdk.domain.entity.Role
import io.brasarel.sdk.domain.usecases.channel.GetUserChannelsFlow
import java.util.Date
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * launchMode supplies the storyId and postId used for loading, posting, editing and drafts, plus
 * the commentId that some launch modes use to preselect a comment.
 */
class PostCommentsViewModel(
    private val launchMode: PostCommentsLaunchMode,
) : ViewModel(), KoinComponent {
    private val loadComments by inject<LoadComments>()
    private val postComment by inject<PostComment>()
    private val updateComment by inject<UpdateComment>()
    private val deleteComment by inject<DeleteComment>()
    private val likeComment by inject<LikeComment>()
    private val getCommentDraft by inject<GetCommentDraft>()
    private val saveCommentDraft by inject<SaveCommentDraft>()

    internal val getChannels by inject<GetUserChannelsFlow>()

    sealed class Mode {
        object None : Mode()
        data class Reply(val comment: Comment) : Mode()
        data class Edit(val comment: Comment) : Mode()
        data class ShowComment(val comment: Comment) : Mode()
        object AddComment : Mode()
    }

    data class UIError(val message: String, val action: (() -> Unit)? = null)

    val userState = Brasarel.userState.asStateFlow().filterNotNull()
    private val _comments = MutableStateFlow<List<Comment>?>(null)
    private val _mode = MutableStateFlow<Mode>(Mode.None)
    /**
     * With replay = 1, a collector that subscribes after a failure still receives the most recent
     * error.
     */
    private val _errors = MutableSharedFlow<UIError>(replay = 1)

    /**
     * Set only once the comment list is non-null, so the launch-mode handling in init runs at most
     * once per ViewModel.
     */
    private var started: Boolean = false

    /**
     * Recomputed on each user state emission. The id falls back to -1 when there is no current
     * user. isAdmin is true only if the channel whose id equals activeChannel carries Role.Admin,
     * and it is false when no channels or no match are found. distinctUntilChanged suppresses
     * equal results so comments are not re-emitted needlessly.
     */
    private val _permissions = userState
        .map {
            val me = Brasarel.getMe()
            val myId = me?.id ?: -1L
            val activeChannel = Brasarel.activeChannel
            val myChannels = getChannels.invoke().firstOrNull()
            val isAdmin = myChannels?.firstOrNull { it.id == activeChannel }?.role == Role.Admin
            UserPermissions(myId, isAdmin)
        }
        .distinctUntilChanged()
    /**
     * combine emits only after both sources have emitted, and it yields null until the first
     * successful load fills _comments.
     */
    val comments = combine(_comments.asStateFlow(), _permissions) { commentsList, permissions ->
        commentsList?.map {
            permissions to it
        }
    }

    val mode = _mode.asStateFlow()
    val errors = _errors.asSharedFlow()

    fun getDraft(): String {
        // Returns an empty string when no draft is stored for this post.
        return getCommentDraft(launchMode.postId) ?: ""
    }

    fun getCommentsList(): List<Comment>? {
        return _comments.value
    }

    private fun add(stateFlow: MutableStateFlow<List<Comment>?>, comment: Comment) {
        // Appends and then re-sorts the whole list, so a new reply lands after its parent's
        // earlier replies rather than at the end of the list.
        stateFlow.value = (stateFlow.value ?: emptyList()).plus(comment).sortComments()
    }

    private fun update(
        stateFlow: MutableStateFlow<List<Comment>?>,
        comment: Comment,
        criteria: (Comment) -> Boolean
    ) {
        // Replaces every element matching criteria; when nothing matches, the list keeps its
        // content but is still re-sorted.
        stateFlow.value = (stateFlow.value ?: emptyList()).map {
            if (criteria(it)) comment else it
        }.sortComments()
    }

    init {
        userState
            .map { it.isRegistered }
            .distinctUntilChanged()
            .onEach {
                // Comments reload every time the registration state changes. The launch-mode
                // handling below runs only once, after the first successful load.
                loadComments()
                // _comments stays null until a load succeeds, so a failed first load leaves
                // started false and the next registration change retries the launch-mode handling.
                if (!started && _comments.value != null) {
                    started = true
                    Log.d("PostCommentsViewModel", "onStart() called")
                    val comments = _comments.value
                    when (launchMode) {
                        is PostCommentsLaunchMode.AddComment -> changeMode(Mode.AddComment)
                        is PostCommentsLaunchMode.AddReply -> {
                            // If the id is not found, the mode stays None.
                            comments?.firstOrNull { it.id == launchMode.commentId }?.let {
                                changeMode(Mode.Reply(it))
                            }
                        }

                        is PostCommentsLaunchMode.Comment -> {
                            comments?.firstOrNull { it.id == launchMode.commentId }?.let {
                                changeMode(Mode.ShowComment(it))
                            }
                        }

                        else -> {}
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    private suspend fun loadComments() {
        Log.d("PostCommentsViewModel", "loadComments() called")
        loadComments(launchMode.storyId, launchMode.postId)
            .onFailure {
                it.printStackTrace()
                _errors.tryEmit(UIError("Failed to load comments, reason: ${it.message}"))
            }
            .onSuccess {
                // Sorting here means add and update always start from an already grouped list.
                _comments.value = it.sortComments()
            }
    }

    fun changeMode(mode: Mode) {
        _mode.value = mode
    }

    fun post(comment: String) = viewModelScope.launch {
        val currentMode = mode.value
        when (currentMode) {
            is Mode.Reply -> {
                // Replying to a reply attaches to that reply's parent. For example, replying to
                // comment 7 whose parentId is 3 posts with parentId 3, so threads stay one level
                // deep.
                val parentId = currentMode.comment.parentId ?: currentMode.comment.id
                postComment(launchMode.storyId, launchMode.postId, parentId, comment)
                    .onSuccess {
                        add(_comments, it)
                        _mode.value = Mode.ShowComment(it)
                        Analytics.trackEvent(PostCommentEvent())
                    }
                    .onFailure {
                        _errors.tryEmit(UIError("Failed to reply to comment, reason: ${it.message}"))
                        Log.d("PostComments", "error", it)
                    }
            }

            is Mode.Edit -> {
                updateComment(
                    launchMode.storyId,
                    launchMode.postId,
                    currentMode.comment.id,
                    comment
                )
                    .map {
                        // The use case returns a Boolean; on false the old comment is kept
                        // unchanged but still goes through onSuccess, which leaves Edit mode.
                        // contentUpdatedAt is refreshed only when the text actually differs.
                        if (it) {
                            currentMode.comment.copy(
                                content = comment,
                                contentUpdatedAt = if (currentMode.comment.content == comment) currentMode.comment.contentUpdatedAt else Date()
                            )
                        } else {
                            currentMode.comment
                        }
                    }
                    .onSuccess {
                        update(_comments, it) { existing -> existing.id == currentMode.comment.id }
                        _mode.value = Mode.ShowComment(it)
                    }
                    .onFailure {
                        _errors.tryEmit(UIError("Failed to edit comment, reason: ${it.message}"))
                        Log.d("PostComments", "error", it)
                    }
            }

            else -> {
                // Reached in None, AddComment and ShowComment modes, where a new top-level comment
                // is posted with a null parent.
                postComment(launchMode.storyId, launchMode.postId, null, comment)
                    .onSuccess {
                        add(_comments, it)
                        _mode.value = Mode.ShowComment(it)
                        Analytics.trackEvent(PostCommentEvent())
                    }
                    .onFailure {
                        _errors.tryEmit(UIError("Failed to send comment, reason: ${it.message}"))
                        Log.d("PostComments", "error", it)
                    }
            }
        }
    }

    fun saveDraft(comment: String) {
        // Drafts are keyed by postId alone, so each post has a single draft whatever the current
        // mode.
        saveCommentDraft(launchMode.postId, comment)
    }

    fun like(comment: Comment) = viewModelScope.launch {
        // Failures are only printed here; unlike post and delete, no UIError is emitted.
        likeComment(comment.storyId, comment.itemId, comment.id)
            .onSuccess { (likes, liked) ->
                val newComment = comment.copy(
                    likes = likes.toInt(), liked = liked
                )
                // The like count returned by the use case is converted with toInt before the list
                // entry with the same id is replaced.
                update(_comments, newComment) { existing -> existing.id == newComment.id }
            }
            .onFailure { it.printStackTrace() }
    }

    fun delete(comment: Comment) = viewModelScope.launch {
        // Counts the direct replies present in the local list; it is 0 if comments never loaded.
        val childCount = (_comments.value?.count { it.parentId == comment.id } ?: 0)
        deleteComment(comment.storyId, comment.itemId, comment.id, childCount)
            .onSuccess {
                // Only the deleted comment is filtered out, but sortComments keeps replies only
                // under a remaining top-level parent, so replies to a deleted top-level comment
                // also drop out of the list.
                _comments.value = _comments.value?.filter { it.id != comment.id }?.sortComments()
            }
            .onFailure {
                Log.d(
                    "PostComments",
                    "error: ${_errors.tryEmit(UIError("Failed to delete comment, reason: ${it.message}"))}",
                    it
                )
            }
    }

    // Top-level comments ordered by creation time, each followed by its replies in creation order.
    private fun List<Comment>.sortComments(): List<Comment> {
        // Example: A(t=1), B(t=2), B1 replying to B (t=3) and A1 replying to A (t=4) become A, A1,
        // B, B1. Any comment whose parentId does not match a top-level comment in the list is
        // dropped. Each top-level comment rescans the whole list, so the cost grows quadratically
        // with its size.
        return this.asSequence()
            .filter { it.parentId == null }
            .map { comment -> comment to this.filter { it.parentId == comment.id }.sortedBy { it.createdAt.time } }
            .sortedBy { it.first.createdAt.time }
            .map { (comment, childComments) ->
                mutableListOf(comment).apply { addAll(childComments) }
            }
            .flatten()
            .toList()
    }
}
