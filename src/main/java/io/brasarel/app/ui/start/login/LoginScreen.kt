/*
 * Drives the login screen: it fills the email and password fields from the view model, wires the
 * buttons for login, demo sign-in, password recovery, sign-up and the legal links, and hides
 * secondary actions while the soft keyboard is open. Both login and demo sign-in end in
 * onLoginSuccess or onLoginError. onLoginError either shows a message or branches into the
 * passcode or two-factor flows, which then navigate on. The paths that read the typed fields copy
 * them into the view model first, so the credentials outlive view recreation and are written back
 * into the fields.
 */
package io.brasarel.app.ui.start.login

import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import io.kit.base.common.INavigator
import io.kit.base.extentions.snack
import io.kit.base.extentions.visible
import io.brasarel.app.Navigator
import io.brasarel.app.R
import io.brasarel.app.analytic.Analytics
import io.brasarel.app.analytic.core.ScreenName
import io.brasarel.app.analytic.events.SwitchChannelEvent
import io.brasarel.app.analytic.events.user.LoginEvent
import io.brasarel.app.analytic.events.user.SignUpEvent
import io.brasarel.app.common.AppFragment
import io.brasarel.app.common.KeyboardObserver
import io.brasarel.app.common.ScreenOrientation
import io.brasarel.app.common.SoftInputMode
import io.brasarel.app.configs.AuthMode
import io.brasarel.app.configs.AuthMode.Enterprise.SingUp
import io.brasarel.app.configs.LaunchMode
import io.brasarel.app.core.AppLogger
import io.brasarel.app.databinding.ScreenStartLoginBinding
import io.brasarel.app.ui.Alerts
import io.brasarel.app.ui.auth.TwoFAData
import io.brasarel.app.v2.entities.User
import io.brasarel.app.v2.entities.toUser
import io.brasarel.sdk.Auth2FASetupRequired
import io.brasarel.sdk.AuthPassodeRequired
import io.brasarel.sdk.AuthRequireLockError
import io.brasarel.sdk.domain.entity.Channel
import io.brasarel.sdk.errors.CredentialsUnknownException
import io.brasarel.sdk.errors.FieldValidationException
import io.brasarel.sdk.errors.NoInternetException
import io.brasarel.sdk.errors.UserDontHaveAnyChannelsException
import java.io.IOException
import kotlinx.coroutines.launch

