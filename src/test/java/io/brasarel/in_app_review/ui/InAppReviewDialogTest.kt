/*
 * Shows InAppReviewDialog in a FragmentActivity, with Koin running the app's ConfigurationImpl and
 * inAppReviewDataModule, and taps each of its three answers in turn. answer() counts the
 * configured sessions so the popup is due, then shows the dialog with showNow. It checks that back
 * leaves the dialog open, clicks the given button and idles the main looper so the dismissal
 * completes. The test then reads the repository to see whether the popup is due.
 */
package io.brasarel.in_app_review.ui

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import io.brasarel.app.ConfigurationImpl
import io.brasarel.config.Configuration
import io.brasarel.in_app_review.data.inAppReviewDataModule
import io.brasarel.in_app_review.domain.InAppReviewRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InAppReviewDialogTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private lateinit var repo: InAppReviewRepository

    @Before
    fun setUp() {
        // Koin is started here and stopped in tearDown; startKoin throws if a container is already
        // running, so the two calls must pair up.
        startKoin {
            androidContext(activity.application)
            modules(module { single<Configuration> { ConfigurationImpl } }, inAppReviewDataModule)
        }
        repo = GlobalContext.get().get()
    }

    @After
    fun tearDown() = stopKoin()

    /** Opens the popup once it is due, which back does not close, and taps one of its answers. */
    private fun answer(button: Int) = runBlocking {
        // The count comes from ConfigurationImpl, so it follows the app's configured threshold
        // rather than a fixed number.
        repeat(ConfigurationImpl.inAppReview.x_sessions) { repo.countSession() }
        assertTrue(repo.isPopupDue())
        // showNow commits the fragment at once, so requireDialog works on the next line.
        val dialog = InAppReviewDialog().also { it.showNow(activity.supportFragmentManager, "review") }
        dialog.requireDialog().onBackPressed()
        assertTrue(dialog.requireDialog().isShowing)
        dialog.requireDialog().findViewById<View>(button).performClick()
        // Dismissal goes through the main looper; idling lets the fragment removal finish before
        // isAdded is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }

    @Test
    fun eachAnswerClosesThePopupAndDecidesWhenItComesBack() = runBlocking {
        answer(io.brasarel.app.R.id.iarRemindMe)
        assertFalse(repo.isPopupDue())
        // Answers share one repository, so each call starts from the state the previous left;
        // after "no", the next answer() still finds the popup due once x_sessions are counted.
        answer(io.brasarel.app.R.id.iarPopupNo)
        assertFalse(repo.isPopupDue())

        answer(io.brasarel.app.R.id.iarPopupYes)
        // After "yes", counting another full threshold of sessions does not make the popup due.
        repeat(ConfigurationImpl.inAppReview.x_sessions) { repo.countSession() }
        assertFalse(repo.isPopupDue())
    }
}
