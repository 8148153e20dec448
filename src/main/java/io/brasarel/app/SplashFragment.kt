package io.brasarel.app

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import io.brasarel.sdk.v2.domain.usecases.user.IsLoggedIn
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * The graph's start (nav://splash): a signed-in user goes on to the main screen, anyone else to the
 * welcome screen when Okta sign-in is available, else to the login screen. It shows nothing itself, and stays put while a deep link's screen is over it.
 */
class SplashFragment : Fragment() {

    private val isLoggedIn: IsLoggedIn by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            val next = when {
                isLoggedIn() -> R.id.nav_main
                OktaSSOHelper.isAvailable -> R.id.signUpWelcomeFragment
                else -> R.id.ScreenLogin
            }
            lifecycle.withStarted {
                val navController = findNavController()
                if (navController.currentDestination?.id == R.id.splash) {
                    navController.navigate(next, null, navOptions { popUpTo(R.id.splash) { inclusive = true } })
                }
            }
        }
    }
}
