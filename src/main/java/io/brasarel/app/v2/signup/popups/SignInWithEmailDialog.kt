/*
 * Signs a user in with email and password, and offers links to password reset, registration and
 * the policy pages. The sign-in button starts a coroutine tied to the view lifecycle. It shows a
 * loading dialog, signs in through the shared view model, syncs user data for the channel that is
 * now active and tracks a login event. Failures are logged and shown as a message dialog or a
 * toast. On success, comparing the active channel before and after sign-in decides whether the app
 * restarts at MainActivity or the host activity finishes with RESULT_OK.
 */
package io.brasarel.app.v2.signup.popups

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import io.kit.base.extentions.toast
import io.brasarel.app.MainActivity
import io.brasarel.app.R
import io.brasarel.app.analytic.Analytics
import io.brasarel.app.analytic.events.user.LoginEvent
import io.brasarel.app.common.AppFragment
import io.brasarel.app.configs.Links
import io.brasarel.app.extentions.intents
import io.brasarel.app.ui.Alerts
import io.brasarel.app.utils.addOnLinkClickListener
import io.brasarel.app.v2.signup.SignUpViewModel
import io.brasarel.sdk.LOG
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.errors.CredentialsUnknownException
import io.brasarel.sdk.errors.NoInternetException
import io.brasarel.sdk.v2.common.exceptions.FieldValidationException
import kotlinx.coroutines.CancellationException
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignInWithEmailDialog : AppFragment(R.layout.fragment_sign_in) {

    private val vm by viewModel<SignUpViewModel>()
    private val directions = SignInWithEmailDialogDirections

    private fun performForgotPassword() {
        requireActivity().intents.openWebPage(Links.FORGOT_PASSWORD)
    }

    /**
     * Scoped to viewLifecycleOwner, so the work is cancelled when the fragment's view is
     * destroyed. launchWhenResumed suspends the block whenever the view drops below the resumed
     * state.
     */
    private fun performLogin() = viewLifecycleOwner.lifecycleScope.launchWhenResumed {
        // Captured before sign-in so the end of the block can tell whether signing in switched the
        // active channel.
        val beforeChannel = Brasarel.activeChannel
        val loadingDialog = Alerts.showLoading(this@SignInWithEmailDialog)
        try {
            val email = requireView().findViewById<EditText>(R.id.etEmail).text.toString()
            val password = requireView().findViewById<EditText>(R.id.etPassword).text.toString()
            // The first component of the sign-in result is the user whose id goes into the login
            // event.
            val u = vm.signInWithEmail(email, password).first
            // Reads the channel after sign-in, which may differ from beforeChannel.
            vm.syncUserData(Brasarel.activeChannel)
            Analytics.trackEvent(LoginEvent(u.id, false))
            loadingDialog.dismiss()
        } catch (ex: Exception) {
            LOG.e(this@SignInWithEmailDialog::class.java.simpleName, "onLoginError", ex)
            // Dismissed before the rethrow below, so a cancelled login never leaves the loading
            // dialog on screen.
            loadingDialog.dismiss()
            // Cancellation is passed on so the coroutine still ends, instead of the user seeing an
            // error message.
            if (ex is CancellationException) throw ex
            when (ex) {
                is NoInternetException -> {
                    Alerts.showSimpleMessageDialog(
                        requireActivity(),
                        getString(R.string.error_no_internet)
                    )
                }
                is FieldValidationException -> {
                    // A validation failure is shown with the same unknown-credentials text as a
                    // rejected login.
                    Alerts.showSimpleMessageDialog(
                        requireActivity(),
                        getString(R.string.brasarel_error_unknown_credentials)
                    )
                } is CredentialsUnknownException -> {
                    Alerts.showSimpleMessageDialog(
                        requireActivity(),
                        getString(R.string.brasarel_error_unknown_credentials)
                    )
                }
                else -> {
                    this@SignInWithEmailDialog.toast(R.string.error_unknown_error)
                }
            }
            // Leaves the coroutine, so a failed login neither restarts the app nor finishes the
            // activity.
            return@launchWhenResumed
        }
        // Example: if the active channel was A before sign-in and B after, MainActivity starts in
        // a new task that clears the existing back stack. If it is still A, the host activity
        // returns RESULT_OK to its caller and closes.
        if (beforeChannel != Brasarel.activeChannel) {
            startActivity(MainActivity.launchIntent(requireContext()).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            })
        } else {
            requireActivity().run {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun performRegister() {
        findNavController().navigate(directions.openRegistration())
    }

    private fun setupUI() {
        // The continue-free option in this layout is hidden on this screen.
        requireView().findViewById<TextView>(R.id.tvContinueFree).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvOptionEmail).setOnClickListener {
            performLogin()
        }
        requireView().findViewById<TextView>(R.id.tvForgotPassowrd).setOnClickListener {
            performForgotPassword()
        }
        requireView().findViewById<TextView>(R.id.tvRegister).setOnClickListener {
            performRegister()
        }
        // Tapping a link here opens the same privacy policy and terms pages as the terms-of-use
        // dialog.
        requireView().findViewById<TextView>(R.id.tvToS_PP).run { //TermsOfService PrivacyPolicy
            addOnLinkClickListener { _, link ->
                when (link) {
                    "link://privacy_policy" -> requireActivity().intents.openWebPage(Links.PRIVACY_POLICY)
                    "link://terms_of_service" -> requireActivity().intents.openWebPage(Links.TERMS_OF_SERVISE)
                }
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }
}
