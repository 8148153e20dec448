/*
 * Shows the pinned feed as a paged list of post cards, with a loading veil, an empty-state
 * placeholder and a floating menu for creating drafts. onViewCreated sets up the list first, then
 * the add-content menu and then the veil; the menu setup finds newsList through requireView, so it
 * needs the view to exist. Paging data from viewmodel.news goes into the adapter, and
 * viewmodel.state decides which of the list, veil and placeholder is visible. Card callbacks go
 * back to the view model (translate, react, like) or to navigation. Scrolling toward the bottom
 * hides both the main toolbar, through the shared MainViewModel, and the add-draft button.
 */
package io.brasarel.app.ui.pinned

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import io.kit.base.NavigationTargets
import io.kit.base.extentions.addVerticalSpace
import io.kit.base.navigator
import io.brasarel.app.R
import io.brasarel.app.configs.Config
import io.brasarel.app.databinding.FragmentPinned2Binding
import io.brasarel.app.navigation.navToPostDetails
import io.brasarel.app.ui.adapter.NewsAdapter
import io.brasarel.app.ui.adapter.util.EndlessRecyclerOnScrollListener
import io.brasarel.app.ui.live.BrightcoveLivePlayerActivity
import io.brasarel.app.ui.sharing.DraftEditDialog
import io.brasarel.app.ui.sharing.DraftUrlDialog
import io.brasarel.app.ui.sharing.PublishMode
import io.brasarel.app.utils.android.ScrollDirection
import io.brasarel.app.utils.android.addOnScrollDirectionChangeListener
import io.brasarel.app.utils.android.dpI
import io.brasarel.app.utils.recycler.NonScrollingLinearLayoutManager
import io.brasarel.app.v2.presentation.navigation.Navigation
import io.brasarel.app.v2.presentation.navigation.showCardActionsPopup
import io.brasarel.app.v2.presentation.ui.comments.PaddingDecorator
import io.brasarel.app.v2.presentation.ui.main.MainViewModel
import io.brasarel.app.v2.ui.views.showReactionsPopup
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.repo.ContentRepository.LoadState
import io.brasarel.sdk.domain.entity.canEditStory
import io.brasarel.sdk.model.sharing.Destination
import io.brasarel.sdk.sharing.drafts.MediaDraft
import io.brasarel.sdk.sharing.drafts.TextDraft
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PinnedFragment : Fragment(R.layout.fragment_pinned_2), Navigation {

    private val binding by viewBinding(FragmentPinned2Binding::bind)
    /**
     * Scoped to this fragment, while mainVM comes from Koin's shared view model and is shared with
     * the host activity.
     */
    internal val viewmodel by viewModels<PinnedViewModel>()
    private val mainVM by sharedViewModel<MainViewModel>()
    /**
     * Created once per fragment instance, so it outlives each view the fragment inflates;
     * onDestroyView detaches it for that reason.
     */
    private val adapter = NewsAdapter()
    /**
     * Refers to the same adapter instance; the list is given this reference.
     */
    private val concatAdapter = adapter

    override fun getScreenTitle(): String = getString(R.string.label_menu_feed)

    override fun onDestroyView() {
        // Setting the adapter to null makes the RecyclerView unregister its observer from the
        // long-lived adapter before the view is torn down.
        requireView().findViewById<RecyclerView>(R.id.newsList).adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupNewsList()
        setupAddContentButton()
        setupVeilAnimation()
    }

    private fun setupNewsList() = with(binding) {
        val manager = LinearLayoutManager(requireContext())

        newsList.addVerticalSpace(R.dimen.card_padding)
        newsList.layoutManager = manager
        // With no item animator, item updates such as new reactions are redrawn in place without
        // change animations.
        newsList.itemAnimator = null
        newsList.adapter = concatAdapter
        newsList.addItemDecoration(PaddingDecorator(56.dpI, 0))
        // Built with the same manager that is set on the list, so it reads item positions from the
        // list's own layout.
        newsList.addOnScrollListener(
            EndlessRecyclerOnScrollListener(manager) { viewmodel.loadMore() }
        )

        // The toolbar stays shown for every direction except scrolling toward the bottom.
        newsList.addOnScrollDirectionChangeListener { direction ->
            mainVM.setDisplayToolbar(direction != ScrollDirection.BOTTOM)
        }

        adapter.onPostClick = { view, post ->
            // Image and PDF link clicks open the extended post details
            navToPostDetails(post, view is ImageView || view.id == R.id.pdf_link)
        }

        adapter.onTranslateClick = { _, post -> viewmodel.translate(post) }
        adapter.onUserClick = { _, userId ->
            findNavController().navigate(Deeplinks.Users.Profile(userId))
        }
        adapter.onMoreActionsClick = { view, post ->
            showCardActionsPopup(this@PinnedFragment, view, post)
        }
        adapter.onReactionsClick = ::onReactionClick
        adapter.onCommentLike = { view, post, comment -> onCommentLike(view, post, comment) }
        adapter.onCommentLongClick = { _, comment ->
            navigator().navigate(NavigationTargets.CommentAbuseReportTarget(comment.id))
        }

        // Tied to the view lifecycle, so collection pauses below STARTED and stops when the view
        // is destroyed; collectLatest cancels a submitData still running for the previous value
        // when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewmodel.news.collectLatest { adapter.submitData(it) }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewmodel.state.collectLatest { onLoadStateChanged(it) }
        }
    }

    /**
     * A comment like is identified by three ids: the story, the post and the comment.
     */
    private fun onCommentLike(view: View, table: PostTable, comment: PostTable.PostComment) {
        viewmodel.likeComment(table.story.id, table.id, comment.id)
    }

    /**
     * The chosen reaction is sent together with the post and the reactions it held when the card
     * was bound.
     */
    private fun onReactionClick(view: View, table: PostTable, reactions: ReactionsTable.Reactions) {
        view.showReactionsPopup { reaction ->
            viewmodel.react(table, reactions, reaction)
        }
    }

    /**
     * Loading shows only the veil; any other state shows the list. Success with empty also shows
     * the placeholder, so for Success(empty = true) both placeholder and list are visible.
     * Success(empty = false) and other states hide the placeholder.
     */
    private fun onLoadStateChanged(loadState: LoadState) = with(binding) {
        placeholder.root.visibility = if (loadState is LoadState.Success && loadState.empty) {
            VISIBLE
        } else {
            GONE
        }

        veil.visibility = if (loadState is LoadState.Loading) VISIBLE else GONE
        newsList.visibility = if (!(loadState is LoadState.Loading)) VISIBLE else GONE
    }

    private fun setupVeilAnimation() = with(binding) {
        // Adds four skeleton rows, laid out with a manager that does not scroll, so the veil stays
        // fixed while loading.
        veil.addVeiledItems(4)
        veil.veiledRecyclerView.layoutManager = NonScrollingLinearLayoutManager(requireContext())
    }

    private fun setupAddContentButton() = with(binding.addContent) {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The button is shown only when the channel can edit its pinned story and
            // Config.PINNED_ADD_BUTTON is on. Each new channel value re-evaluates this.
            viewmodel.channel.collectLatest { channel ->
                addDraftButton.isVisible = channel.canEditStory(channel.pinned) && Config.PINNED_ADD_BUTTON
            }
        }

        // Built as a lambda so each click reads Brasarel.activeChannel and viewmodel.story at click
        // time rather than at setup. With no story the destination is null; otherwise it is pinned
        // to that story and cannot be changed.
        val newPublishMode = { PublishMode.SingleChannel(
            channel = Brasarel.activeChannel,
            withDestination = false,
            destination = viewmodel.story?.let {
                Destination(it.id, Destination.Type.Story, it.title, forbidChange = true)
            },
        ) }

        addArticleDraftButton.setOnClickListener {
            DraftUrlDialog.show(requireActivity(), newPublishMode())
            // Collapses the menu without animation once the dialog is opened; the two other
            // buttons do the same.
            addDraftButton.close(false)
        }

        addMediaDraftButton.setOnClickListener {
            DraftEditDialog.show(
                requireActivity(),
                draft = MediaDraft.emptyMediaDraft(),
                publishMode = newPublishMode(),
            )
            addDraftButton.close(false)
        }

        addTextDraftButton.setOnClickListener {
            DraftEditDialog.show(
                requireActivity(),
                TextDraft.empty(),
                newPublishMode(),
            )
            addDraftButton.close(false)
        }

        // Lets a tap outside the open menu close it.
        addDraftButton.setClosedOnTouchOutside(true)

        // Scrolling toward the top shows the menu button and scrolling toward the bottom hides it,
        // both animated.
        requireView().findViewById<RecyclerView>(R.id.newsList).addOnScrollDirectionChangeListener(5) {
            when (it) {
                ScrollDirection.TOP -> addDraftButton.showMenuButton(true)
                ScrollDirection.BOTTOM -> addDraftButton.hideMenuButton(true)
            }
        }
    }

    /**
     * Starts the live player activity from the host activity.
     */
    private fun playLiveVideo() {
        BrightcoveLivePlayerActivity.launch(requireActivity())
    }
}
