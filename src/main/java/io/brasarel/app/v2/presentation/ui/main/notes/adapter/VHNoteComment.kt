/*
 * Fills a comment row from a NoteSection.Comment and ignores any other section. The title starts
 * with the author's name, made bold and linked by userSpan, followed by text chosen by the
 * comment's action. The action also decides what the message shows, whether the quote line appears
 * and the message color. The avatar, relative time and click listeners for the author's profile
 * and for the comment are set for every action.
 */
package io.brasarel.app.v2.presentation.ui.main.notes.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.StyleSpan
import android.text.style.URLSpan
import androidx.core.text.buildSpannedString
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import io.kit.base.LinkUtil
import io.kit.base.glide.loadCircleAvatar
import io.brasarel.app.R
import io.brasarel.app.databinding.LiNotificationCommentBinding
import io.brasarel.app.utils.DateFormatter
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.model.notes.Note.Comment.Action

class VHNoteComment(
    private val binding: LiNotificationCommentBinding
) : VHNote(binding.root) {

    override fun bind(note: NoteSection) = with(binding) {
        if (note is NoteSection.Comment) {
            val comment = note.comment
            when (comment.action) {
                Action.Commented -> {
                    title.text = buildSpannedString {
                        userSpan(
                            this,
                            comment.author.name,
                            comment.author.id
                        )
                        append(" ")
                        append(itemView.context.getString(R.string.note_commented_on_your_post))
                    }

                    // For a new comment, the message repeats the comment's own text and the quote
                    // line is hidden.
                    message.text = comment.comment.comment
                    quoteLine.isGone = true
                    // Each of these branches sets the color itself, since a recycled holder would
                    // otherwise keep the color from its last bind.
                    message.setTextColor(0xFF43435B.toInt())
                }
                Action.Reply -> {
                    title.text = buildSpannedString {
                        userSpan(
                            this,
                            comment.author.name,
                            comment.author.id
                        )
                        append(" ")
                        append(itemView.context.getString(R.string.note_replied_to_your_comment))
                        append("\n")
                        // For a reply, the title carries the reply text on its own line, and the
                        // message quotes the parent comment.
                        append(comment.comment.comment)
                    }

                    message.text = comment.parent?.comment
                    quoteLine.isVisible = true
                    message.setTextColor(0xFF8F8F8F.toInt())
                }
                Action.Like -> {
                    title.text = buildSpannedString {
                        userSpan(
                            this,
                            comment.author.name,
                            comment.author.id
                        )

                        append(" ")
                        append(itemView.context.getString(R.string.note_liked_your_comment))
                    }

                    message.text = comment.comment.comment
                    quoteLine.isVisible = true
                    message.setTextColor(0xFF8F8F8F.toInt())
                }
                else -> {

                }
            }

            // Runs on the finished title, after userSpan has placed its link span.
            LinkUtil.applyAll(title)
            avatar.loadCircleAvatar(comment.author.name, comment.author.avatar)
            // Listeners are set again on each bind, so a recycled row navigates for its current
            // comment.
            avatar.setOnClickListener {
                itemView.findNavController().navigate(Deeplinks.Users.Profile(comment.author.id))
            }

            posted.text = DateFormatter.formatRelativeTime(itemView.context, comment.postedAt)

            itemView.setOnClickListener {
                itemView.findNavController().navigate(
                    Deeplinks.Comments.Comment(
                        comment.channelId,
                        comment.comment.storyId,
                        comment.comment.itemId,
                        comment.comment.id
                    )
                )
            }
        }
    }
}

private fun userSpan(
    spannable: SpannableStringBuilder,
    name: String,
    userId: Long
): SpannableStringBuilder {

    // The link target is the author's profile deeplink URI, or an empty string when that URI is
    // null.
    val urlSpan = object : URLSpan(Deeplinks.Users.Profile(userId).uri?.toString() ?: "") {
        // Keeps the surrounding text style instead of the default link look.
        override fun updateDrawState(ds: TextPaint) {
        }
    }
    val start = spannable.length
    // Arguments are evaluated left to right: the start is read before append and the end after it.
    // So an empty builder and a three-letter name give a bold range from 0 to 3.
    // INCLUSIVE_EXCLUSIVE keeps the space appended next outside both spans.
    spannable.setSpan(
        StyleSpan(Typeface.BOLD),
        spannable.length,
        spannable.append(name).length,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )

    spannable.setSpan(
        urlSpan,
        start,
        spannable.length,

        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return spannable
}
