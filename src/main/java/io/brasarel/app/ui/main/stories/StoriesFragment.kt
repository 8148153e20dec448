/*
 * Shows a paged list of stories, sends taps to the story details screen and analytics, and
 * switches a placeholder and a veil loading overlay from the load state. onViewCreated calls
 * setupUI, which sets up the list and starts two collectors tied to the view lifecycle, then
 * setupVeilAnimation fills the veil's skeleton list. Scrolling sets a toolbar flag on the
 * MainViewModel shared through the host activity, while StoriesViewModel belongs to this fragment.
 */
package io.brasarel.app.ui.main.stories

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import by.kirich1409.viewbindingdelegate.viewBinding

import io.brasarel.app.R
import io.brasarel.app.analytic.Analytics
import io.brasarel.app.analytic.events.OpenStoryEvent
import io.brasarel.app.databinding.FragmentStories2Binding
import io.brasarel.app.utils.android.addOnScrollDirectionChangeListener
import io.brasarel.app.utils.android.dpI
import io.brasarel.app.utils.android.ScrollDirection
import io.brasarel.app.utils.recycler.NonScrollingLinearLayoutManager
import io.brasarel.app.v2.presentation.navigation.Navigation
import io.brasarel.app.v2.presentation.navigation.navigateToStoryDetailsScreen
import io.brasarel.app.v2.presentation.ui.comments.PaddingDecorator
import io.brasarel.app.v2.presentation.ui.main.MainViewModel
import io.brasarel.app.views.decorators.HorizontalDivider
import io.brasarel.sdk.data.db.tables.stories.StoryTable
import io.brasarel.sdk.data.repo.ContentRepository

import kotlinx.coroutines.flow.collectLatest

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class StoriesFragment : Fragment(R.layout.fragment_stories_2), Navigation {

    private val binding by viewBinding(FragmentStories2Binding::bind)
    private val viewmodel by viewModels<StoriesViewModel>()
    private val mainVM by sharedViewModel<MainViewModel>()

    /**
     * Created with the fragment rather than its view, so the same adapter is reattached whenever
     * the view is recreated.
     */
    private val adapter = StoriesAdapter(::onStoryClick)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupVeilAnimation()
    }

    /**
     * The placeholder shows only after a successful load with no items, and the veil only while
     * loading, so any other state hides both.
     */
    private fun onLoadStateChanged(it: ContentRepository.LoadState) = with(binding) {
        placeholder.root.visibility = if (it is ContentRepository.LoadState.Success && it.empty) {
            View.VISIBLE
        } else {
            View.GONE
        }
        veil.visibility = when (it) {
            is ContentRepository.LoadState.Loading -> View.VISIBLE
            else -> View.GONE
        }
    }

    private fun onStoryClick(it: StoryTable) {
        navigateToStoryDetailsScreen(it.channelId, it.id, it.title)
        Analytics.trackEvent(OpenStoryEvent(it.id, it.title))
    }

    private fun setupUI() = with(binding) {
        storiesList.layoutManager = LinearLayoutManager(requireContext())
        storiesList.addItemDecoration(
            HorizontalDivider(
                requireContext(), R.drawable.divider_gray,
                R.dimen.story_side_margin, R.dimen.story_side_margin
            )
        )
        storiesList.adapter = adapter

        storiesList.addItemDecoration(PaddingDecorator(56.dpI, 0))

        // launchWhenStarted pauses collection below STARTED, and collectLatest drops an unfinished
        // submitData once newer paging data arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewmodel.stories.collectLatest { adapter.submitData(it) }
        }

        // The toolbar hides while the list scrolls towards the bottom
        storiesList.addOnScrollDirectionChangeListener {
            // Any direction other than BOTTOM shows the toolbar again.
            mainVM.setDisplayToolbar(it != ScrollDirection.BOTTOM)
        }

        // Runs in its own coroutine because the paging collector stays suspended inside
        // submitData.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewmodel.state.collectLatest(::onLoadStateChanged)
        }
    }

    private fun setupVeilAnimation() {
        with(binding.veil) {
            // The non-scrolling layout manager keeps these four skeleton rows fixed in place.
            addVeiledItems(4)
            veiledRecyclerView.layoutManager = NonScrollingLinearLayoutManager(requireContext())
        }
    }

    override fun getScreenTitle() = getString(R.string.label_menu_stories)

}
