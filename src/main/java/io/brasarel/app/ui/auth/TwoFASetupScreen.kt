/*
 * Two-factor setup screen. It reads a `TwoFAData` from the "data" argument and shows its secret as
 * selectable text in the first step's container. Sign-in sends the stored e-mail and password with
 * the typed authenticator code through `LoginViewModel.login`, and its outcome goes to
 * `onSignedIn` or `onCodeError`. Cancel pops back and support opens the help link.
 */
package io.brasarel.app.ui.auth

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import io.brasarel.app.MainDirections
import io.brasarel.app.R
import io.brasarel.app.common.AppFragment
import io.brasarel.app.databinding.Screen2faOtpCardBinding
import io.brasarel.app.ui.start.login.LoginViewModel

/**
 * Two-factor setup for an account that needs it (LoginScreen's navigateLoginToAuth, argument
 * "data"): step 1 shows the secret to add to an authenticator app, step 2 signs in with its code.
 */
class TwoFASetupScreen : AppFragment(R.layout.screen_2fa_otp_card) {
    private val binding by viewBinding(Screen2faOtpCardBinding::bind)
    private val vm by viewModels<LoginViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if "data" is missing or holds another type, so this screen must be
        // opened with a `TwoFAData` under that key.
        val data = requireArguments().getSerializable("data") as TwoFAData
        // The secret is added as a new TextView on each view creation. It is made selectable so
        // the user can copy it into an authenticator app by hand.
        binding.firstStepContainer.addView(TextView(requireContext()).apply {
            text = getString(R.string.label_2fa_secret, data.secret)
            setTextIsSelectable(true)
        })
        binding.authActionLogin.setOnClickListener {
            val code = binding.authOtpCode.text.toString()
            // The credentials come from the argument, not from input fields, so the user only
            // types the one-time code here.
            vm.login(data.email, data.password, false, this::onSignedIn, this::onCodeError, code)
        }
        // Cancel goes back one destination without signing in.
        binding.authActionCancel.setOnClickListener { findNavController().popBackStack() }
        binding.authActionSupport.setOnClickListener {
            findNavController().navigate(
                MainDirections.openLink(getString(R.string.links_2fa_help), getString(R.string.label_2fa_help))
            )
        }
    }
}
