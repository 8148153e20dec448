/*
 * Models the notes list rows as a sealed type: text notes, comments and period dividers, each with
 * an id for diffing. calculatePeriod checks two consecutive dates against the current day, week
 * and month through the private Calendar helpers. It returns the divider, if any, that belongs
 * between those two dates.
 */
package io.brasarel.app.v2.presentation.ui.main.notes.adapter

import io.brasarel.sdk.model.notes.Note
import java.util.Calendar
import java.util.Date

sealed class NoteSection {

    abstract val id: Long

    abstract val date: Date

    data class Default(
        val note: Note.Text
    ) : NoteSection() {
        override val id: Long
            get() = note.id
        override val date: Date
            get() = note.postedAt
    }

    data class Comment(
        val comment: io.brasarel.sdk.model.notes.Note.Comment
    ) : NoteSection() {
        override val id: Long
            get() = comment.id
        override val date: Date
            get() = comment.postedAt

    }

    data class PeriodDivider(
        val period: Period
    ) : NoteSection() {
        /**
         * Each period has its own fixed negative id, so a divider keeps its identity across list
         * updates.
         */
        override val id: Long
            get() = when (period) {
                Period.Today -> -1L
                Period.ThisWeek -> -2L
                Period.ThisMonth -> -3L
                Period.Earlier -> -4L
            }

        /**
         * Dividers have no date and reading it throws, so callers must check the type first.
         */
        override val date: Date
            get() = throw IllegalStateException("Not Supported")

        enum class Period {
            Today,
            ThisWeek,
            ThisMonth,
            Earlier
        }
    }
}

// Returns the divider to place before d2 when it starts a newer-to-older period after d1, or null.
fun calculatePeriod(d1: Date?, d2: Date?): NoteSection.PeriodDivider? {
    // Branches are tried in order, and a null d2 always gives null. For example, d1 today and d2
    // earlier this week give ThisWeek; both today give null; d1 null and d2 last month give
    // Earlier.
    return when {
        d1 == null && d2 != null && d2.isToday() -> NoteSection.PeriodDivider(NoteSection.PeriodDivider.Period.Today)
        (d1 == null || d1.isToday()) && d2 != null && !d2.isToday() && d2.isThisWeek() -> NoteSection.PeriodDivider(
            NoteSection.PeriodDivider.Period.ThisWeek
        )
        (d1 == null || d1.isToday() || d1.isThisWeek()) && d2 != null && !d2.isToday() && !d2.isThisWeek() && d2.isMonth() -> NoteSection.PeriodDivider(
            NoteSection.PeriodDivider.Period.ThisMonth
        )
        (d1 == null || d1.isToday() || d1.isThisWeek() || d1.isMonth()) && d2 != null && !d2.isMonth() -> NoteSection.PeriodDivider(
            NoteSection.PeriodDivider.Period.Earlier
        )
        else -> null
    }
}

/**
 * These helpers compare against the current time in the default time zone, and WEEK_OF_YEAR
 * follows the default locale's week rules.
 */
private fun Date.isToday(): Boolean {
    val c1 = Calendar.getInstance()
    val c2 = Calendar.getInstance()
    c2.time = this
    return (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
            && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR))
}

private fun Date.isThisWeek(): Boolean {
    val c1 = Calendar.getInstance()
    val c2 = Calendar.getInstance()
    c2.time = this
    return (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
            && c1.get(Calendar.WEEK_OF_YEAR) == c2.get(Calendar.WEEK_OF_YEAR))
}

private fun Date.isMonth(): Boolean {
    val c1 = Calendar.getInstance()
    val c2 = Calendar.getInstance()
    c2.time = this
    return (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
            && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH))
}
