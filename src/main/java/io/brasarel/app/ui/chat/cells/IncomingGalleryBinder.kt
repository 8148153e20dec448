package io.brasarel.app.ui.chat.cells

import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.cell.CellVH
import io.brasarel.app.databinding.LiMessageInAttachmentBinding
import io.brasarel.app.ui.chat.models.MessageCell
import io.brasarel.sdk.domain.entity.Member
import io.brasarel.sdk.domain.entity.Message
import io.brasarel.sdk.domain.entity.Post

/**
 * Binder for incoming image gallery messages.
 * Sender info shown when state.showUser == true.
 * Uses LiMessageInAttachmentBinding layout.
 *
 * Features:
 * - Author header with avatar and name
 * - Embedded image gallery
 * - Long-click support
 * - Reaction bar
 * - Timestamp display
 */
internal class IncomingGalleryBinder(
    private val onUserClick: (Member) -> Unit,
    private val onGalleryClick: (Post.Gallery, availableMode: Boolean) -> Unit,
    private val onLongClick: (RecyclerView.ViewHolder, Message) -> Unit
) : (LiMessageInAttachmentBinding, CellVH, MessageCell.Attachment.Gallery, Int, List<Any>) -> Unit {
    override fun invoke(
        binding: LiMessageInAttachmentBinding,
        vh: CellVH,
        gallery: MessageCell.Attachment.Gallery,
        index: Int,
        list: List<Any>
    ) {
        // Positional destructuring relies on Gallery declaring message, post and state in that
        // order. Reordering those properties would swap values here or break compilation.
        val (message, galleryPost, state) = gallery

        // Bind author (avatar + name with conditional show/hide)
        binding.authorAvatar.bindAuthor(binding.authorName, message.author, state.showUser, onUserClick)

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

        // Long-click listener
        binding.root.setOnLongClickListener {
            onLongClick(vh, message)
            // Returning true consumes the long press, so no ordinary click fires afterwards.
            true
        }
        // The text gets the same handler, so a long press on the text behaves like one on the row.
        binding.text.setOnLongClickListener {
            onLongClick(vh, message)
            true
        }
    }
}
