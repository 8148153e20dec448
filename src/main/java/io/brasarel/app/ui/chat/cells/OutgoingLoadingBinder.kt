package io.brasarel.app.ui.chat.cells

import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.cell.CellVH
import io.brasarel.app.databinding.LiMessageOutAttachmentBinding
import io.brasarel.app.ui.chat.models.MessageCell
import io.brasarel.sdk.domain.entity.Message

/**
 * Binder for outgoing loading attachment messages.
 * No sender name shown (outgoing messages are from current user).
 * Uses LiMessageOutAttachmentBinding layout.
 *
 * Features:
 * - Message text (without author header)
 * - Read status indicator
 * - Long-click support
 * - Reaction bar
 * - Timestamp display
 */
internal class OutgoingLoadingBinder(
    private val onLongClick: (RecyclerView.ViewHolder, Message) -> Unit
) : (LiMessageOutAttachmentBinding, CellVH, MessageCell.Attachment.Loading, Int, List<Any>) -> Unit {
    override fun invoke(
        binding: LiMessageOutAttachmentBinding,
        vh: CellVH,
        loading: MessageCell.Attachment.Loading,
        index: Int,
        list: List<Any>
    ) {
        // Only the first component is used. State is ignored because outgoing rows have no author
        // header.
        val (message) = loading

        // Bind text, timestamp and reactions
        binding.root.bindMessage(
            binding.text,
            binding.published,
            binding.reactions,
            message.text,
            message.created,
            message.reactions
        )

        // Status indicator (outgoing messages only)
        binding.status.bindReadStatus(message.isSeen)

        // Long-click listener
        binding.root.setOnLongClickListener {
            onLongClick(vh, message)
            // Returning true consumes the long press, so no ordinary click follows.
            true
        }
        binding.text.setOnLongClickListener {
            onLongClick(vh, message)
            true
        }
    }
}
