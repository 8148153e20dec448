package io.brasarel.app.ui.chat.cells

import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.cell.CellVH
import io.brasarel.app.databinding.LiMessageOutAttachmentBinding
import io.brasarel.app.ui.chat.models.MessageCell
import io.brasarel.sdk.domain.entity.Message
import io.brasarel.sdk.domain.entity.Post

/**
 * Binder for outgoing image gallery messages.
 * No sender name shown (outgoing messages are from current user).
 * Uses LiMessageOutAttachmentBinding layout.
 *
 * Features:
 * - Embedded image gallery (no author header)
 * - Read status indicator
 * - Long-click support
 * - Reaction bar
 * - Timestamp display
 */
internal class OutgoingGalleryBinder(
    private val onGalleryClick: (Post.Gallery, availableMode: Boolean) -> Unit,
    private val onLongClick: (RecyclerView.ViewHolder, Message) -> Unit
) : (LiMessageOutAttachmentBinding, CellVH, MessageCell.Attachment.Gallery, Int, List<Any>) -> Unit {
    override fun invoke(
        binding: LiMessageOutAttachmentBinding,
        vh: CellVH,
        gallery: MessageCell.Attachment.Gallery,
        index: Int,
        list: List<Any>
    ) {
        // Only the first two components are taken. State is dropped because outgoing rows have no
        // author header to show or hide.
        val (message, galleryPost) = gallery

        // Bind text, timestamp and reactions
        binding.root.bindMessage(
            binding.text,
            binding.published,
            binding.reactions,
            message.text,
            message.created,
            message.reactions
        )

        // Bind gallery
        binding.root.bindGallery(
            binding.container,
            galleryPost,
            onGalleryClick
        )

        // Status indicator (outgoing messages only)
        binding.status.bindReadStatus(message.isSeen)

        // Long-click listener
        binding.root.setOnLongClickListener {
            onLongClick(vh, message)
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }
        binding.text.setOnLongClickListener {
            onLongClick(vh, message)
            true
        }
    }
}
