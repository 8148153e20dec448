package io.brasarel.app.v2.presentation.ui

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavDeepLinkRequest
import io.brasarel.img_viewer.ui.ImageViewerFragmentArgs
import iot.tchop.img_viewer.api.ImageItem
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsService
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.R
import io.brasarel.app.WebNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference

/**
 * The app's navigation graph in a NavHostFragment of a themed activity, started at [destination]
 * with [args], with the navigators MainActivity adds.
 */
fun openInAppGraph(destination: Int, args: Bundle?): NavHostFragment {
    shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
    val activity = themedActivity()
    val host = NavHostFragment()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host)
        .setPrimaryNavigationFragment(host).commitNow()
    host.navController.navigatorProvider.addNavigator(WebNavigator { activity })
    val graph = host.navController.navInflater.inflate(R.xml.main)
    graph.setStartDestination(destination)
    host.navController.setGraph(graph, args)
    shadowOf(Looper.getMainLooper()).idle()
    return host
}

/** A started activity in the app's theme. */
fun themedActivity(): AppCompatActivity {
    val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
    controller.get().setTheme(R.style.AppTheme)
    return controller.setup().get()
}

/** The app's navigation graph moved on to [link], once its screen has a view. */
fun open(link: NavDeepLinkRequest): NavHostFragment {
    val host = openInAppGraph(R.id.iv_navigation, ImageViewerFragmentArgs(arrayOf(ImageItem("https://x.test/0.png")), 0).toBundle())
    val start = host.screen
    host.navController.navigate(link)
    idleUntil { host.screen !== start && host.screen.view != null }
    return host
}

/** The texts shown in this view and its children. */
fun texts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Waits until the screen shows [text]. */
fun NavHostFragment.shows(text: String) = idleUntil { texts(screen.requireView()).any { text in it } }

/** Clicks the screen's view [id] and waits for the next screen. */
fun NavHostFragment.click(id: Int) {
    val before = screen
    before.requireView().findViewById<View>(id).performClick()
    idleUntil { screen !== before }
}

/** The screen the host shows now. */
val NavHostFragment.screen get() = childFragmentManager.primaryNavigationFragment!!

/** What [pick] finds in an item of this list, each item scrolled into view in turn until one gives it. */
fun <T : Any> RecyclerView.scrolledTo(pick: (View) -> T?): T {
    var found: T? = null
    idleUntil {
        found = (0 until (adapter?.itemCount ?: 0)).firstNotNullOfOrNull { i ->
            scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            findViewHolderForAdapterPosition(i)?.itemView?.let(pick)
        }
        found != null
    }
    return found!!
}

/** Runs the main looper, its clock moving on, until [done] holds (the view models work on the main thread). */
fun idleUntil(timeoutMs: Long = 30_000, done: () -> Boolean) {
    val until = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < until) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        Thread.sleep(10)
    }
}

/** The first value of this flow that [accept] takes, collected off the main thread. */
fun <T> Flow<T>.await(accept: (T) -> Boolean = { true }): T {
    val found = AtomicReference<T>()
    val scope = CoroutineScope(Dispatchers.IO)
    scope.launch { collect { if (accept(it)) found.compareAndSet(null, it) } }
    try {
        idleUntil { found.get() != null }
    } finally {
        scope.cancel()
    }
    return found.get()
}
