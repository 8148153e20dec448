/*
 * Shows a paged news feed in a RecyclerView and connects the adapter's click callbacks to
 * navigation, login prompts, view model actions and analytics. onViewCreated sets up the list
 * first, then the add-content menu, then the loading veil. FeedViewModel's news and load state are
 * collected on the view lifecycle while it is resumed, and the load state decides which of the
 * placeholder, veil and list is visible. Scroll direction toggles the main toolbar through
 * MainViewModel and also drives the add-content button, and reselecting the tab jumps back to the
 * top.
 */
package io.brasarel.app.ui.main.feed

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import by.kirich1409.viewbindingdelegate.viewBinding

import io.kit.base.extentions.addVerticalSpace
import io.brasarel.app.ConfigurationImpl
import io.brasarel.app.R
import io.brasarel.app.analytic.Analytics
import io.brasarel.app.analytic.events.OpenStoryEvent
import io.brasarel.app.databinding.FragmentFeed2Binding
import io.brasarel.app.navigation.navToPostDetails
import io.brasarel.app.ui.adapter.PagedNewsAdapter
import io.brasarel.app.ui.adapter.util.EndlessRecyclerOnScrollListener
import io.brasarel.app.ui.main.ITabFragment
import io.brasarel.app.ui.sharing.DraftEditDialog
import io.brasarel.app.ui.sharing.DraftUrlDialog
import io.brasarel.app.ui.sharing.PublishMode
import io.brasarel.app.utils.android.addOnScrollDirectionChangeListener
import io.brasarel.app.utils.android.getDpI
import io.brasarel.app.utils.android.ScrollDirection
import io.brasarel.app.utils.recycler.NonScrollingLinearLayoutManager
import io.brasarel.app.v2.presentation.navigation.Navigation
import io.brasarel.app.v2.presentation.navigation.navigateToStoryDetailsScreen
import io.brasarel.app.v2.presentation.navigation.showCardActionsPopup
import io.brasarel.app.v2.presentation.ui.comments.PaddingDecorator
import io.brasarel.app.v2.presentation.ui.main.MainFragment
import io.brasarel.app.v2.presentation.ui.main.MainViewModel
import io.brasarel.app.v2.signup.popups.SignUpDialog
import io.brasarel.app.v2.ui.views.showReactionsPopup
import io.brasarel.config.Configuration
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.repo.ContentRepository
import io.brasarel.sdk.domain.entity.canEdit
import io.brasarel.sdk.sharing.drafts.MediaDraft
import io.brasarel.sdk.sharing.drafts.TextDraft

