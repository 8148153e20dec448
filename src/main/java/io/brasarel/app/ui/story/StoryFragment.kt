/*
 * Shows the posts of one story in a channel as a list that loads more as the user scrolls, and
 * lets permitted users add new drafts from a floating menu. When the view is created, it sets up
 * the toolbar, then the list, then the add-content menu, and finally attaches a lifecycle
 * observer. Adapter callbacks hand taps off to the view model (reactions, likes, translation,
 * paging) or to navigation (post details, profiles, abuse reports). The news and edit-permission
 * flows are collected only while the view is started, and the observer reports to analytics how
 * long the story stayed on screen.
 */
package io.brasarel.app.ui.story

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import io.kit.base.NavigationTargets
import io.kit.base.extentions.addVerticalSpace
import io.kit.base.navigator
import io.brasarel.app.R
import io.brasarel.app.analytic.Analytics
import io.brasarel.app.analytic.events.StoryEngagement
import io.brasarel.app.databinding.FragmentStory2Binding
import io.brasarel.app.navigation.navToPostDetails
import io.brasarel.app.ui.adapter.NewsAdapter
import io.brasarel.app.ui.adapter.util.EndlessRecyclerOnScrollListener
import io.brasarel.app.ui.sharing.DraftEditDialog
import io.brasarel.app.ui.sharing.DraftUrlDialog
import io.brasarel.app.ui.sharing.PublishMode
import io.brasarel.app.utils.android.addOnScrollDirectionChangeListener
import io.brasarel.app.utils.android.ScrollDirection
import io.brasarel.app.v2.presentation.navigation.Navigation
import io.brasarel.app.v2.presentation.navigation.showCardActionsPopup
import io.brasarel.app.v2.ui.views.showReactionsPopup
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.sharing.drafts.MediaDraft
import io.brasarel.sdk.sharing.drafts.TextDraft
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.runBlocking

class StoryFragment :
    Fragment(R.layout.fragment_story_2),
    Navigation {

    private val args: StoryFragmentArgs by navArgs()

    private val binding: FragmentStory2Binding by viewBinding()

    /**
     * The factory builds the view model from the channelId and storyId navigation args, so the
     * args bundle must be present when the view model is first touched.
     */
    private val viewmodel: StoryViewModel by viewModels {
        StoryViewModelFactory(args.channelId, args.storyId)
    }

    /**
     * The adapter is a fragment-level field, so it outlives each view; setupNewsList attaches it
     * to every newly created RecyclerView.
     */
    private val adapter: NewsAdapter = NewsAdapter()

    private fun onCommentLike(
        view: View,
        post: PostTable,
        comment: PostTable.PostComment
    ) {
        viewmodel.likeComment(post.story.id, post.id, comment.id)
    }

    private fun onReactionClick(
        view: View,
        post: PostTable,
        reactions: ReactionsTable.Reactions
    ) {
        // The picked reaction goes to the view model together with the post's current reactions.
        view.showReactionsPopup { reaction ->
            viewmodel.react(post, reactions, reaction)
        }
    }

    private fun setupAddContentButton() {
        val addContent = binding.addContent
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewmodel.canEdit.collectLatest { canEdit ->
                addContent.root.isVisible = canEdit
            }
        }
        // Resolved on every click, blocking until the publish target is known
        val publishMode: () -> PublishMode.SingleChannel = {
            runBlocking {
                viewmodel.getPublishMode()
            }
        }
        addContent.addArticleDraftButton.setOnClickListener {
            DraftUrlDialog.show(requireActivity(), publishMode())
            // Each option closes the draft menu after opening its dialog, so the menu is not left
            // expanded behind it.
            addContent.addDraftButton.close(false)
        }
        addContent.addMediaDraftButton.setOnClickListener {
            DraftEditDialog.show(requireActivity(), MediaDraft.emptyMediaDraft(), publishMode())
            addContent.addDraftButton.close(false)
        }
        addContent.addTextDraftButton.setOnClickListener {
            DraftEditDialog.show(requireActivity(), TextDraft.empty(), publishMode())
            addContent.addDraftButton.close(false)
        }
        addContent.addDraftButton.setClosedOnTouchOutside(true)
        // The menu button hides while the list moves toward the bottom and comes back on any other
        // direction, so it does not cover cards while reading down.
        binding.newsList.addOnScrollDirectionChangeListener(5) { isScrollingDown ->
            if (isScrollingDown == ScrollDirection.BOTTOM) {
                addContent.addDraftButton.hideMenuButton(true)
            } else {
                addContent.addDraftButton.showMenuButton(true)
            }
        }
    }

    private fun setupNewsList(): Job {
        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding.newsList.addVerticalSpace(R.dimen.card_divider)
        binding.newsList.layoutManager = linearLayoutManager
        // With no item animator, cards updated after a reaction or translation are redrawn in
        // place without the default change animation.
        binding.newsList.itemAnimator = null
        binding.newsList.adapter = adapter
        // The listener calls loadMore as the linear layout nears the end of the list.
        binding.newsList.addOnScrollListener(EndlessRecyclerOnScrollListener(linearLayoutManager, viewmodel::loadMore))
        adapter.onPostClick = { v, post ->
            navToPostDetails(post, v is ImageView || v.id == R.id.pdf_link)
        }
        adapter.onTranslateClick = { v, post ->
            viewmodel.translate(post)
        }
        adapter.onUserClick = { _, userId ->
            findNavController().navigate(Deeplinks.Users.Profile(userId))
        }
        adapter.onMoreActionsClick = { view, post ->
            showCardActionsPopup(this, view, post)
        }
        adapter.onReactionsClick = ::onReactionClick
        adapter.onCommentLike = ::onCommentLike
        adapter.onCommentLongClick = { _, comment ->
            navigator().navigate(NavigationTargets.CommentAbuseReportTarget(comment.id))
        }
        // launchWhenStarted pauses collection while the view is stopped. collectLatest drops an
        // unfinished submitData when a newer value arrives. onViewCreated does not use the
        // returned Job.
        return viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewmodel.news.collectLatest {
                adapter.submitData(it)
            }
        }
    }

    private fun setupToolbar() {
        binding.toolbar.title = args.title
        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
    }

    override fun getScreenTitle(): String {
        return getString(R.string.label_menu_feed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupNewsList()
        setupAddContentButton()
        // The observer is tied to the view lifecycle, so timing follows the visible view rather
        // than the fragment instance.
        viewLifecycleOwner.lifecycle.addObserver(observer)
    }

    private val observer = object : DefaultLifecycleObserver {
        private val now: Long get() = System.currentTimeMillis()

        // Stays 0 until the first onResume, which always comes before the matching onPause.
        private var onResumeTime: Long = 0

        // Reports how many seconds the story stayed on screen
        override fun onPause(owner: LifecycleOwner) {
            // Integer division truncates to whole seconds: resumed at 10000 ms and paused at 73500
            // ms gives 63500 / 1000 = 63.
            val read = ((now - onResumeTime) / 1000).toInt()
            val event = StoryEngagement(
                storyId = args.storyId,
                channelId = args.channelId,
                title = args.title,
                read = read
            )
            Analytics.trackEvent(event)
        }

        override fun onResume(owner: LifecycleOwner) {
            // Reset on every resume, so each pause reports only the most recent visible span.
            onResumeTime = now
        }

    }
}
