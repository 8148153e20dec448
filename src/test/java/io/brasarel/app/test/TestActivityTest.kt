/*
 * Starts TestActivity and advances the main looper one simulated second at a time, five times.
 * After each step both title and subtitle must be prefixes of a fixed text. Across the steps the
 * title must change at least once. idleFor runs the tasks due in that simulated time, so the test
 * needs no real waiting.
 */
package io.brasarel.app.test

import android.os.Looper
import android.widget.TextView
import io.brasarel.app.R
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TestActivityTest {

    @Test
    fun theTestScreenShowsChangingPrefixesOfItsText() {
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        val text = "Support Big Sur and Xcode 12 (only support Intel Platform, not for Apple Silicon)"
        val seen = mutableSetOf<String>()
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val title = activity.findViewById<TextView>(R.id.title).text.toString()
            val subtitle = activity.findViewById<TextView>(R.id.subtitle).text.toString()
            assertTrue(text.startsWith(title) && text.startsWith(subtitle))
            // seen keeps only distinct titles, so a size above one proves the shown prefix changed
            // over time.
            seen += title
        }
        assertTrue(seen.size > 1)
    }
}
