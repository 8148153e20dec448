package io.brasarel.app.ui.auth

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import io.brasarel.app.R
import io.brasarel.app.analytic.Analytics
import io.brasarel.app.analytic.events.user.LoginEvent
import io.brasarel.app.common.AppFragment
import io.brasarel.app.databinding.Screen2faVerificationBinding
import io.brasarel.app.ui.Alerts
import io.brasarel.app.ui.start.login.LoginViewModel
import io.brasarel.app.v2.entities.User
import io.brasarel.sdk.AuthPassodeRequired
import io.brasarel.sdk.domain.entity.Channel

/**
 * The passcode screen of an account with two-factor sign-in: the one-time code from the
 * authenticator app completes the sign-in with the e-mail and password given on the login screen.
 * Help leads to the recovery screen.
 */
class TwoFAVerificationScreen : AppFragment(R.layout.screen_2fa_verification) {
    private val binding by viewBinding(Screen2faVerificationBinding::bind)
    private val vm by viewModels<LoginViewModel>()

    private val email get() = requireArguments().getString("email").orEmpty()
    private val password get() = requireArguments().getString("password").orEmpty()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.verificationActionValidate.setOnClickListener {
            val code = binding.verificationPasscode.text.toString()
            vm.login(email, password, false, this::onSignedIn, this::onCodeError, code)
        }
        binding.verificationActionHelp.setOnClickListener {
            findNavController().navigate(
                TwoFAVerificationScreenDirections.navigatePasscodeToRecovery(email, password)
            )
        }
    }
}

/**
 * Ends a two-factor sign-in on the main screen.
 */
internal fun Fragment.onSignedIn(user: User, channels: List<Channel>) {
    Analytics.trackEvent(LoginEvent(user.id, false))
    findNavController().navigate(TwoFAVerificationScreenDirections.openMain())
}

/**
 * A refused code asks for the code again; anything else is the generic error.
 */
internal fun Fragment.onCodeError(e: Throwable) {
    Alerts.showSimpleMessageDialog(
        activity ?: return,
        getString(if (e is AuthPassodeRequired) R.string.error_invalid_code else R.string.error_unknown_error)
    )
}
