/*
 * Turns dates into display strings for chat lists and relative "ago" labels, and compares calendar
 * days. format caches a SimpleDateFormat per pattern and serves formatChatDate, which picks a
 * pattern against getStartOfDay and a 365-day window; isSameDate reads both dates through one
 * shared Calendar.
 */
package io.kit.base

import android.content.Context
import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap

object DateUtil {
    /**
     * Reuses one formatter per pattern string; its Locale is fixed when the formatter is first
     * built.
     */
    private val patterns = WeakHashMap<String, SimpleDateFormat>()
    /**
     * Each isSameDate call overwrites this calendar's time, so it keeps only the last date read.
     */
    private val callendar = Calendar.getInstance()

    fun format(date: Date, pattern: String): String {
        var format = patterns[pattern]
        if (format == null) {
            format = SimpleDateFormat(pattern, Locale.getDefault())
            patterns[pattern] = format
        }
        return format.format(date)
    }

    /**
     * Example: 08:15 today gives "08:15", three days ago gives month and day, and 400 days ago
     * gives the full year-month-day date.
     */
    fun formatChatDate(date: Date): String {
        return when {
            // show time for today
            date.time > getStartOfDay().time -> format(date, "HH:mm")
            // show month and day for dates within the past 365 days
            date.time > System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS * 365 -> format(date, "MMM d")
            // otherwise show full date
            else -> format(date, "yyyy-MM-dd")
        }
    }

    /**
     * The first matching limit wins, and a future date has a negative diff and gets the "moment
     * ago" string. Months are counted as 28-day blocks: 60 days passes the four-week limit and
     * gives 60 / 28 = 2.
     */
    fun formatDateDifference(context: Context, date: Date): String {
        val diff = System.currentTimeMillis() - date.time
        return when {
            diff < DateUtils.MINUTE_IN_MILLIS * 2 -> context.getString(R.string.time_val_moment_ago)
            diff < DateUtils.HOUR_IN_MILLIS -> {
                val count = diff / DateUtils.MINUTE_IN_MILLIS
                context.resources.getQuantityString(R.plurals.time_mins_ago, count.toInt(), count)
            }
            diff < DateUtils.DAY_IN_MILLIS -> {
                val count = diff / DateUtils.HOUR_IN_MILLIS
                context.resources.getQuantityString(R.plurals.time_hours_ago, count.toInt(), count)
            }
            diff < DateUtils.WEEK_IN_MILLIS -> {
                val count = diff / DateUtils.DAY_IN_MILLIS
                context.resources.getQuantityString(R.plurals.time_days_ago, count.toInt(), count)
            }
            diff < DateUtils.WEEK_IN_MILLIS * 4 -> {
                val count = diff / DateUtils.WEEK_IN_MILLIS
                context.resources.getQuantityString(R.plurals.time_weeks_ago, count.toInt(), count)
            }
            diff < DateUtils.YEAR_IN_MILLIS -> {
                val count = diff / (DateUtils.WEEK_IN_MILLIS * 4)
                context.resources.getQuantityString(R.plurals.time_months_ago, count.toInt(), count)
            }
            else -> {
                val count = diff / (DateUtils.YEAR_IN_MILLIS)
                context.resources.getQuantityString(R.plurals.time_years_ago, count.toInt(), count)
            }
        }
    }

    /**
     * Returns midnight of today in the default time zone, the lower bound formatChatDate uses for
     * time-only labels.
     */
    fun getStartOfDay(): Date {
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.time
    }

    fun isSameDate(current: Date, date: Date?): Boolean {
        if (date == null) {
            return false
        }
        callendar.time = current
        val dayFirst = callendar[Calendar.DAY_OF_YEAR]
        val yearFirst = callendar[Calendar.YEAR]
        callendar.time = date
        val daySecond = callendar[Calendar.DAY_OF_YEAR]
        val yearSecond = callendar[Calendar.YEAR]
        return dayFirst == daySecond && yearFirst == yearSecond
    }
}
