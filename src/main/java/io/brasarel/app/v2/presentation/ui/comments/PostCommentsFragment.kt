/*
 * A comments screen that lists a post's comments between two spacer rows and lets a registered
 * user post, reply to, edit, like, delete or report them. Four collectors, started in
 * onViewCreated, feed the view model's comment list, compose mode, errors and user state into the
 * views. Adapter clicks and input-bar taps become view model calls. Mode changes come back through
 * the mode flow to onEditModeChanged, which sets the banner, input text, keyboard and scroll
 * position. Unsent input is saved as a draft on pause and restored on start.
 */
package io.brasarel.app.v2.presentation.ui.comments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import io.kit.base.EmptyItemAdapter
import io.kit.base.dpI
import io.brasarel.app.R
import io.brasarel.app.configs.AuthMode
import io.brasarel.app.configs.Config
import io.brasarel.app.databinding.FragmentComments2Binding
import io.brasarel.app.utils.isNotNullOrBlank
import io.brasarel.app.v2.signup.popups.SignUpDialog
import io.brasarel.config.Configuration
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.entity.Comment
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PostCommentsFragment : Fragment(R.layout.fragment_comments_2) {

    private val config: Configuration by inject()
    private val args: PostCommentsFragmentArgs by navArgs()

    /**
     * Built lazily from the navigation arguments on first access, then passed to the view model as
     * its creation parameter.
     */
    private val mode by lazy { PostCommentsLaunchMode.from(args) }

    internal val binding by viewBinding(FragmentComments2Binding::bind)
    private val viewModel by viewModel<PostCommentsViewModel> { parametersOf(mode) }

    /**
     * Created once per fragment instance, so it outlives view recreation; every row click is
     * routed to onCommentClick.
     */
    internal val adapter = CommentsAdapter(this::onCommentClick)
    /**
     * Made for each view in onViewCreated, because a layout manager serves one list only.
     */
    private lateinit var lm: LinearLayoutManager

    override fun onPause() {
        super.onPause()
        // Runs while the view still exists, so the binding can be read to keep the half-typed
        // text.
        viewModel.saveDraft(binding.commentInput.text.toString())
    }

    override fun onStart() {
        super.onStart()
        // Replaces whatever the input holds with the saved draft each time the fragment starts.
        binding.commentInput.setText(viewModel.getDraft())
    }

    private fun onCommentClick(click: CommentsAdapter.Click) {
        when (click) {
            is CommentsAdapter.Click.Like -> onCommentLike(click.comment)
            is CommentsAdapter.Click.Reply -> onCommentReply(click.comment)
            is CommentsAdapter.Click.Delete -> onCommentDelete(click.comment)
            is CommentsAdapter.Click.Edit -> onCommentEdit(click.comment)
            is CommentsAdapter.Click.Report -> {
                // When abuse reports are disabled, the Report click does nothing.
                if (config.abuseReports.isEnabled()) {
                    findNavController()
                        .navigate(Deeplinks.AbuseReports.ReportOnComment(click.comment.id))
                }
            }
        }
    }

    private fun onCommentDelete(comment: Comment) {
        // Delete runs only on the positive button; cancel just dismisses.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.dialog_confirm_title)
            .setNegativeButton(R.string.action_cancel) { di, _ -> di.cancel() }
            .setPositiveButton(R.string.action_yes) { di, _ ->
                viewModel.delete(comment)
                di.cancel()
            }
            .show()
    }

    private fun onCommentEdit(comment: Comment) {
        // The views are not changed here; the new mode returns through the mode collector into
        // onEditModeChanged.
        viewModel.changeMode(PostCommentsViewModel.Mode.Edit(comment = comment))
    }

    private fun onCommentLike(comment: Comment) {
        viewModel.like(comment)
    }

    private fun onCommentReply(comment: Comment) {
        viewModel.changeMode(PostCommentsViewModel.Mode.Reply(comment = comment))
    }

    /**
     * Sets the banner above the input for Edit and Reply, then scrolls to the target comment when
     * it is in the current list.
     */
    private fun onEditModeChanged(mode: PostCommentsViewModel.Mode) {
        when (mode) {
            PostCommentsViewModel.Mode.None -> {
                binding.modeLayout.isVisible = false
            }

            is PostCommentsViewModel.Mode.Edit -> {
                binding.modeLayout.isVisible = true
                binding.modeIcon.setImageResource(R.drawable.ic_comment_edit)
                binding.modeTitle.setText(mode.comment.formatMessage())
                // Prefills the input and puts the cursor at its end; for content "Nice" the
                // selection is 4.
                binding.commentInput.setText(mode.comment.content)
                binding.commentInput.setSelection(mode.comment.content.length)
                binding.commentInput.requestFocus()
                showKeyboard()

                // indexOfFirst gives -1 when the comment is not loaded; takeIf turns that into
                // null, so no scroll happens.
                viewModel.getCommentsList()?.let { commentsList ->
                    commentsList
                        .indexOfFirst { it.id == mode.comment.id }
                        .takeIf { it >= 0 }
                        ?.also(::postScroll)
                }
            }

            is PostCommentsViewModel.Mode.Reply -> {
                binding.modeLayout.isVisible = true
                binding.modeIcon.setImageResource(R.drawable.ic_comment_reply)
                binding.modeTitle.setText(mode.comment.formatMessage())
                showKeyboard()

                // Here focus is requested only after a successful lookup; showKeyboard has already
                // focused the input.
                viewModel.getCommentsList()?.let { commentsList ->
                    commentsList
                        .indexOfFirst { it.id == mode.comment.id }
                        .takeIf { it >= 0 }
                        ?.also(::postScroll)
                        ?.also { binding.commentInput.requestFocus() }
                }
            }

            PostCommentsViewModel.Mode.AddComment -> {
                binding.modeLayout.isVisible = false
                binding.commentInput.requestFocus()
                // With 5 comments, the concat positions are spacer 0, comments 1–5 and spacer 6,
                // so itemCount 5 lands on the last comment.
                postScroll(adapter.itemCount)
                showKeyboard()
            }

            is PostCommentsViewModel.Mode.ShowComment -> {
                binding.modeLayout.isVisible = false
                // Scrolls only, without touching the input or the keyboard.
                viewModel.getCommentsList()?.let { commentsList ->
                    commentsList.indexOfFirst { it.id == mode.comment.id }.takeIf { it >= 0 }
                        ?.also(::postScroll)
                }
            }
        }
    }

    private fun onErrorReceived(e: PostCommentsViewModel.UIError) {
        Snackbar.make(binding.root, e.message, Snackbar.LENGTH_SHORT).show()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onUserStateChanged(state: Brasarel.UserState) {
        // The register prompt appears only in Regular auth mode for an unregistered user.
        binding.registerLayout.isVisible = when (Config.authMode) {
            AuthMode.Free, AuthMode.Enterprise -> false
            AuthMode.Regular -> !state.isRegistered
        }
        binding.commentInputLayout.isVisible = state.isRegistered
        // Every row may depend on the signed-in flag, so the whole list is rebound.
        adapter.signedIn = state.isRegistered
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.title = getString(R.string.comments_title)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // Wraps the comments in a 16dp spacer at the top and the bottom.
        binding.recycler.adapter = ConcatAdapter(
            EmptyItemAdapter(16.dpI),
            adapter,
            EmptyItemAdapter(16.dpI),
        )
        // Assigned before the collectors start, so postScroll never reads it uninitialised.
        lm = LinearLayoutManager(requireContext())
        binding.recycler.layoutManager = lm

        binding.modeClose.setOnClickListener {
            // Leaving Edit mode clears the prefilled text; leaving Reply mode keeps what was
            // typed.
            if (viewModel.mode.value is PostCommentsViewModel.Mode.Edit) {
                binding.commentInput.setText("")
            }
            viewModel.changeMode(PostCommentsViewModel.Mode.None)
        }

        binding.send.setOnClickListener {
            viewModel.post(binding.commentInput.text.toString())
            // Clearing the input fires the text listener, which disables send again.
            binding.commentInput.setText(null)
        }
        // Send is enabled only for non-blank text and dimmed to half alpha otherwise; this runs
        // only on text changes.
        binding.commentInput.addTextChangedListener(
            onTextChanged = { s, _, _, _ ->
                val isEnabled = s.isNotNullOrBlank()
                binding.send.isEnabled = isEnabled
                binding.send.alpha = if (isEnabled) 1f else 0.5f
            }
        )

        binding.tvRegistreButton.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                SignUpDialog.launch(requireActivity())
            }
        }

        // Each collector runs only while the view is started; collectLatest drops unfinished
        // handling when a newer value arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.comments.collectLatest { comments ->
                comments?.also(adapter::submitData)
                // Empty state only for a loaded, empty list
                binding.emptyView.isVisible = comments?.isEmpty() ?: false
                // Forces the item decorations to be recomputed for the new list.
                binding.recycler.invalidateItemDecorations()
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.mode.collectLatest(::onEditModeChanged)
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.errors.collectLatest(::onErrorReceived)
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.userState.collectLatest(::onUserStateChanged)
        }
    }

    private fun postScroll(position: Int) {
        // The 300 ms delay lets the list lay out first; offset 0 places the item at the top.
        binding.recycler.postDelayed({ lm.scrollToPositionWithOffset(position, 0) }, 300)
    }

    private fun showKeyboard() {
        val im = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        binding.commentInput.also { et ->
            et.requestFocus()
            // The 100 ms delay lets focus settle before the implicit keyboard request.
            et.postDelayed({ im.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT) }, 100)
        }
    }
}
