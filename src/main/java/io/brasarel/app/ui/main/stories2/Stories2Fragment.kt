/*
 * Shows a list of stories and, when one is tapped, opens its details screen and logs an analytics
 * event. onViewCreated calls setupUI, which sets up the list and starts two coroutines in the view
 * lifecycle scope. One coroutine sends each story value from Stories2ViewModel to the adapter, and
 * the other shows or hides the placeholder and veil based on the load state. setupVeilAnimation
 * then fills the veil. Scroll direction goes to the MainViewModel shared with the activity, which
 * shows or hides the toolbar.
 */
package io.brasarel.app.ui.main.stories2

import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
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
import io.brasarel.app.utils.android.getDpI
import io.brasarel.app.utils.android.ScrollDirection
import io.brasarel.app.utils.recycler.NonScrollingLinearLayoutManager
import io.brasarel.app.v2.presentation.navigation.Navigation
import io.brasarel.app.v2.presentation.navigation.navigateToStoryDetailsScreen
import io.brasarel.app.v2.presentation.ui.comments.PaddingDecorator
import io.brasarel.app.v2.presentation.ui.main.MainViewModel
import io.brasarel.app.views.decorators.HorizontalDivider
import io.brasarel.sdk.data.db.tables.stories.StoryTable
import io.brasarel.sdk.data.repo.ContentRepository

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class Stories2Fragment: Fragment(R.layout.fragment_stories_2), Navigation {

    private val binding by viewBinding(FragmentStories2Binding::bind)

    private val viewmodel: Stories2ViewModel by viewModels()
    /**
     * sharedViewModel gives the activity's MainViewModel instance, so toolbar visibility set here
     * is seen outside this fragment.
     */
    private val mainVM: MainViewModel by sharedViewModel()


    /**
     * The method reference sends every item tap from the adapter to onStoryClick.
     */
    internal val adapter: Stories2Adapter = Stories2Adapter(::onStoryClick)

    private fun onLoadStateChanged(state: ContentRepository.LoadState) {
        // The placeholder shows only for Success with empty true; Loading or any other state hides
        // it, and Success(empty = false) hides both views.
        binding.placeholder.root.isVisible = (state as? ContentRepository.LoadState.Success)?.empty == true
        binding.veil.isVisible = state is ContentRepository.LoadState.Loading
    }


    internal fun onStoryClick(story: StoryTable) {
        navigateToStoryDetailsScreen(storyId = story.id,
            storyTitle = story.title,
            channelId = story.channelId)

        // The event is built from the same id and title that were passed to navigation.
        Analytics.trackEvent(OpenStoryEvent(story.id, story.title))
    }


    /**
     * The returned Job is for the load-state collector only, and onViewCreated discards it.
     */
    private fun setupUI(): Job {

        binding.storiesList.layoutManager = LinearLayoutManager(requireContext())
        binding.storiesList.addItemDecoration(HorizontalDivider(context = requireContext(),
                                                                drawableResources = R.drawable.divider_gray,
                                                                insetLeft = R.dimen.story_side_margin,
                                                                insetRight = R.dimen.story_side_margin))
        binding.storiesList.adapter = adapter

        // top padding above the list content
        binding.storiesList.addItemDecoration(PaddingDecorator(top = getDpI(56), bottom = 0))

        // subscribe to data flow
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest cancels work still running on an older value once a newer one arrives.
            viewmodel.stories.collectLatest {
                adapter.submitData(it)
            }
        }

        // track scroll changes to hide toolbar
        binding.storiesList.addOnScrollDirectionChangeListener { direction ->
            mainVM.setDisplayToolbar(direction != ScrollDirection.BOTTOM)
        }

        // track load state changes to manage UI elements
        return viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewmodel.state.collectLatest { state ->
                onLoadStateChanged(state)
            }
        }

    }


    private fun setupVeilAnimation() {
        // Four veiled rows are added, and their layout manager is NonScrollingLinearLayoutManager.
        binding.veil.addVeiledItems(4)
        binding.veil.veiledRecyclerView.layoutManager = NonScrollingLinearLayoutManager(requireContext())
    }


    override fun getScreenTitle(): String =
            getString(R.string.label_menu_stories)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupVeilAnimation()
    }

}
