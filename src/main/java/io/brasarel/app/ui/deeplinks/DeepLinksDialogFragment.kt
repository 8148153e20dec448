/*
 * Shows a full-screen transparent dialog whose view model is built from the navigation arguments
 * and the application, then follows the model's state flow: a failure shows its message and closes
 * the dialog, and a processed result navigates to its destination.
 */
package io.brasarel.app.ui.deeplinks

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.kit.base.extentions.toast
import io.brasarel.app.R
import io.brasarel.app.v2.utils.requireApplication
import kotlinx.coroutines.flow.collectLatest

class DeepLinksDialogFragment : DialogFragment(R.layout.dialog_deeplinks) {

    private val args by navArgs<DeepLinksDialogFragmentArgs>()

    /**
     * A custom factory is needed because the view model takes constructor arguments; args are read
     * only when vm is first used.
     */
    private val vm: DeepLinksViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return DeepLinksViewModel(
                    DeepLinkSource.fromArgs(args),
                    requireApplication()
                ) as T
            }
        }
    }

    override fun getTheme(): Int =
        R.style.FullScreenTransparentDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is suspended while the view is below STARTED, so toasts and navigation only
        // happen while the view is visible.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            vm.state.collectLatest {
                when (it) {
                    is DeepLinksViewModel.State.Failed -> {
                        toast(it.message)
                        dismiss()
                    }
                    // Processing changes nothing, so the dialog stays open until another state
                    // arrives.
                    DeepLinksViewModel.State.Processing -> {}
                    is DeepLinksViewModel.State.Processed -> findNavController().navigate(it.destination)
                }
            }
        }
    }
}
