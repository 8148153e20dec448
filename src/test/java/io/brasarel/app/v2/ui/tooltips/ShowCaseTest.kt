/*
 * Runs the tab tooltip walk-through on a bare Robolectric activity whose decor view holds four
 * plain views as the tabs. TooltipManager is set up with the application, then ShowCase.show gets
 * the four views. Each step is read back by letting the main looper run and taking the first
 * MaterialShowcaseView attached to the decor view. The feed tooltip comes first and the stories
 * tooltip follows once it is hidden. A skip tap ends the rest, and a second show call then offers
 * nothing.
 */
package io.brasarel.app.v2.ui.tooltips

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.brasarel.app.R
import io.brasarel.tooltip.ui.Tooltip
import io.brasarel.tooltip.ui.TooltipManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView

@RunWith(RobolectricTestRunner::class)
class ShowCaseTest {
    /**
     * setup() takes the activity through create, start and resume before any view is added to its
     * window.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val root = activity.window.decorView as ViewGroup
    /**
     * Four bare views serve as tab anchors, added to the decor view and passed to show in index
     * order.
     */
    private val tabs = List(4) { View(activity).also(root::addView) }

    private fun shown(): MaterialShowcaseView? {
        // Lets 300 ms of main-looper time pass so a showcase posted with a delay is attached
        // before the scan; returns null when none is attached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        return (0 until root.childCount).map(root::getChildAt).filterIsInstance<MaterialShowcaseView>().firstOrNull()
    }

    /**
     * Assumes the showcase's first child is a TextView; any other child type makes the cast throw
     * ClassCastException.
     */
    private fun MaterialShowcaseView.text() = (getChildAt(0) as TextView).text.toString()

    @Test
    fun tabTooltipsFollowEachOtherOnceAndSkipEndsThemAll() {
        TooltipManager.init(activity.application)
        ShowCase().show(activity, tabs[0], tabs[1], tabs[2], tabs[3])

        val feed = shown()!!
        assertEquals(activity.getString(R.string.tooltip_fw_feed), feed.text())
        assertTrue(TooltipManager.isShowing())
        // Feed can no longer be shown while it is still on screen, so it is marked when displayed,
        // not when hidden.
        assertFalse(Tooltip.Feed.canShow())
        feed.hide()

        val stories = shown()!!
        assertEquals(activity.getString(R.string.tooltip_fw_stories), stories.text())
        // The skip button inside the stories showcase is expected to close it and also mark every
        // tooltip still waiting.
        stories.findViewById<View>(R.id.tv_skip).performClick()
        assertNull(shown())
        assertFalse(Tooltip.Pinned.canShow())
        assertFalse(Tooltip.Profile.canShow())

        // Shown or skipped ones are not offered again.
        ShowCase().show(activity, tabs[0], tabs[1], tabs[2], tabs[3])
        // All tooltips are now marked shown or skipped, so the looper runs without attaching
        // anything.
        assertNull(shown())
    }
}
