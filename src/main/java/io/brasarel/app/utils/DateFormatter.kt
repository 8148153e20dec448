/*
 * Turns dates into display strings, either through fixed patterns or as card timestamps. Pattern
 * formatting goes through a cache of SimpleDateFormat instances shared by every caller. Card text
 * is absolute or relative, chosen by a build flag. Relative text sorts the age into minute, hour,
 * day, week, month or year bands and looks up a plural string resource for that unit.
 */
package io.brasarel.app.utils

import android.content.Context
import io.brasarel.app.BuildConfig
import io.brasarel.app.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.HashMap

object DateFormatter {

    /**
     * Millisecond bounds for the relative-time bands. MONTH is 4 weeks (28 days) and YEAR is 52
     * weeks (364 days), so calendar lengths are only approximated.
     */
    private const val MIN = (60 * 1000).toLong()
    private const val HOUR = (60 * MIN)
    private const val DAY = 24 * HOUR
    private const val WEEK = 7 * DAY
    private const val MONTH = 4 * WEEK
    private const val YEAR = 52 * WEEK

    const val TIME_FORMAT = "HH:mm"

    const val DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm"

    const val CARD_TIME_ABSOLUTE_M_Y = "MMMM yyyy"
    const val CARD_TIME_ABSOLUTE_D = "d"

    /**
     * Formatters are reused per pattern and locale, keyed as "pattern::languageTag".
     */
    private val patterns: MutableMap<String, SimpleDateFormat> =
            HashMap<String, SimpleDateFormat>()

    /**
     * Creates one formatter for each pattern and locale pair on first use, then reuses it. Entries
     * are never removed.
     */
    fun format(date: Date, pattern: String, locale: Locale = Locale.getDefault()): String {
        // The full locale is part of the key, so each locale gets its own cached formatter.
        val key = "$pattern::${locale.toLanguageTag()}"
        if (key !in patterns) {
            patterns[key] = SimpleDateFormat(pattern, locale)
        }

        return patterns[key]!!.format(date)
    }

    /**
     * Absolute text is day, suffix, month-year and time, for example "22nd <month year>, 14:05". A
     * German default locale gives "22." instead. All parts use the default time zone and locale.
     */
    fun formatCardDate(context: Context, date: Date): String {
        return if (BuildConfig.CONTENT_TIMESTAMPS_ABSOLUTE) {
            val cal = Calendar.getInstance()
            cal.time = date
            val day = cal.get(Calendar.DAY_OF_MONTH)
            val monthAndYear = format(date, CARD_TIME_ABSOLUTE_M_Y)
            val time = format(date, TIME_FORMAT)
            val d = if (Locale.getDefault().language == "de") {
                "."
            } else {
                // Days 11, 12 and 13 are not listed, so they fall through to "th".
                when (day) {
                    1, 21, 31 -> "st"
                    2, 22 -> "nd"
                    3, 23 -> "rd"
                    else -> "th"
                }
            }
            "$day$d $monthAndYear, $time"
        } else {
            formatCardTimeRelative(context, date)
        }
    }

    private fun formatCardTimeRelative(context: Context, date: Date): String {
        // The age is floored to the unit of the first band it fits. For example, 10 days is at
        // least WEEK but under MONTH, so 10 / 7 gives 1 week. Ages under two minutes, including
        // negative ones from future dates, give the moment-ago string. The Int count chooses the
        // plural form and the Long is the format argument.
        val delta = System.currentTimeMillis() - date.time

        return if (delta < MIN * 2) {
            context.getString(R.string.time_val_moment_ago)
        } else if (delta < HOUR) {
            context.resources.getQuantityString(R.plurals.time_mins_ago, (delta / MIN).toInt(), delta / MIN)
        } else if (delta < DAY) {
            context.resources.getQuantityString(R.plurals.time_hours_ago, (delta / HOUR).toInt(), delta / HOUR)
        } else if (delta < WEEK) {
            context.resources.getQuantityString(R.plurals.time_days_ago, (delta / DAY).toInt(), delta / DAY)
        } else if (delta < MONTH) {
            context.resources.getQuantityString(R.plurals.time_weeks_ago, (delta / WEEK).toInt(), delta / WEEK)
        } else if (delta < YEAR) {
            context.resources.getQuantityString(R.plurals.time_months_ago, (delta / MONTH).toInt(), delta / MONTH)
        } else {
            context.resources.getQuantityString(R.plurals.time_years_ago, (delta / YEAR).toInt(), delta / YEAR)
        }
    }

    /**
     * Same bands and strings as formatCardTimeRelative, but public and not tied to the build flag.
     */
    fun formatRelativeTime(context: Context, date: Date): CharSequence {

        val delta = System.currentTimeMillis() - date.time

        return if (delta < MIN * 2) {
            context.getString(R.string.time_val_moment_ago)
        } else if (delta < HOUR) {
            context.resources.getQuantityString(R.plurals.time_mins_ago, (delta / MIN).toInt(), delta / MIN)
        } else if (delta < DAY) {
            context.resources.getQuantityString(R.plurals.time_hours_ago, (delta / HOUR).toInt(), delta / HOUR)
        } else if (delta < WEEK) {
            context.resources.getQuantityString(R.plurals.time_days_ago, (delta / DAY).toInt(), delta / DAY)
        } else if (delta < MONTH) {
            context.resources.getQuantityString(R.plurals.time_weeks_ago, (delta / WEEK).toInt(), delta / WEEK)
        } else if (delta < YEAR) {
            context.resources.getQuantityString(R.plurals.time_months_ago, (delta / MONTH).toInt(), delta / MONTH)
        } else {
            context.resources.getQuantityString(R.plurals.time_years_ago, (delta / YEAR).toInt(), delta / YEAR)
        }

    }
}