import kotlinx.coroutines.flow.collectLatest

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FeedFragment : Fragment(R.layout.fragment_feed_2), Navigation, ITabFragment {
    private val config by inject<Configuration>()
    private val mainVM: MainViewModel by sharedViewModel()
    /**
     * Scoped to the activity, so the same instance is shared by fragments of that activity and
     * survives recreation of this fragment.
     */
    internal val viewmodel: FeedViewModel by activityViewModels()
    private val binding by viewBinding(FragmentFeed2Binding::bind)
    /**
     * Created once per fragment instance rather than per view, so a recreated view is attached to
     * this same adapter.
     */
    internal val adapter = PagedNewsAdapter()

    override fun getScreenTitle(): String {
        return getString(R.string.label_menu_feed)
    }

    /**
     * Regular mode shows the sign-up dialog, Enterprise mode navigates to the login screen, and
     * any other mode does nothing.
     */
    fun navigateToLogin() {
        when (ConfigurationImpl.auth.mode) {
            // The dialog waits until the view lifecycle is at least STARTED, so it is not launched
            // while the view is stopped.
            Configuration.Auth.Mode.Regular -> viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                SignUpDialog.launch(requireActivity())
            }
            Configuration.Auth.Mode.Enterprise -> {
                findNavController().navigate(R.id.ScreenLogin)
            }
            else -> {}
        }
    }

    internal fun onLoadStateChanged(
        state: ContentRepository.LoadState
    ) {

        // The placeholder appears only for a Success that reports empty; a Success with content
        // shows the list, and Loading shows the veil.
        binding.placeholder.root.isVisible =
            state is ContentRepository.LoadState.Success && state.empty
        binding.veil.isVisible = state is ContentRepository.LoadState.Loading
        when(state) {
            is ContentRepository.LoadState.Loading -> {
                // Every Loading state empties the adapter, so the next load starts from no items.
                adapter.clear()
            }
            else -> {}
        }
        // This reads the veil visibility set above, so it must stay after that assignment; the
        // list and the veil are never visible together.
        binding.newsList.isVisible = !binding.veil.isVisible
    }

    internal fun onReactionClick(view: View, post: PostTable, reactions: ReactionsTable.Reactions) {
        // The popup action runs in the fragment's lifecycleScope, not the view's, so it is tied to
        // the fragment instance.
        view.showReactionsPopup(
            reactionsPopupAction(post, reactions, lifecycleScope)
        )
    }

    internal fun onCommentLike(view: View, post: PostTable, comment: PostTable.PostComment) {
        // Identifies the comment by its story, post and comment ids together.
        viewmodel.likeComment(post.story.id, post.id, comment.id)
    }

    // Add content
    private fun setupAddContentButton() {
        val addContent = binding.addContent

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The draft button is shown only while the current channel's canEdit is true;
            // collectLatest applies only the newest channel.
            viewmodel.channel.collectLatest {
                addContent.addDraftButton.isVisible = it.canEdit
            }
        }

        addContent.addArticleDraftButton.setOnClickListener {
            // Each draft option opens its dialog for the currently active channel and then closes
            // the floating menu.
            DraftUrlDialog.show(requireActivity(), PublishMode.SingleChannel(Brasarel.activeChannel))
            addContent.addDraftButton.close(false)
        }

        addContent.addMediaDraftButton.setOnClickListener {
            DraftEditDialog.show(requireActivity(), MediaDraft.emptyMediaDraft(), PublishMode.SingleChannel(Brasarel.activeChannel))
            addContent.addDraftButton.close(false)
        }

        addContent.addTextDraftButton.setOnClickListener {
            DraftEditDialog.show(requireActivity(), TextDraft.empty(), PublishMode.SingleChannel(Brasarel.activeChannel))
            addContent.addDraftButton.close(false)
        }

        addContent.addDraftButton.setClosedOnTouchOutside(true)

        // The listener built from the add-content views reacts when the list's scroll direction
        // changes, using a threshold of 5.
        binding.newsList.addOnScrollDirectionChangeListener(
            threshold = 5,
            listener = setupAddContentButtonScrollListener(addContent)
        )
    }

    private fun setupNewsList() {
        val manager = LinearLayoutManager(requireContext())

        binding.newsList.addVerticalSpace(R.dimen.card_divider)
        binding.newsList.layoutManager = manager
        // With no item animator, item changes are applied without animation.
        binding.newsList.itemAnimator = null

        binding.newsList.adapter = adapter

        // When this listener triggers near the end of the list, it asks the view model for the
        // next page.
        binding.newsList.addOnScrollListener(
            EndlessRecyclerOnScrollListener(manager) { viewmodel.loadMore() }
        )
        binding.newsList.addItemDecoration(
            PaddingDecorator(getDpI(56), 0)
        )

        // Only registered users can open a chat; anyone else is sent to the login flow.
        adapter.onChatClick = { chatId ->
            if (Brasarel.isUserRegistered()) {
                findNavController().navigate(Deeplinks.ChatDetails(chatId))
            } else {
                navigateToLogin()
            }
        }

        adapter.onPublicChatsClick = {
            if (Brasarel.isUserRegistered()) {
                val navHostFragment = requireActivity()
                    .supportFragmentManager
                    .findFragmentById(R.id.nav_host_fragment)
                // Searches the nav host's child fragments for MainFragment; if the host or
                // MainFragment is missing, the safe calls make the click do nothing.
                val mainFragment = navHostFragment
                    ?.childFragmentManager
                    ?.fragments
                    ?.firstOrNull { it is MainFragment } as? MainFragment
                mainFragment?.goToPublicChatsTab()
            } else {
                navigateToLogin()
            }
        }

        // Opening a story always records an OpenStoryEvent with the same id and name used for
        // navigation.
        adapter.onStoryClick = { _, story ->
            navigateToStoryDetailsScreen(
                channelId = Brasarel.activeChannel,
                storyId = story.id,
                storyTitle = story.name
            )

            Analytics.trackEvent(OpenStoryEvent(
                storyId = story.id,
                storyName = story.name
            ))
        }

        // Post details open fullscreen when the tapped view is an ImageView or the PDF link, for
        // example a tap on a post image.
        adapter.onPostClick = { view, post ->
            navToPostDetails(
                post = post,
                isFullscreen = view is ImageView || view.id == R.id.pdf_link
            )
        }

        adapter.onTranslateClick = { _, post ->
            viewmodel.translate(post)
        }
        adapter.onUserClick = { _, userId ->
            findNavController().navigate(Deeplinks.Users.Profile(userId))
        }
        adapter.onMoreActionsClick = { view, post ->
            showCardActionsPopup(parent = this, view = view, post = post)
        }

        adapter.onReactionsClick = ::onReactionClick
        adapter.onCommentLike = ::onCommentLike
        // A long press on a comment opens an abuse report only when abuse reports are enabled;
        // otherwise it is ignored.
        adapter.onCommentLongClick = { _, comment ->
            if (config.abuseReports.isEnabled()) {
                findNavController().navigate(Deeplinks.AbuseReports.ReportOnComment(comment.id))
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // collectLatest cancels unfinished work for an older news value when a newer one
            // arrives, and collection pauses while the view is not resumed.
            viewmodel.news.collectLatest { adapter.submitData(it) }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewmodel.state.collectLatest(::onLoadStateChanged)
        }

        binding.newsList.addOnScrollDirectionChangeListener {
            // The toolbar stays visible for every direction except BOTTOM.
            mainVM.setDisplayToolbar(it != ScrollDirection.BOTTOM)
        }
    }

    private fun setupVeilAnimation() {
        // Four placeholder items fill the veil, and its layout manager keeps that list from
        // scrolling.
        binding.veil.addVeiledItems(4)
        binding.veil.veiledRecyclerView.layoutManager = NonScrollingLinearLayoutManager(requireContext())
    }

    //region interface ITabFragment
    override fun onReselected() {
        // Jumps straight to the first item without a smooth scroll.
        binding.newsList.scrollToPosition(0)
    }
    //endregion

    //region override fun Fragment
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list is set up before the add-content button, so both scroll-direction listeners are
        // registered on the same configured RecyclerView.
        setupNewsList()
        setupAddContentButton()
        setupVeilAnimation()
    }
    //endregion
}
