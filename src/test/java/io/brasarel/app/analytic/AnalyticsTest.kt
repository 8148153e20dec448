/*
 * Drives Analytics from init through two events and a channel change, reading each effect back
 * from the shared preferences file named after the package with a .tracking suffix. trackEvent
 * returns a job, and each one is joined before the asserts so the preference writes are finished.
 */
package io.brasarel.app.analytic

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import io.brasarel.app.analytic.events.PostCommentEvent
import io.brasarel.app.analytic.events.user.LoginEvent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun eventsReachTheirHandlersAndTheTracker() = runBlocking {
        Analytics.init(app)
        val prefs = app.getSharedPreferences(app.packageName + ".tracking", 0)

        Analytics.trackEvent(PostCommentEvent()).join()
        // A comment event sets the commented retention property to "yes"; the reacted one stays
        // unset, so the "no" default is what comes back.
        assertEquals("yes", prefs.getString("prop.retention_commented", null))
        assertEquals("no", prefs.getString("prop.retention_reacted", "no"))

        val session = prefs.getString("sessionId", null)
        Analytics.trackEvent(LoginEvent(1, false)).join()
        // A second event run right after the first must keep the same sessionId, and lastEventTime
        // must have been written with a value other than zero.
        assertEquals(session, prefs.getString("sessionId", null))
        assertNotEquals(0L, prefs.getLong("lastEventTime", 0L))

        Analytics.setChannelId(9)
        // setChannelId stores the number as its decimal string.
        assertEquals("9", prefs.getString("channelId", null))
    }
}
