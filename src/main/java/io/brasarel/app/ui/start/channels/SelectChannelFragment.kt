/*
 * Lets the user pick a channel from a list, then moves on to the main screen. The view model's
 * channel flow feeds the RecyclerView adapter. A tap on a row comes back through
 * onChannelSelected, which logs the switch, makes the channel active through the view model and
 * navigates away.
 */
package io.brasarel.app.ui.start.channels

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import io.brasarel.app.R
import io.brasarel.app.analytic.Analytics
import io.brasarel.app.analytic.events.SwitchChannelEvent
import io.brasarel.app.common.AppFragment
import io.brasarel.app.databinding.FragmentSelectChannelBinding
import io.brasarel.app.ui.start.channels.adapter.ChannelsAdapter
import io.brasarel.app.views.decorators.HorizontalDivider
import io.brasarel.sdk.domain.entity.Channel
import kotlinx.coroutines.flow.collectLatest

class SelectChannelFragment : AppFragment(R.layout.fragment_select_channel) {

    private val directions = SelectChannelFragmentDirections

    private val binding by viewBinding(FragmentSelectChannelBinding::bind)

    private val viewModel: StartChannelsViewModel by viewModels()

    /**
     * Built with the fragment rather than with its view, so the same adapter instance is
     * reattached each time the view is recreated.
     */
    private val mAdapter = ChannelsAdapter(this::onChannelSelected)

    /**
     * Tracking and activation both run before navigate is called, so they happen while this
     * fragment is still the current destination.
     */
    private fun onChannelSelected(channel: Channel) {
        Analytics.trackEvent(SwitchChannelEvent(channel))
        viewModel.selectChannel(channel)
        findNavController().navigate(directions.openMain())
    }

    private fun setupUI() {
        binding.channelsRecyclerRv.run {
            layoutManager = LinearLayoutManager(this@SelectChannelFragment.context)
            adapter = mAdapter
            addItemDecoration(
                HorizontalDivider(
                    requireContext(),
                    R.drawable.divider_gray,
                    R.dimen.story_side_margin,
                    R.dimen.story_side_margin
                )
            )
        }

        // Tied to the view lifecycle, so collection stops with the view. collectLatest cancels an
        // unfinished submitData call when a newer list arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.channels.collectLatest(mAdapter::submitData)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        backPressedCallback.isEnabled = true
    }
}
