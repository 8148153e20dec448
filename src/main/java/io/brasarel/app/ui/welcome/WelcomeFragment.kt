/*
 * Shows the welcome screen. A button tap starts Okta sign-in in the lifecycle scope and navigates
 * according to how many channels come back, and pressing back closes the task instead of returning
 * to an earlier screen.
 */
package io.brasarel.app.ui.welcome

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.chartbeat.androidsdk.Tracker
import io.kit.base.extentions.toast
import io.brasarel.app.OktaSSOHelper
import io.brasarel.app.R
import io.brasarel.app.analytic.Analytics
import io.brasarel.app.analytic.events.user.LoginEvent
import io.brasarel.app.common.AppFragment
import io.brasarel.app.databinding.FragmentFwWelcomeBinding
import io.brasarel.app.ui.Alerts
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

class WelcomeFragment : AppFragment(R.layout.fragment_fw_welcome) {
    private val binding by viewBinding(FragmentFwWelcomeBinding::bind)
    private val vm by viewModels<WelcomeViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnGetStarted.setOnClickListener {
            lifecycleScope.launch {
                signIn()
            }
        }

        // The callback is bound to viewLifecycleOwner, so it is removed along with the view.
        // finishAffinity also finishes the activities below this one in the same task.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().finishAffinity()
            }
        })
    }

    suspend fun signIn() {
        // The alert is dismissed in finally, so it closes on success, on error and on
        // cancellation. Cancellation is caught without a toast, so leaving the screen mid-sign-in
        // shows no error.
        val wait = Alerts.showLoading(this)
        try {
            val idToken = OktaSSOHelper.singIn(requireActivity())
            val (user, channels) = vm.signInWithOkta(idToken)
            // With exactly one channel, that channel is saved as active and the user goes straight
            // to nav_main. Zero or two channels open ScreenStartChannel instead. Login tracking
            // runs only if sign-in and navigation threw nothing.
            if (channels.size == 1) {
                vm.saveActiveChannel(channels.first().id)
                findNavController().navigate(R.id.nav_main)
            } else {
                findNavController().navigate(R.id.ScreenStartChannel)
            }
            Tracker.setUserLoggedIn()
            Analytics.trackEvent(LoginEvent(user.id, false))
        } catch (ignored: CancellationException) {
        } catch (e: Exception) {
            toast(R.string.error_unknown_error)
        } finally {
            wait.dismiss()
        }
    }
}
