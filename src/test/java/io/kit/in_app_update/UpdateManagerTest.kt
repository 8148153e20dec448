/*
 * Drives UpdateManager with Play Core's FakeAppUpdateManager inside a Robolectric activity. It
 * checks that the immediate update flow is shown when the fake store offers version 2, and not
 * when it offers nothing.
 */
package io.kit.in_app_update

import android.app.Activity
import android.os.Looper
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateManagerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).create().get()

    @Test
    fun aNewerVersionStartsTheUpdate() {
        val store = FakeAppUpdateManager(activity)
        store.setUpdateAvailable(2)
        UpdateManager(activity, store).checkForUpdate()
        // Runs the main looper's pending work so callbacks posted there by the check have run
        // before the assert.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(store.isImmediateFlowVisible)
    }

    @Test
    fun noUpdateStartsNothing() {
        val store = FakeAppUpdateManager(activity)
        store.setUpdateNotAvailable()
        UpdateManager(activity, store).checkForUpdate()
        shadowOf(Looper.getMainLooper()).idle()
        // With no update offered, the immediate flow must not become visible.
        assertFalse(store.isImmediateFlowVisible)
    }
}
