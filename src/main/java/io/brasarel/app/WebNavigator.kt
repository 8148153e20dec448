/*
 * Opens web destinations in a Custom Tab instead of pushing them onto the navigation back stack.
 * Construction binds to the Custom Tabs service, and its connection callback later fills session.
 * navigate reads a "url" argument, builds an intent around whatever session exists at that moment,
 * and launches it from the activity the provider returns. Because navigate returns null and
 * popBackStack does nothing, the tab never becomes part of the navigation history.
 */
package io.brasarel.app

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import io.kit.base.android.getStringMap

@Navigator.Name("web")
class WebNavigator(private val activityProvider: () -> Activity) : Navigator<WebNavigator.Destination>() {

    /**
     * Null until the service connects and again after it disconnects; in that case the intent
     * builder runs without a session.
     */
    private var session: CustomTabsSession? = null

    val customTabsCallback: CustomTabsCallback by lazy {
        object : CustomTabsCallback() {
            override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
                Log.d("WebNavigator", "onNavigationEvent() called with: navigationEvent = $navigationEvent, extras = ${extras?.getStringMap()}")
            }
        }
    }

    init {
        // Runs at construction, so activityProvider must already return an activity here.
        bindCustomTabsService()
        Log.d("WebNavigator", "null() called")
    }

    private fun buildCustomTabsIntent(): CustomTabsIntent {
        return CustomTabsIntent.Builder(session)
            .setUrlBarHidingEnabled(true)
            .setColorScheme(CustomTabsIntent.COLOR_SCHEME_LIGHT)
            .setShowTitle(true)
            .build().apply {
                intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://${activityProvider().packageName}"))
            }
    }

    /**
     * Binds to Chrome's Custom Tabs service, warms it up and opens a session once connected.
     */
    fun bindCustomTabsService() {
        CustomTabsClient.bindCustomTabsService(activityProvider(), "com.android.chrome", object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                Log.d("WebNavigator", "onCustomTabsServiceConnected")
                client.warmup(0L)
                // Navigation events from tabs opened with this session reach customTabsCallback,
                // which only logs them.
                session = client.newSession(customTabsCallback)
            }

            override fun onServiceDisconnected(name: ComponentName) {
                Log.d("WebNavigator", "onServiceDisconnected")
                session = null
            }
        })
    }

    override fun createDestination(): Destination {
        return Destination(this)
    }

    override fun navigate(
        destination: Destination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ): NavDestination? {
        // Precondition: args holds a String under "url"; a null bundle or a value of another type
        // throws here.
        val url = args!!.get("url") as String
        val customTabsIntent = buildCustomTabsIntent()
        customTabsIntent.launchUrl(activityProvider(), Uri.parse(url))
        // Null tells the navigation component that no destination was added.
        return null
    }

    override fun popBackStack(): Boolean {
        // Reports success without popping anything, since navigate never adds an entry.
        return true
    }

    class Destination(navigator: Navigator<out NavDestination>) :
        NavDestination(navigator)
}
