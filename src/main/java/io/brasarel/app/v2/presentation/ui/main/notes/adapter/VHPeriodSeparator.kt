/*
 * Binds a period divider row by turning its period (today, this week, this month or earlier) into
 * a localized label. Any other section kind is ignored, and the row keeps its previous text.
 */
package io.brasarel.app.v2.presentation.ui.main.notes.adapter

import io.brasarel.app.R
import io.brasarel.app.databinding.LiNotificationPeriodBinding

class VHPeriodSeparator(private val binding: LiNotificationPeriodBinding) : VHNote(binding.root) {

    override fun bind(note: NoteSection) = Unit.also {
        with(binding) {
            when (note) {
                is NoteSection.PeriodDivider -> {
                    label.setText(
                        when (note.period) {
                            NoteSection.PeriodDivider.Period.Today -> itemView.context.getString(R.string.note_today)
                            NoteSection.PeriodDivider.Period.ThisWeek -> itemView.context.getString(R.string.note_this_week)
                            NoteSection.PeriodDivider.Period.ThisMonth -> itemView.context.getString(R.string.note_this_month)
                            NoteSection.PeriodDivider.Period.Earlier -> itemView.context.getString(R.string.note_earlier)
                        }
                    )
                }
                else -> {}
            }
        }
    }
}
