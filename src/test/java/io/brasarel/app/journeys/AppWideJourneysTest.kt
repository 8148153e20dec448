/*
 * Runs whole journeys of BrasarelApp as FromLauncher starts it: links opening their screens, a
 * signed-out link followed by a magic-link sign-in, web pages, a push and its tap, the in-app
 * message and the popups that follow it over the main screen, abuse reports, and screen analytics.
 * Each test starts the app, uses idleUntil on the main looper until a destination or view is
 * there, then clicks views. It checks the navigation back stack, the intents started from the
 * activity, repositories taken from Koin, or what StubServer received. The shown and message
 * helpers feed mainAgain, which ends back on the main screen so later popups can follow the closed
 * message.
 */
package io.brasarel.app.journeys

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import io.brasarel.abuse_reports.ui.AbuseReportDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.firebase.messaging.RemoteMessage
import io.brasarel.app.BrasarelApp
import io.brasarel.app.FromLauncher
import io.brasarel.app.R
import io.brasarel.app.analytic.Analytics
import io.brasarel.app.analytic.ScreenTrackerTest
import io.brasarel.app.analytic.core.Tracker
import io.brasarel.app.ui.web.WebActivity
import io.brasarel.app.v2.presentation.ui.idleUntil
import io.brasarel.app.v2.presentation.ui.main.MainFragment
import io.brasarel.app.v2.presentation.ui.settings.SettingsFragment
import io.brasarel.app.v2.presentation.ui.texts
import io.brasarel.iam.domain.repo.InAppMessageRepository
import io.brasarel.iam.ui.InAppMessageDialog
import io.brasarel.in_app_review.domain.InAppReviewRepository
import io.brasarel.in_app_review.ui.InAppReviewDialog
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.push.PushService
import io.brasarel.stubs.StubServer
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView

