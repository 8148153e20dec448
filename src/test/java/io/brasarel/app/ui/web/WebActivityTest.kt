/*
 * Checks that following the main graph's open-link action through WebNavigator starts a view
 * intent for the link's address. Each test runs inside a Koin context that holds only the
 * Configuration binding, and that context is stopped afterwards. The test builds a plain
 * FragmentActivity and registers WebNavigator with the other navigators in a new
 * NavigatorProvider. It then inflates the main graph, resolves the action's destination by hand
 * and calls navigate directly, so no NavController takes part.
 */
package io.brasarel.app.ui.web

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsService
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import io.brasarel.app.ConfigurationImpl
import io.brasarel.app.MainDirections
import io.brasarel.app.R
import io.brasarel.app.WebNavigator
import io.brasarel.config.Configuration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {

    @Before
    fun setUp() {
        startKoin { modules(module { single<Configuration> { ConfigurationImpl } }) }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theOpenLinkActionOpensItsUrlInACustomTab() {
        // Declaring the custom tabs connection action unbindable makes binding to a custom tabs
        // service fail under Robolectric, so the launch is recorded as a started activity on the
        // shadow.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val web = WebNavigator { activity }
        // NavInflater looks up each destination's navigator by name in this provider, so every
        // navigator type the main graph uses has to be added before inflate runs.
        val provider = NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this))
            addNavigator(web)
            addNavigator(androidx.navigation.fragment.FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content))
            addNavigator(androidx.navigation.fragment.DialogFragmentNavigator(activity, activity.supportFragmentManager))
            addNavigator(androidx.navigation.ActivityNavigator(activity))
        }
        val graph = NavInflater(activity, provider).inflate(R.xml.main)
        val action = MainDirections.openLink("https://x.test/a?b=1", "A")
        // The action's destination id is looked up in the graph and cast to
        // WebNavigator.Destination, and the cast throws if the action leads to any other kind of
        // destination.
        val destination = graph.findNode(graph.getAction(action.actionId)!!.destinationId) as WebNavigator.Destination

        web.navigate(destination, action.arguments, null, null)
        val tab = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals("https://x.test/a?b=1", tab.dataString)
        // The referrer extra is only checked for presence, not for its value.
        assertTrue(tab.hasExtra(Intent.EXTRA_REFERRER))
    }
}
