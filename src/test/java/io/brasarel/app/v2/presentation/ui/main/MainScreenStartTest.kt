package io.brasarel.app.v2.presentation.ui.main

import android.content.Intent
import android.os.Looper
import androidx.browser.customtabs.CustomTabsService
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.brasarel.app.BrasarelApp
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.repo.ContentRepository
import io.brasarel.app.MainActivity
import io.brasarel.app.R
import io.brasarel.app.ui.main.feed.FeedFragment
import io.brasarel.sdk.v2.domain.repos.UserRepository
import io.brasarel.stubs.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** From the launcher, a signed-in user reaches the main screen, on its feed tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrasarelApp::class)
class MainScreenStartTest {

    @Test
    fun aSignedInUserSeesTheFeedTab() {
        StubServer.reset()
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        runBlocking { GlobalContext.get().get<UserRepository>().signInWithEmail("ann@brasarel.example", "ann-pass-1", null) }
        // The channel that the picker made active on an earlier start, with its content loaded.
        Brasarel.activeChannel = 1
        runBlocking { GlobalContext.get().get<ContentRepository>().refresh(1) }
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val navigation = Navigation.findNavController(activity, R.id.nav_host_fragment)
        val until = System.currentTimeMillis() + 15_000
        while (activity.findViewById<RecyclerView?>(R.id.newsList) == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The main screen stays under the in-app message that the stub server has for the user.
        assertEquals(R.id.nav_main, navigation.previousBackStackEntry?.destination?.id ?: navigation.currentDestination?.id)
        val main = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        assertTrue(main.childFragmentManager.findFragmentById(R.id.tab_container) is FeedFragment)
        assertTrue(main.requireView().findViewById<BottomNavigationView>(R.id.mainTabsNavigation).menu.size() > 1)
    }

}
