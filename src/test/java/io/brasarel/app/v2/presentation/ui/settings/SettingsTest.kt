/*
 * Checks that the settings list offers account deactivation only when the user is registered and
 * the build's Configuration enables it. Each test runs inside the sign-in Koin graph. rows calls
 * GetPreferences with the given Configuration, and its result follows the current user state, so
 * that state is changed before each call.
 */
package io.brasarel.app.v2.presentation.ui.settings

import androidx.test.core.app.ApplicationProvider
import io.brasarel.app.ConfigurationImpl
import io.brasarel.app.ui.start.SignInKoin
import io.brasarel.config.Configuration
import io.brasarel.sdk.Brasarel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Before
    fun start() = SignInKoin.start()

    @After
    fun stop() = SignInKoin.stop()

    /**
     * A new GetPreferences is built and invoked on each call, so every result reflects the user
     * state at that moment.
     */
    private fun rows(config: Configuration) = GetPreferences(ApplicationProvider.getApplicationContext(), config)()

    @Test
    fun deactivatingIsOfferedToARegisteredUserWhenTheBuildEnablesIt() {
        // Delegates everything to ConfigurationImpl except the profile, whose deactivation flag is
        // false.
        val disabled = object : Configuration by ConfigurationImpl {
            override val profile = object : Configuration.Profile {
                override val deactivateAccountEnabled = false
            }
        }
        Brasarel.updateUserState { it.copy(isSignedIn = true, isRegistered = false) }
        val demo = rows(ConfigurationImpl)
        Brasarel.updateUserState { it.copy(isSignedIn = true, isRegistered = true) }
        // A registered user in a build with deactivation disabled sees exactly the rows of an
        // unregistered user in a build with it enabled.
        assertEquals(demo, rows(disabled))
        assertEquals(
            listOf(
                Preference.Notification,
                Preference.Link("Privacy policy", "https://brasarel.io/privacy"),
                Preference.Link("Terms of service", "https://brasarel.io/terms"),
                Preference.Email("Contact support", "support@brasarel.io", "Brasarel app", "Hello,"),
                Preference.InviteFrends,
                Preference.DeactivateAccount,
                Preference.BuildInfo,
            ),
            rows(ConfigurationImpl)
        )
        // Removing only DeactivateAccount from the full list gives the unregistered rows, so
        // registration changes no other row or its order.
        assertEquals(rows(ConfigurationImpl) - Preference.DeactivateAccount, demo)
    }
}