@SoftInputMode(mode = SOFT_INPUT_STATE_HIDDEN)
@ScreenOrientation(orientation = SCREEN_ORIENTATION_PORTRAIT)
@ScreenName(name = "Login")
class LoginScreen : AppFragment(R.layout.screen_start_login) {
    private val options = AuthMode.Regular
    private val directions by lazy { LoginScreenDirections.Companion }
    /**
     * Scoped to the fragment, so the stored email and pass survive view recreation.
     */
    private val mViewModel by viewModels<LoginViewModel>()
    private val binding: ScreenStartLoginBinding by viewBinding(ScreenStartLoginBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()

        // Refills the fields from the view model after setupUI has wired the click listeners.
        binding.email.text = mViewModel.email
        binding.password.text = mViewModel.pass

        // These visibilities match what the keyboard observer below computes for a hidden
        // keyboard, so the screen is right before its first callback.
        binding.tvDontHaveAccount.visibility =
            if (AuthMode.Enterprise.register) View.VISIBLE else View.GONE
        binding.tvContinueFree.visibility =
            if (AuthMode.Enterprise.freeAccess) View.VISIBLE else View.GONE

        binding.tvRegister.visibility = if (LaunchMode.isSignUpEnabled()) View.VISIBLE
        else View.GONE

        binding.tvRegister.setOnClickListener {
            Analytics.trackEvent(SignUpEvent())
            // The sign-up event is tracked before this branch, even for None. Email opens a mail
            // composer with empty arguments, and Url shows RegisterDialog in the child fragment
            // manager.
            when (AuthMode.Enterprise.signUp) {
                is SingUp.None -> {
                    // skip
                }
                is SingUp.Email -> Navigator.sendEmail(requireActivity(), "", "", "")
                is SingUp.Url -> RegisterDialog.show(childFragmentManager)
            }
        }
        // Hide the secondary actions while the soft keyboard is shown
        KeyboardObserver(this@LoginScreen) { isKeyboardVisible, _ ->
            binding.tvContinueFree.visibility =
                if (!isKeyboardVisible && AuthMode.Enterprise.freeAccess) View.VISIBLE
                else View.GONE

            // Each action needs both a hidden keyboard and its own config flag. For example, with
            // register false this view stays gone even when the keyboard closes.
            binding.tvDontHaveAccount.visibility =
                if (!isKeyboardVisible && AuthMode.Enterprise.register) View.VISIBLE
                else View.GONE

            binding.tvRegister.visibility =
                if (!isKeyboardVisible && LaunchMode.isSignUpEnabled()) View.VISIBLE
                else View.GONE

            // Unlike the actions above, the terms and privacy block depends only on the keyboard
            // state.
            binding.tvToSPP.visibility =
                if (isKeyboardVisible) View.GONE
                else View.VISIBLE
        }
        binding.wsToSBtn.setOnClickListener {
            onTermsOfServiceClick()
        }
        binding.wsPPBtn.setOnClickListener {
            onPrivacyPolicyClick()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Written again after super, so the view model's values win over any saved field state the
        // framework has just restored.
        binding.email.text = mViewModel.email
        binding.password.text = mViewModel.pass
    }

    /**
     * Links starting with mailto open through an ACTION_VIEW intent handled by another app. Any
     * other link goes to the host activity, which must implement INavigator, because the cast
     * throws otherwise.
     */
    private fun onForgotPasswordClick() {
        if (getString(R.string.links_forgot_password).startsWith("mailto")) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(getString(R.string.links_forgot_password))
            startActivity(intent)
        } else {
            (activity as INavigator).navigateToUrl(getString(R.string.links_forgot_password))
        }
    }

    private fun onTermsOfServiceClick() {
        (activity as INavigator).navigateToUrl(getString(R.string.menu_terms_of_service_url))
    }

    private fun onPrivacyPolicyClick() {
        (activity as INavigator).navigateToUrl(getString(R.string.menu_privacy_url))
    }

    /**
     * Runs as a coroutine. The result arrives through the two callbacks, and the progress
     * indicator shown here is hidden by whichever one runs.
     */
    private fun onLoginClick() = launch {
        val email = binding.email.text
        val password = binding.password.text
        // Stored before the request so that the typed values are restored if the view is recreated
        // mid-request.
        mViewModel.email = email
        mViewModel.pass = password
        binding.progress.visible(true)

        mViewModel.login(
            email, password,
            false, ::onLoginSuccess, ::onLoginError
        )
    }

    /**
     * Uses fixed credentials instead of the fields and blocks with a waiting dialog that finally
     * dismisses, on success or on any exception.
     */
    private fun singInWithDemoAccount() = launch {
        val dialog = Alerts.showWaiting(requireContext(), false)
        try {
            val result = mViewModel.loginDemo(
                "demo@company.example", "<DEMO_PASSWORD>"
            )
            val (loggedInUser, channels) = result
            // The true flag marks the demo path. onLoginSuccess then tracks its own LoginEvent
            // with false.
            Analytics.trackEvent(LoginEvent(loggedInUser.id, true))
            onLoginSuccess(loggedInUser.toUser(), channels)
        } catch (e: java.lang.Exception) {
            // Any Exception, including the passcode and two-factor signals, follows the same
            // routing as a regular login error.
            onLoginError(e)
        } finally {
            dialog.dismiss()
        }
    }

