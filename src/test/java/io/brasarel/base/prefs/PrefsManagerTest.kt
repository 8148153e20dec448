/*
 * Checks that values written through one PrefsManager are read by a new instance on the same
 * application, and that clear() resets them: isLoginPopupShown to false and launchCount to -1.
 */
package io.brasarel.base.prefs

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrefsManagerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun settingsOutliveTheManagerUntilCleared() {
        PrefsManager(app).apply {
            assertFalse(isLoginPopupShown)
            isLoginPopupShown = true
            launchCount = 3
        }
        // A second instance reads both values, so they live in shared storage rather than in the
        // object.
        val next = PrefsManager(app)
        assertTrue(next.isLoginPopupShown)
        assertEquals(3, next.launchCount)

        next.clear()
        assertFalse(next.isLoginPopupShown)
        assertEquals(-1, next.launchCount)
    }
}
