/*
 * Binds a default note row with its title, message and relative posted time. When the note carries
 * a link or a post, it also shows an open icon and makes the row navigate by deeplink. Sections of
 * any other kind leave the row as it was.
 */
package io.brasarel.app.v2.presentation.ui.main.notes.adapter

import android.view.View
import androidx.navigation.findNavController
import io.brasarel.app.databinding.LiNotificationTextBinding
import io.brasarel.app.utils.DateFormatter
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.model.notes.Note

class VHNoteDefault(private val binding: LiNotificationTextBinding) : VHNote(binding.root) {

    override fun bind(note: NoteSection) = Unit.also {
        with(binding) {
            when (note) {
                is NoteSection.Default -> {
                    val data = note.note
                    title.setText(data.title)
                    message.setText(data.message)
                    posted.setText(DateFormatter.formatRelativeTime(itemView.context, data.postedAt))
                    // The icon shows only for content that the click handler below can open, so
                    // the icon and the row's clickability stay in step.
                    openIcon.visibility = when (data.content) {
                        Note.Text.Content.None -> View.GONE
                        is Note.Text.Content.Link, is Note.Text.Content.Post -> View.VISIBLE
                    }
                    when (val content = data.content) {
                        is Note.Text.Content.Link -> {
                            val request = Deeplinks.OpenLink("", content.url)
                            itemView.setOnClickListener { itemView.findNavController().navigate(request) }
                        }
                        Note.Text.Content.None -> {
                            // Rows are recycled, so the listener must be cleared here. Otherwise a
                            // reused row would keep navigating to an earlier note's target.
                            itemView.setOnClickListener(null)
                        }
                        is Note.Text.Content.Post -> {
                            // A note without its own channel opens in whatever channel is active
                            // when the row is bound, not when it is tapped.
                            val channelId = data.channelId ?: Brasarel.activeChannel
                            val request = Deeplinks.Posts.Open(channelId, content.storyId, content.postId)
                            itemView.setOnClickListener { itemView.findNavController().navigate(request) }
                        }
                    }
                }
                else -> {}
            }
        }
    }

}
