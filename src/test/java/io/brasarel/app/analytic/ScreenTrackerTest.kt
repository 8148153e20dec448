/*
 * Checks that Analytics reports a screen view for a fragment annotated with ScreenName and none
 * for a fragment without the annotation. After init, the test adds a Recorder to the private
 * trackers list of the Analytics object by reflection. It then attaches both fragments in one
 * transaction to a bare FragmentActivity and compares the names the Recorder heard.
 * AppWideJourneysTest uses the same Recorder for its screen check.
 */
package io.brasarel.app.analytic

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import io.brasarel.app.analytic.core.Event
import io.brasarel.app.analytic.core.ScreenName
import io.brasarel.app.analytic.core.Tracker
import io.brasarel.app.analytic.screens.ScreenView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreenTrackerTest {

    @ScreenName("Probe")
    class ProbeFragment : Fragment()

    class PlainFragment : Fragment()

    /** Hears what Analytics hands its trackers, beside the Firebase one that init adds. */
    class Recorder(app: Application) : Tracker(app) {
        /**
         * Screen names in the order their views were tracked; the other Tracker calls do nothing.
         */
        val screens = mutableListOf<String>()
        override fun setActiveChannelId(channelId: String) = Unit
        override fun setUserProperty(name: String, value: String?) = Unit
        override fun track(event: Event) = Unit
        override fun track(view: ScreenView) {
            screens += view.screenName
        }
    }

    @Test
    fun screensNamedByTheAnnotationAreReported() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Analytics.init(app)
        val recorder = Recorder(app)
        // The trackers field is reached by name through reflection, so renaming it or giving it a
        // type other than ArrayList makes this cast fail at run time.
        @Suppress("UNCHECKED_CAST")
        (Analytics::class.java.getDeclaredField("trackers").apply { isAccessible = true }.get(Analytics) as ArrayList<Tracker>)
            .add(recorder)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, PlainFragment())
            .add(android.R.id.content, ProbeFragment())
            .commitNow()
        // commitNow runs the transaction at once, and the list must hold the annotated fragment's
        // name exactly once, with nothing for the plain fragment.
        assertEquals(listOf("Probe"), recorder.screens)
    }
}