    /**
     * Reached from onLoginError after the progress indicator was hidden. It re-reads the fields
     * and shows the indicator again while the two-factor data loads, and a failure here goes back
     * to onLoginError.
     */
    private fun on2FAVerificationRequired() {
        val email = binding.email.text
        val password = binding.password.text
        mViewModel.email = email
        mViewModel.pass = password
        binding.progress.visible(true)

        mViewModel.loadTwoFactorAuthData(email, password,
            ::onTwoFactorAuthDataLoaded,
            ::onLoginError
        )
    }

    private fun onTwoFactorAuthDataLoaded(data: TwoFAData) {
        // Hidden before navigating, so the indicator does not stay visible if this screen is
        // returned to.
        binding.progress.visible(false)
        findNavController().navigate(directions.navigateLoginToAuth(data))
    }

    /**
     * Stores the credentials and goes on to the passcode screen; onLoginError has already hidden
     * the progress indicator.
     */
    private fun onPasscodeVerificationRequired() {
        val email = binding.email.text
        val password = binding.password.text
        mViewModel.email = email
        mViewModel.pass = password
        // The credentials also travel as navigation arguments to the passcode screen.
        findNavController().navigate(directions.navigateLoginToPasscode(email, password))
    }

    private fun onLoginSuccess(loggedInUser: User, channels: List<Channel>) {
        Analytics.trackEvent(LoginEvent(loggedInUser.id, false))
        binding.progress.visible(false)
        // The channel count picks the outcome. With 0, a snackbar appears and the user stays here.
        // With 1, the channel is tracked and the main screen opens directly. With 2 or more, the
        // channel picker opens.
        when (channels.size) {
            0 -> Snackbar.make(requireView(), R.string.error_user_unauthorized, -1).show()
            1 -> {
                Analytics.trackEvent(SwitchChannelEvent(channels[0]))
                findNavController().navigate(directions.openMain())
            }
            else -> findNavController().navigate(R.id.NavigateLoginToChannels)
        }
    }

    private fun onLoginError(e: Throwable) {
        // Hidden first for every error, including those that branch into another flow. When the
        // fragment is detached, activity ?: return exits without showing any dialog.
        binding.progress.visible(false)
        when (e) {
            is AuthRequireLockError -> Alerts.showAppLockReqiredDialog(activity ?: return)
            is AuthPassodeRequired -> onPasscodeVerificationRequired()
            is Auth2FASetupRequired -> on2FAVerificationRequired()
            is FieldValidationException,
            is io.brasarel.sdk.v2.common.exceptions.FieldValidationException ->
                Alerts.showSimpleMessageDialog(
                    activity ?: return,
                    getString(R.string.brasarel_error_unknown_credentials)
                )
            is UserDontHaveAnyChannelsException ->
                Alerts.showSimpleMessageDialog(
                    activity ?: return,
                    getString(R.string.error_empty_channel_list)
                )
            is CredentialsUnknownException ->
                Alerts.showSimpleMessageDialog(
                    activity ?: return,
                    getString(R.string.brasarel_error_unknown_credentials)
                )
            is NoInternetException ->
                Alerts.showSimpleMessageDialog(
                    activity ?: return,
                    getString(R.string.error_no_internet)
                )
            else -> {
                // Fallback for unrecognised errors: an IOException shows the no-internet text, and
                // anything else shows the unknown-credentials text. In both cases the exception is
                // also logged.
                snack(
                    when (e) {
                        is IOException -> getString(R.string.error_no_internet)
                        else -> getString(R.string.brasarel_error_unknown_credentials)
                    }
                )
                AppLogger.logException(this@LoginScreen, e)
            }
        }
    }

    private fun setupUI() {
        // Called at the start of onViewCreated, so all three buttons are live before the fields
        // are filled.
        with(binding) {
            loginLoginBtn.setOnClickListener {
                onLoginClick()
            }
            loginForgotPassword.setOnClickListener {
                onForgotPasswordClick()
            }
            tvContinueFree.setOnClickListener {
                singInWithDemoAccount()
            }
        }
    }
}
