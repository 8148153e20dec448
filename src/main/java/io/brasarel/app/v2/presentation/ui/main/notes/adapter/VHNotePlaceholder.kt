package io.brasarel.app.v2.presentation.ui.main.notes.adapter

import io.brasarel.app.databinding.LiNotificationPlaceholderBinding

/** The row of a note that is still loading; it shows the placeholder as laid out. */
class VHNotePlaceholder(binding: LiNotificationPlaceholderBinding) : VHNote(binding.root) {
    override fun bind(note: NoteSection) = Unit
}
