/*
 * Signs in with a recovery code. The e-mail and password come from the screen's arguments.
 * Validate sends them with the typed code through `LoginViewModel.login`, and success and failure
 * go to the shared `onSignedIn` and `onCodeError` handlers. Help navigates to the link screen with
 * the help URL and its label.
 */
package io.brasarel.app.ui.auth

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import io.brasarel.app.MainDirections
import io.brasarel.app.R
import io.brasarel.app.common.AppFragment
import io.brasarel.app.databinding.Screen2faRecoveryBinding
import io.brasarel.app.ui.start.login.LoginViewModel

/**
 * Signs in with a recovery code in place of the authenticator's code, for a user who lost the
 * device; help opens the support page.
 */
class TwoFARecoveryScreen : AppFragment(R.layout.screen_2fa_recovery) {
    private val binding by viewBinding(Screen2faRecoveryBinding::bind)
    private val vm by viewModels<LoginViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments become empty strings, so validating still calls login rather than
        // crashing. `requireArguments` itself throws if the fragment has no bundle.
        val email = requireArguments().getString("email").orEmpty()
        val password = requireArguments().getString("password").orEmpty()
        binding.recoveryActionValidate.setOnClickListener {
            // The code is read when the button is pressed, not when the view is created, so it
            // reflects what was typed last.
            val code = binding.recoveryPasscode.text.toString()
            vm.login(email, password, false, this::onSignedIn, this::onCodeError, code)
        }
        binding.recoveryActionHelp.setOnClickListener {
            // Both the URL and the label come from string resources, so the same help page is
            // opened from the setup screen too.
            findNavController().navigate(
                MainDirections.openLink(getString(R.string.links_2fa_help), getString(R.string.label_2fa_help))
            )
        }
    }
}
