/*
 * Resolves a deep link from the navigation arguments through a view model, then routes the user
 * from this dialog. On failure it shows a toast and returns to the main destination; on success it
 * resets to the main graph and opens the resolved destination. State is collected only while the
 * view is resumed.
 */
package io.brasarel.app.ui.deeplinks

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import io.kit.base.extentions.toast
import io.brasarel.app.R
import io.brasarel.app.v2.utils.requireApplication
import kotlinx.coroutines.flow.collectLatest

class DeepLinksFragment : DialogFragment(R.layout.fragment_deeplinks) {

    private val args: DeepLinksFragmentArgs by navArgs()

    private val vm : DeepLinksViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Ignores modelClass and always builds DeepLinksViewModel, so this factory serves
                // only this delegate.
                return DeepLinksViewModel(DeepLinkSource.fromArgs(args), requireApplication()) as T
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Colours the host activity's window, not the dialog's, each time the fragment starts.
        requireActivity().window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#fafafa")))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            vm.state.collectLatest { state ->
                if (state == DeepLinksViewModel.State.Processing) {
                    return@collectLatest
                }

                if (state is DeepLinksViewModel.State.Failed) {
                    toast(state.message)
                    findNavController().navigate(R.id.main, null, navOptions {
                        popUpTo(R.id.main) {
                            inclusive = true
                        }
                    })
                } else if (state is DeepLinksViewModel.State.Processed) {

                    // Resetting the back stack first puts the destination on top of a fresh main
                    // graph, so Back returns there.
                    findNavController().navigate(R.id.nav_main, null, navOptions {
                        popUpTo(R.id.main) {
                            inclusive = true
                        }
                    })
                    findNavController().navigate(state.destination)
                }
            }
        }

    }
}