/** The app-wide parts (links, web pages, pushes, popups over the main screen, analytics) from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrasarelApp::class)
class AppWideJourneysTest {

    /**
     * A VIEW intent for the uri, which is how a link tapped outside the app reaches the launcher.
     */
    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    /**
     * Returns the first fragment of type T among the host's child fragments whose view already
     * exists; dialogs and forms shown over the main screen are found this way.
     */
    private inline fun <reified T : Fragment> FromLauncher.shown(): T {
        val find = { host.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null } }
        idleUntil { find() != null }
        // find runs again after the wait instead of keeping a value from inside the lambda, and
        // the !! relies on the wait having ended with find returning a fragment.
        return find()!!
    }

    @Test
    fun linksOpenTheirScreensOverTheMainScreen() {
        // A nav link with user id 3 opens the user profile destination.
        val profile = FromLauncher.startedBy(link("nav://user-profile/3"))
        idleUntil { profile.navigation.currentDestination?.id == R.id.userProfile }
        // The profile's name only appears once its data has loaded, so this second wait follows
        // the one for the destination.
        idleUntil { "Cleo Crane" in texts(profile.host.childFragmentManager.fragments.last().requireView()) }

        // A post link opens the article screen on top of nav_main in the back stack, passes its
        // last segment, 101, as the itemId argument, and leaves channel 1 active.
        val post = FromLauncher.startedBy(link("https://deeplinks.example/p/1/1/101"))
        idleUntil { post.navigation.currentDestination?.id == R.id.articleDetail }
        assertEquals(R.id.nav_main, post.navigation.previousBackStackEntry!!.destination.id)
        assertEquals(101L, post.navigation.currentBackStackEntry!!.arguments!!.getLong("itemId"))
        assertEquals(1L, Brasarel.activeChannel)
    }

    @Test
    fun aSignedOutUsersLinkGoesToTheSplashRouteAndAMagicLinkSignsIn() {
        // Signed out, the same post link ends on the login screen instead of the article.
        val post = FromLauncher.startedBy(link("https://deeplinks.example/p/1/1/101"), signedIn = false)
        idleUntil { post.navigation.currentDestination?.id == R.id.ScreenLogin }

        // A token is asked from StubServer's magic-link endpoint for a known address; the app is
        // then started again with the magic link that carries that token, passing reset = false.
        val token = OkHttpClient().newCall(Request.Builder().url(StubServer.host + "/_stub/magic-link")
            .post(FormBody.Builder().add("email", "ben@brasarel.example").build()).build())
            .execute().use { JSONObject(it.body!!.string()).getString("token") }
        val app = FromLauncher.startedBy(link("https://deeplinks.example/magic-link/$token"), signedIn = false, reset = false)
        // The wait is for nav_main anywhere in the back stack, not only as the current
        // destination; after it the SDK must report a signed-in user on channel 1.
        idleUntil { app.navigation.currentBackStack.value.any { it.destination.id == R.id.nav_main } }
        assertTrue(runBlocking { Brasarel.isLoggedIn() })
        assertEquals(1L, Brasarel.activeChannel)
    }

    @Test
    fun webPagesOpenFromALinkInATabAndFromTheLoginInTheAppsOwnPage() {
        // An open-link nav link carries a percent-encoded url; the app hands the decoded url to
        // another activity instead of showing it itself, as the next started activity's data
        // shows.
        val tab = FromLauncher.startedBy(link("nav://open-link?url=https%3A%2F%2Fnews.brasarel.example%2Fa"), signedIn = false)
        assertEquals("https://news.brasarel.example/a", shadowOf(tab.activity).nextStartedActivity.dataString)

        val app = FromLauncher.signedOut()
        idleUntil { app.navigation.currentDestination?.id == R.id.ScreenLogin && app.screen.view != null }
        // The terms button on the login screen starts an activity; that intent is used to build a
        // real WebActivity, whose WebView must load the terms page.
        app.screen.requireView().findViewById<View>(R.id.wsToSBtn).performClick()
        val intent = shadowOf(app.activity).nextStartedActivity
        val page = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        val web = shadowOf(page.findViewById<WebView>(R.id.previewWebView))
        idleUntil { web.lastLoadedUrl != null }
        assertEquals("https://brasarel.io/terms", web.lastLoadedUrl)
    }

    @Test
    fun aPushIsShownAndTappingItOpensThePost() {
        StubServer.reset()
        // The message carries a title and body plus channelId, itemType, storyId and itemId, which
        // the tap must turn into article 101.
        val push = RemoteMessage(bundleOf("gcm.n.e" to "1", "gcm.n.title" to "Bridge", "gcm.n.body" to "It opens",
            "channelId" to "1", "title" to "Bridge", "message" to "It opens", "itemType" to "article", "storyId" to "1", "itemId" to "101"))
        // onMessageReceived is called directly on a created PushService; single() demands exactly
        // one posted notification, and the intent saved in its content PendingIntent is what a tap
        // would start.
        Robolectric.buildService(PushService::class.java).create().get().onMessageReceived(push)
        val manager = RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager::class.java)
        val tap = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent

        // Starting the app with that tap intent must open the article with itemId 101.
        val app = FromLauncher.startedBy(tap)
        idleUntil { app.navigation.currentDestination?.id == R.id.articleDetail }
        assertEquals(101L, app.navigation.currentBackStackEntry!!.arguments!!.getLong("itemId"))
    }

    /** The in-app message that the main screen shows Ann on her start. */
    private fun message() = FromLauncher.signedIn(closePopup = false).let { it to it.shown<InAppMessageDialog>() }

    @Test
    fun theInAppMessageOpensItsPageAndIsDone() {
        val (app, popup) = message()
        assertTrue("Our new chat" in texts(popup.requireView()))
        // The primary button dismisses the popup and starts an activity for the message's page.
        popup.requireView().findViewById<View>(R.id.btnPrimary).performClick()
        idleUntil { !popup.isAdded }
        assertEquals("https://news.brasarel.example/chat", shadowOf(app.activity).nextStartedActivity.dataString)
    }

    @Test
    fun theInAppMessageIsShared() {
        val (app, popup) = message()
        // The secondary button starts a chooser whose wrapped intent carries the message's page as
        // EXTRA_TEXT.
        popup.requireView().findViewById<View>(R.id.btnSecondary).performClick()
        idleUntil { !popup.isAdded }
        val chooser = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("https://news.brasarel.example/chat",
            chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theInAppMessageClosedWithBackIsDone() {
        val (_, popup) = message()
        // the back key and a tap outside cancel the dialog
        popup.requireDialog().cancel()
        idleUntil { !popup.isAdded }
        // After a cancel, the InAppMessageRepository has no pending message left, so the message
        // counts as done.
        assertEquals(emptyList<Any>(), runBlocking { GlobalContext.get().get<InAppMessageRepository>().getPending() })
    }

    /** Ann closes the in-app message (it is done), visits the settings and comes back to the main screen. */
    private fun mainAgain(): FromLauncher {
        val (app, popup) = message()
        // btnCancel closes the message and returns to nav_main; then the profile tab is selected
        // so the toolbar gains the settings item, which is triggered once it is present.
        popup.requireView().findViewById<View>(R.id.btnCancel).performClick()
        idleUntil { app.navigation.currentDestination?.id == R.id.nav_main }
        app.main.binding.mainTabsNavigation.selectedItemId = R.id.nav_tab_profile
        idleUntil { app.main.binding.toolbar.menu.findItem(R.id.menu_settings) != null }
        app.main.binding.toolbar.menu.performIdentifierAction(R.id.menu_settings, 0)
        idleUntil { app.screen is SettingsFragment && app.screen.view != null }
        // The settings toolbar's up button is taken as its first ImageButton child and clicked to
        // go back.
        app.screen.requireView().findViewById<Toolbar>(R.id.toolbar).let { toolbar ->
            (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is android.widget.ImageButton }.performClick()
        }
        // The helper returns only once MainFragment is the current screen and is resumed again.
        idleUntil { app.screen is MainFragment && app.main.isResumed }
        return app
    }

    @Test
    fun theReviewPopupFollowsTheMessageOnTheFifthStartAndDontAskEndsIt() {
        val reviews = GlobalContext.get().get<InAppReviewRepository>()
        // Four counted sessions before this start, with the start itself, make the fifth one, on
        // which the review popup is expected after the message.
        runBlocking { repeat(4) { reviews.countSession() } }
        val app = mainAgain()
        val popup = app.shown<InAppReviewDialog>()
        // Don't ask is clicked inside the dialog; even ten more sessions afterwards must leave the
        // popup not due.
        popup.requireDialog().findViewById<View>(R.id.iarDontAsk).performClick()
        idleUntil { !popup.isAdded }
        runBlocking {
            repeat(10) { reviews.countSession() }
            assertFalse(reviews.isPopupDue())
        }
    }

    @Test
    fun theTabTourShowsOverTheMainScreenOnceTheMessageIsDone() {
        val app = mainAgain()
        val decor = app.activity.window.decorView as ViewGroup
        // The tour is a MaterialShowcaseView added straight to the window's decor view, so it is
        // looked for among the decor's children and not among fragments.
        val tour = { (0 until decor.childCount).map(decor::getChildAt).filterIsInstance<MaterialShowcaseView>().firstOrNull() }
        idleUntil { tour() != null }
        // The tour's first child is taken as the text view showing the feed tooltip.
        assertEquals(app.activity.getString(R.string.tooltip_fw_feed), (tour()!!.getChildAt(0) as TextView).text.toString())
    }

    /** The report sent from the link's form, with the reason at [reason]. */
    private fun report(link: String, reason: Int): JSONObject {
        // Opens the report link, waits for the AbuseReportDialog, ticks the radio button at child
        // index reason, sends the form, waits for it to close and returns the first report held by
        // StubServer.
        val app = FromLauncher.startedBy(link(link))
        val form = app.shown<AbuseReportDialog>()
        (form.requireDialog().findViewById<RadioGroup>(R.id.abuseReasons).getChildAt(reason) as RadioButton).isChecked = true
        form.requireDialog().findViewById<View>(R.id.abuseSend).performClick()
        idleUntil { !form.isAdded }
        return StubServer.reports().getJSONObject(0)
    }

    @Test
    fun aPostAndAUserAreReportedFromTheirReportLinks() {
        // A post report carries the type, the post id and channel 1.
        val post = report("nav://report-abuse?target=post&target_id=101", 2)
        assertEquals("post", post.getString("type"))
        assertEquals("101", post.getString("postId"))
        assertEquals("1", post.getString("channelId"))
        // A user report carries the type, the reported user's id and that user's email.
        val user = report("nav://report-abuse?target=user&target_id=3", 0)
        assertEquals("user", user.getString("type"))
        assertEquals("3", user.getString("reportUserId"))
        assertEquals("cleo@brasarel.example", user.getString("reportUserEmail"))
    }

    @Test
    fun theScreensVisitedAreReported() {
        // The Recorder is added to the Analytics trackers by reflection before the app starts, so
        // it hears every screen from the start on.
        val screens = ScreenTrackerTest.Recorder(RuntimeEnvironment.getApplication())
        @Suppress("UNCHECKED_CAST")
        (Analytics::class.java.getDeclaredField("trackers").apply { isAccessible = true }.get(Analytics) as ArrayList<Tracker>)
            .add(screens)
        val app = FromLauncher.signedOut()
        idleUntil { app.navigation.currentDestination?.id == R.id.ScreenLogin && app.screen.isResumed }
        // From a signed-out start, once the login screen is resumed, only the Login screen must
        // have been reported.
        assertEquals(listOf("Login"), screens.screens)
    }
}
