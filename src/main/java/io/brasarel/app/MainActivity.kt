/*
 * Hosts the app's navigation graph and sends outside requests into it. onCreate registers the web
 * navigator, sets the graph, passes the launch intent to NotificationHandler, adds destination
 * listeners that hide the keyboard and log each destination with the back stack, and starts an
 * in-app update check. URL requests open a separate web screen instead of a graph destination.
 * Companion builders make launch intents, one of which carries the chat-list URI.
 */
package io.brasarel.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import io.kit.base.android.map
import io.kit.base.android.stringMap
import io.kit.base.common.INavigator
import io.kit.base.extentions.hideKeyboard
import io.kit.in_app_update.UpdateManagerFactory
import io.brasarel.app.common.AppActivity
import io.brasarel.app.notifications.receivers.NotificationHandler
import io.brasarel.app.ui.web.WebActivity
import io.brasarel.app.v2.presentation.ui.main.MainViewModel
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.pretty
import io.brasarel.sdk.printToLog
import io.brasarel.sdk.v2.domain.usecases.content.LoadStoryItemUseCase
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : AppActivity(R.layout.main_activity), INavigator {

    private val loadItem: LoadStoryItemUseCase by inject()

    private val viewModel: MainViewModel by viewModel()

    /**
     * Drops the controller argument so callers see only the destination and its arguments; each
     * call adds one more listener, and every added listener runs on each destination change.
     */
    private fun addOnNavigatedListener(controller: NavController, function: (NavDestination, Bundle?) -> Unit) {
        controller.addOnDestinationChangedListener { _, destination, bundle ->
            function(destination, bundle)
        }
    }

    /**
     * The controller is looked up again on every call, from the nav_host_fragment view, so this
     * only works once the content view holding that view exists.
     */
    private fun navigation() = Navigation.findNavController(this, R.id.nav_host_fragment)

    fun navigateToChat(channelId: Long) {
        navigation().navigate(Deeplinks.Chat(channelId))
    }

    override fun navigateToUrl(url: String) {
        WebActivity.launch(this, url)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the action of the returned intent is logged (null when no data came back); the
        // result still goes on to super.
        data?.action.printToLog(this)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The web destinations' navigator has to be known before the graph is inflated.
        navigation().navigatorProvider.addNavigator(WebNavigator { this })
        navigation().setGraph(R.xml.main)
        // The launch intent is handed over only after setGraph, since navigating from a
        // notification needs a graph in place.
        NotificationHandler.handle(navigation(), intent)

        addOnNavigatedListener(navigation()) { destenation, bundle ->
            hideKeyboard()
        }

        // A second, separate listener; both this one and the keyboard listener run on every
        // change.
        addOnNavigatedListener(navigation()) { destenation, bundle ->

            Log.d("MainActivity", "Open = ${destenation.label}, args=${bundle?.map}")

            // The back stack is read when the change is reported; a destination without a label is
            // shown by its displayName.
            Log.d(
                "MainActivityNav",
                "stack: ${navigation().currentBackStack.value.map { it.destination.label ?: it.destination.displayName }}"
            )
        }
        // Runs on every onCreate, so a recreated activity checks for updates again.
        UpdateManagerFactory().create(this).checkForUpdate()
        Log.d("MainActivity:Intent", "onIntent() called with: intent = ${intent}")
        intent?.let { it.extras?.stringMap?.pretty().printToLog("MainActivity:Intent") }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.d("MainActivity:Intent", "onNewIntent() called with: intent = ${intent}")
        // The new intent is only logged here; the NotificationHandler step from onCreate does not
        // run for it.
        intent?.let { it.extras?.stringMap?.pretty().printToLog("MainActivity:Intent") }
    }


    companion object {

        fun launchIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }

        fun launchIntentOnChatClist(context: Context): Intent {
            val intent = Intent(context, MainActivity::class.java)
            val uri = Uri.parse("brasarel://chat_list")
            intent.data = uri
            return intent
        }

    }

}
