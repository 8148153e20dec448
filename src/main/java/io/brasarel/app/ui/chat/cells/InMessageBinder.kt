/*
 * Fills an incoming attachment row: the cell is split into message, attachment and display state,
 * each part goes to a shared binding helper, and user, editorial and long-press events go back
 * through the constructor callbacks.
 */
package io.brasarel.app.ui.chat.cells

import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.cell.CellVH
import io.brasarel.app.databinding.LiMessageInAttachmentBinding
import io.brasarel.app.ui.chat.models.MessageCell
import io.brasarel.sdk.domain.entity.Member
import io.brasarel.sdk.domain.entity.Message
import io.brasarel.sdk.domain.entity.Post

internal class InMessageBinder(
    private val onUserClick: (Member) -> Unit,
    private val onEditorialClick: (Post.Text) -> Unit,
    private val onLongClick: (RecyclerView.ViewHolder, Message) -> Unit
) : (LiMessageInAttachmentBinding, CellVH, MessageCell.Attachment.Text, Int, List<Any>) -> Unit {

    override fun invoke(
        binding: LiMessageInAttachmentBinding,
        vh: CellVH,
        cell: MessageCell.Attachment.Text,
        position: Int,
        payload: List<Any>
    ) {
        // Positional destructuring: the order of the cell's component functions decides what lands
        // in message, attachment and state.
        val (message, attachment, state) = cell

        binding.authorAvatar.bindAuthor(
            name = binding.authorName,
            author = message.author,
            showUser = state.showUser,
            setOnUserClick = onUserClick
        )

        binding.root.bindMessage(
            textView = binding.text,
            charSequence = message.text,
            published = binding.published,
            reactions = binding.reactions,
            created = message.created,
            messageReactions = message.reactions
        )

        binding.root.bindEditorial(
            container = binding.container,
            item = attachment,
            onItemClick = onEditorialClick
        )

        // Replaced on every bind, so a recycled row reports its current message; returning true
        // marks the press as consumed.
        binding.root.setOnLongClickListener {
            onLongClick(vh, message)
            true
        }

        // The text view gets the same listener, so a long press on the text reports the same
        // holder and message.
        binding.text.setOnLongClickListener {
            onLongClick(vh, message)
            true
        }
    }

}
