/*
 * Drives PostCommentsViewModel inside the signed-in app. Each view model is built through Koin
 * from a launch mode that is derived from fragment arguments for 1 and 101. The tests wait for the
 * comments flow to emit a non-null list before reading it. The last test skips the view model: it
 * binds a comment row directly and reads which action buttons are visible.
 */
package io.brasarel.app.v2.presentation.ui.comments

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.test.core.app.ApplicationProvider
import io.brasarel.app.R
import io.brasarel.app.databinding.LiCommentBinding
import io.brasarel.app.BrasarelApp
import io.brasarel.app.FromLauncher
import io.brasarel.app.v2.presentation.ui.await
import io.brasarel.app.v2.presentation.ui.comments.PostCommentsViewModel.Mode
import io.brasarel.app.v2.presentation.ui.idleUntil
import io.brasarel.sdk.data.entity.Comment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

/** The comments screen's rules: threading, launch modes, who may edit or delete. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrasarelApp::class)
class PostCommentsViewModelTest {
    @Before
    fun start() {
        FromLauncher.signedIn()
    }

    /**
     * The arguments are mode, 1, 101 and commentId, with -1 when no comment is named; from maps
     * them to the launch mode, which is the view model's only parameter.
     */
    private fun open(mode: String, commentId: Long = -1): PostCommentsViewModel =
        get(PostCommentsViewModel::class.java, null) {
            parametersOf(PostCommentsLaunchMode.from(PostCommentsFragmentArgs(mode, 1, 101, commentId)))
        }

    /**
     * Each item pairs the viewer's permissions with a comment, and accept sees only the comments;
     * await returns the first non-null list that accept takes, so later emissions are ignored.
     */
    private fun PostCommentsViewModel.loaded(accept: (List<Comment>) -> Boolean = { true }) =
        comments.await { it != null && accept(it.map { c -> c.second }) }!!

    @Test
    fun repliesFollowTheirTopCommentAndAReplyToAReplyJoinsTheSameThread() {
        val vm = open("all")
        val first = vm.loaded()
        // The seeded post has comments 201 and 202, listed in that order.
        assertEquals(listOf(201L, 202L), first.map { it.second.id })
        // Ann is the channel's admin.
        assertEquals(UserPermissions(1, true), first[0].first)

        // Replying to 202 gives the new comment parentId 201, so a reply to a reply is attached to
        // the top comment and threads stay one level deep.
        vm.changeMode(Mode.Reply(first[1].second))
        vm.post("Me too")
        // The list emits again once the reply is added, so the wait is for a third comment rather
        // than for the next emission.
        val reply = vm.loaded { it.size == 3 }[2].second
        assertEquals(201L, reply.parentId)
        assertEquals(Mode.ShowComment(reply), vm.mode.value)

        // After the reply the mode is ShowComment, not Reply, so this post becomes a new top-level
        // comment that sorts after 201's thread and has no parent.
        vm.post("A new thought")
        val all = vm.loaded { it.size == 4 }.map { it.second }
        assertEquals(listOf(201L, 202L, reply.id), all.take(3).map { it.id })
        assertNull(all[3].parentId)
    }

    @Test
    fun theLaunchModeOpensOnTheNamedComment() {
        val reply = open("reply", 201)
        // The mode is set asynchronously, so each case polls until the expected mode appears.
        idleUntil { reply.mode.value is Mode.Reply }
        assertEquals(201L, (reply.mode.value as Mode.Reply).comment.id)
        val show = open("comment", 202)
        idleUntil { show.mode.value is Mode.ShowComment }
        val add = open("add-comment")
        idleUntil { add.mode.value == Mode.AddComment }
        // An unknown mode lists the comments, and so does a reply to a comment that is not there.
        assertEquals(PostCommentsLaunchMode.None(1, 101), PostCommentsLaunchMode.from(PostCommentsFragmentArgs("x", 1, 101)))
        // Comment 999 is not among the post's comments, so after loading, the reply mode falls
        // back to None.
        val missing = open("reply", 999)
        missing.loaded()
        assertEquals(Mode.None, missing.mode.value)
    }

    @Test
    fun onlyTheAuthorEditsAndTheAuthorOrAnAdminDeletes() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        // The click callback does nothing, because only the visibility after bind is read.
        val holder = CommentViewHolder(LiCommentBinding.inflate(LayoutInflater.from(context)), {})
        val byBen = Comment(201, 1, 101, null, false, "Finally!", Date(), Date(), null, 1, false,
            Comment.Author(2, "ben@brasarel.example", "Ben Brook", null))
        fun actions(userId: Long, admin: Boolean, canWrite: Boolean = true): List<Boolean> {
            holder.bind(UserPermissions(userId, admin), byBen, canWrite)
            return with(holder.binding.actions) { listOf(actionEdit.isVisible, actionDelete.isVisible) }
        }
        // Cases: author Ben (2) can both edit and delete, admin 1 can only delete, user 3 can do
        // neither, and with canWrite false even the author gets neither.
        assertEquals(listOf(true, true), actions(2, false))
        assertEquals(listOf(false, true), actions(1, true))
        assertEquals(listOf(false, false), actions(3, false))
        assertEquals(listOf(false, false), actions(2, true, canWrite = false))
        // After the last bind, where canWrite is false, the reply control is hidden as well.
        assertFalse(holder.binding.content.reply.isVisible)
    }
}
