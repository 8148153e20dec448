package io.brasarel.app

import android.content.Intent
import androidx.browser.customtabs.CustomTabsService
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.v2.presentation.ui.idleUntil
import io.brasarel.app.v2.presentation.ui.main.MainFragment
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.repo.ContentRepository
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import io.brasarel.stubs.StubServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app from its launcher activity (tests run with `@Config(application = BrasarelApp::class)`),
 * on a fresh stub server and a fresh user state (which outlives an Application in the test JVM).
 * [signedIn] first signs a user in through the app's sign-in, with the channel that the picker
 * made active on an earlier start, and waits for the main screen to load the channel's feed.
 */
class FromLauncher private constructor(val activity: MainActivity) {
    val navigation: NavController = Navigation.findNavController(activity, R.id.nav_host_fragment)
    val host get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /** The screen shown now. */
    val screen: Fragment get() = host.childFragmentManager.primaryNavigationFragment!!

    val main get() = host.childFragmentManager.fragments.filterIsInstance<MainFragment>().single()

    companion object {
        fun signedOut() = launch()

        /** The app started again on the same stub server, as on a user's later start. */
        fun restarted() = launch(reset = false)

        /** [demo]: the demo account, signed in as the login's "continue free" does (not registered); [before] runs on the fresh server before the start. */
        fun signedIn(email: String = "ann@brasarel.example", password: String = "ann-pass-1", channel: Long = 1, demo: Boolean = false, closePopup: Boolean = true, before: () -> Unit = {}): FromLauncher {
            fresh()
            before()
            Brasarel.activeChannel = channel
            val method = if (demo) SignInOld.Method.Demo(email, password) else SignInOld.Method.Email(email, password)
            runBlocking(Dispatchers.IO) { GlobalContext.get().get<SignInOld>()(method) }
            return launch(reset = false).apply {
                idleUntil { navigation.currentBackStack.value.any { it.destination.id == R.id.nav_main } && main.view != null }
                // The main screen loads the channel's content as it opens, on its feed tab.
                val feed = main.requireView().findViewById<RecyclerView>(R.id.newsList)
                idleUntil { !main.binding.mainRefreshSrl.isRefreshing && (feed.adapter?.itemCount ?: 0) > 0 }
                // The in-app message that the stub server has for the user opens over the main screen.
                if (!closePopup) return@apply
                if (navigation.currentDestination?.id != R.id.nav_main) navigation.popBackStack(R.id.nav_main, false)
                idleUntil { screen is MainFragment }
            }
        }

        /** The app started by [intent] (a link, a notification's tap), with Ann signed in as in [signedIn] or signed out. */
        fun startedBy(intent: Intent, signedIn: Boolean = true, reset: Boolean = true): FromLauncher {
            if (reset) fresh()
            if (signedIn) runBlocking(Dispatchers.IO) {
                Brasarel.activeChannel = 1
                GlobalContext.get().get<SignInOld>()(SignInOld.Method.Email("ann@brasarel.example", "ann-pass-1"))
                GlobalContext.get().get<ContentRepository>().refresh(1)
            }
            return launch(reset = false, intent)
        }

        private fun launch(reset: Boolean = true, intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)): FromLauncher {
            if (reset) fresh()
            // No browser answers the web screens' Custom Tabs binding here.
            shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
            return FromLauncher(Robolectric.buildActivity(MainActivity::class.java, intent).setup().get())
        }

        private fun fresh() {
            StubServer.reset()
            Brasarel.updateUserState { Brasarel.UserState() }
        }
    }
}
