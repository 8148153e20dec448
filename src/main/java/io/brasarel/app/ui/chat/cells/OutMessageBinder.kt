/*
 * Fills an outgoing attachment row without author data: message text, creation time and reactions
 * first, then the editorial attachment, then a read mark from message.isSeen, with clicks sent to
 * the constructor callbacks.
 */
package io.brasarel.app.ui.chat.cells

import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.cell.CellVH
import io.brasarel.app.databinding.LiMessageOutAttachmentBinding
import io.brasarel.app.ui.chat.models.MessageCell
import io.brasarel.sdk.domain.entity.Message
import io.brasarel.sdk.domain.entity.Post

internal class OutMessageBinder(
    private val onEditorialClick: (Post.Text) -> Unit,
    private val onLongClick: (RecyclerView.ViewHolder, Message) -> Unit
) : (LiMessageOutAttachmentBinding, CellVH, MessageCell.Attachment.Text, Int, List<Any>) -> Unit {

    override fun invoke(
        binding: LiMessageOutAttachmentBinding,
        vh: CellVH,
        cell: MessageCell.Attachment.Text,
        position: Int,
        payload: List<Any>
    ) {
        // Only the first two components are taken, because this row binds no author and so needs
        // no display state.
        val (message, attachment) = cell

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

        binding.status.bindReadStatus(message.isSeen)

        // Both listeners are replaced on every bind, so a long press on a recycled row reports its
        // current message; true consumes the press.
        binding.root.setOnLongClickListener {
            onLongClick(vh, message)
            true
        }

        binding.text.setOnLongClickListener {
            onLongClick(vh, message)
            true
        }
    }
}
