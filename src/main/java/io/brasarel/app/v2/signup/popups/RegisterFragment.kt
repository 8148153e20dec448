/*
 * The create-account button first waits for the terms-of-use dialog and stops unless it returns
 * Success. It then sends the name and e-mail through SignUpViewModel, shows the link-sent message
 * and pops back. The login link only pops back to the previous screen.
 */
package io.brasarel.app.v2.signup.popups

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import io.brasarel.app.R
import io.brasarel.app.common.AppFragment
import io.brasarel.app.databinding.FragmentRegisterBinding
import io.brasarel.app.ui.Alerts
import io.brasarel.app.v2.signup.SignUpViewModel
import io.brasarel.app.v2.signup.TermsOfUseDialog
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Registration with name and e-mail (SignInWithEmailDialog's openRegistration): once the terms of
 * use are accepted, the server e-mails a sign-in link to the address. Log in goes back.
 */
class RegisterFragment : AppFragment(R.layout.fragment_register) {

    private val binding by viewBinding(FragmentRegisterBinding::bind)
    private val vm by viewModel<SignUpViewModel>()

    /**
     * Each step waits for the one before it, so the message and the pop happen only after
     * signUpWithEmail returns. If it throws, the coroutine ends before them.
     */
    private fun register() = launch {
        if (TermsOfUseDialog.launch(requireActivity()) != TermsOfUseDialog.Result.Success) return@launch
        // Both texts are sent as typed, with no trimming or checks here.
        vm.signUpWithEmail(binding.etName.text.toString(), binding.etEmail.text.toString())
        Alerts.showSimpleMessageDialog(requireActivity(), getString(R.string.sign_up_link_sent))
        findNavController().popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvCreateAccount.setOnClickListener { register() }
        binding.tvLogin.setOnClickListener { findNavController().popBackStack() }
    }
}
