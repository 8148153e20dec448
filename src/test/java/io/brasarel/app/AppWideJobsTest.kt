package io.brasarel.app

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.browser.customtabs.CustomTabsService
import androidx.navigation.Navigation
import io.brasarel.app.ui.web.WebActivity
import io.brasarel.iam.domain.interactors.GetInAppMessageUseCase
import io.brasarel.iam.ui.InAppMessageDialog
import io.brasarel.in_app_review.domain.InAppReviewRepository
import io.brasarel.in_app_review.ui.InAppReviewDialog
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import io.brasarel.stubs.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app-wide screens, opened from the app's start: the launcher activity handed a link. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrasarelApp::class)
class AppWideJobsTest {

    @Before
    fun setUp() {
        StubServer.reset()
        // No browser answers the web screens' Custom Tabs binding here.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
    }

    private fun open(link: String): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }

    private fun MainActivity.nav() = Navigation.findNavController(this, R.id.nav_host_fragment)

    @Test
    fun theReviewPopupOpensFromItsLinkAndAnAnswerClosesIt() {
        val activity = open("nav://in-app-review-popup")
        assertEquals(R.id.inAppReview, activity.nav().currentDestination!!.id)
        val popup = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<InAppReviewDialog>().single()
        popup.requireView().findViewById<View>(R.id.iarDontAsk).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(popup.isAdded)
        val reviews = GlobalContext.get().get<InAppReviewRepository>()
        runBlocking {
            repeat(100) { reviews.countSession() }
            assertFalse(reviews.isPopupDue())
        }
    }

    @Test
    fun anInAppMessageOpensFromItsLinkAndItsActionOpensThePage() {
        val koin = GlobalContext.get()
        val next = koin.get<GetInAppMessageUseCase>()
        val message = runBlocking {
            koin.get<SignInOld>()(SignInOld.Method.Email("ann@brasarel.example", "ann-pass-1"))
            next()!!
        }
        val activity = open("nav://in-app-message/${message.id}")
        assertEquals(R.id.inAppMessage, activity.nav().currentDestination!!.id)
        val popup = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<InAppMessageDialog>().single()
        popup.requireView().findViewById<View>(R.id.btnPrimary).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://news.brasarel.example/chat", shadowOf(activity).nextStartedActivity.dataString)
        assertFalse(popup.isAdded)
        assertNull(runBlocking { next() })
    }

    @Test
    fun webPagesOpenInATabOrTheAppsOwnPage() {
        val activity = open("nav://open-link?url=https%3A%2F%2Fnews.brasarel.example%2Fa")
        val tab = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals("https://news.brasarel.example/a", tab.dataString)

        activity.navigateToUrl("https://news.brasarel.example/b")
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component!!.className)
        assertEquals("https://news.brasarel.example/b", page.getStringExtra(WebActivity.ARG_URL))
    }
}
