/*
 * Wraps this screen's navigation action IDs as NavDirections. Each function returns an
 * argument-free action, except openLink, which forwards its link and title to
 * MainDirections.openLink.
 */
package io.brasarel.app.ui.welcome

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.brasarel.app.MainDirections
import io.brasarel.app.R

/**
 * The private constructor means callers use only the companion's functions.
 */
class WelcomeFragmentDirections private constructor() {
  companion object {
    fun actionSignUpWelcomeFragmentToMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signUpWelcomeFragment_to_mainFragment)

    fun actionSignUpWelcomeFragmentToScreenStartChannel(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signUpWelcomeFragment_to_ScreenStartChannel)

    fun actionSignUpWelcomeFragmentToSignOptionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signUpWelcomeFragment_to_signOptionFragment)

    fun openLink(link: String, title: String): NavDirections =
        MainDirections.openLink(link, title)
  }
}
