/*
 * Shows a paged list of notes for the current channel, driven by the notes view model inside the
 * activity-shared MainViewModel. Three coroutines tied to the view lifecycle collect data: one
 * scrolls to the top when the channel id emits, one turns adapter load states into the empty view
 * and an error snackbar, and one passes each PagingData to NotesAdapter. The snackbar is built
 * first in onViewCreated because the load-state collector calls it.
 */
package io.brasarel.app.v2.presentation.ui.main.notes

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import io.brasarel.app.R
import io.brasarel.app.common.AppFragment
import io.brasarel.app.databinding.FragmentNotificationsBinding
import io.brasarel.app.v2.presentation.ui.main.MainViewModel
import io.brasarel.app.v2.presentation.ui.main.notes.adapter.NotesAdapter
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NotesFragment : AppFragment(R.layout.fragment_notifications) {

    private val binding: FragmentNotificationsBinding by viewBinding(FragmentNotificationsBinding::bind)
    private val mainVm by sharedViewModel<MainViewModel>()
    /**
     * Resolved on first use from the MainViewModel scoped to the activity, so this fragment reads
     * the same notes state that object holds.
     */
    private val vm by lazy { mainVm.notesVM }
    /**
     * Built once per fragment instance rather than per view, and attached again to the recycler
     * each time the view is created.
     */
    private val adapter = NotesAdapter()
    /**
     * Created in onViewCreated because it needs binding.root, which only exists once the view is
     * created. Retry re-runs loading for the whole list.
     */
    private lateinit var snackBar: Snackbar

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        snackBar = Snackbar.make(binding.root, R.string.error_unknown_error, Snackbar.LENGTH_INDEFINITE).setAction(R.string.action_retry) {
            adapter.refresh()
        }

        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter
        binding.recycler.addItemDecoration(NotesPaddingDecorator())

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Any new channel id emission, such as a channel switch, jumps the list back to the
            // first item.
            vm.channelId.collectLatest {
                binding.recycler.scrollToPosition(0)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The empty view shows only when none of append, prepend or refresh is Loading and the
            // adapter holds zero items, so a finished load with no notes, or an error with no
            // notes, shows it.
            adapter.loadStateFlow.collectLatest { states ->
                binding.notificationsEmptyView.isVisible =
                    listOf(states.append, states.prepend, states.refresh).filterIsInstance<LoadState.Loading>().firstOrNull() == null && adapter.itemCount == 0

                // An Error in any of the three states shows the snackbar, and it is dismissed once
                // none is in Error, so a successful retry hides it.
                if (listOf(states.append, states.prepend, states.refresh).filterIsInstance<LoadState.Error>().firstOrNull() != null) {
                    snackBar.show()
                } else {
                    snackBar.dismiss()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest drops an unfinished submitData when a newer PagingData arrives.
            vm.notes.collectLatest {
                adapter.submitData(it)
            }
        }
    }

}
