/*
 * Checks the session counting behind the review popup using a Configuration built as a dynamic
 * proxy. Only getInAppReview answers, with review enabled and x_sessions 2. The popup is due after
 * two sessions, a remind-me answer restarts the count, and a don't-ask answer keeps it from being
 * due again.
 */
package io.brasarel.in_app_review.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import io.brasarel.config.Configuration
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InAppReviewRepositoryTest {

    private val review = object : Configuration.InAppReview {
        override val isEnabled = true
        override val x_sessions = 2
    }

    /**
     * Any other Configuration method returns null from the proxy, which would throw
     * NullPointerException for a primitive return type.
     */
    private val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Configuration::class.java)) { _, method, _ ->
        if (method.name == "getInAppReview") review else null
    } as Configuration

    private val repo = InAppReviewRepositoryImpl(
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("iar", Context.MODE_PRIVATE),
        config,
    )

    @Test
    fun popupIsDueAfterTheConfiguredSessionsUntilAnsweredForGood() = runBlocking {
        repo.countSession()
        assertFalse(repo.isPopupDue())
        repo.countSession()
        assertTrue(repo.isPopupDue())

        // After remind-me, two more sessions are needed before the popup is due again.
        repo.remindMeAction()
        assertFalse(repo.isPopupDue())
        repo.countSession()
        repo.countSession()
        assertTrue(repo.isPopupDue())

        // After don't-ask, even a session past the threshold leaves the popup not due.
        repo.dontAskAction()
        repo.countSession()
        assertFalse(repo.isPopupDue())
    }
}
