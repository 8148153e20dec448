/*
 * Checks DateUtil's relative and chat-date formatting under Robolectric against the live clock.
 * Each date is built by subtracting a span from now. The chat-date expectations are produced with
 * DateUtil.format itself, so they follow the runner's locale and time zone.
 */
package io.kit.base

import android.content.Context
import android.text.format.DateUtils
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class DateUtilTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A negative span yields a future date, as the "just now" case uses one hour ahead.
     */
    private fun ago(millis: Long) = Date(System.currentTimeMillis() - millis)

    @Test
    fun differencesAreToldInWholeUnits() {
        assertEquals("just now", DateUtil.formatDateDifference(context, ago(-DateUtils.HOUR_IN_MILLIS)))
        // 90 minutes is expected to read as "1 hour ago", so partial units are dropped rather than
        // rounded up. Likewise, 60 days reads as 2 months.
        assertEquals("1 hour ago", DateUtil.formatDateDifference(context, ago(90 * DateUtils.MINUTE_IN_MILLIS)))
        assertEquals("2 months ago", DateUtil.formatDateDifference(context, ago(60 * DateUtils.DAY_IN_MILLIS)))
    }

    @Test
    fun chatDatesShowTimeTodayAndTheFullDateLongAgo() {
        val now = Date()
        assertEquals(DateUtil.format(now, "HH:mm"), DateUtil.formatChatDate(now))
        val old = ago(400 * DateUtils.DAY_IN_MILLIS)
        assertEquals(DateUtil.format(old, "yyyy-MM-dd"), DateUtil.formatChatDate(old))
        assertTrue(DateUtil.isSameDate(now, Date(now.time)))
        // A null second date counts as a different day rather than throwing.
        assertFalse(DateUtil.isSameDate(now, null))
    }
}
