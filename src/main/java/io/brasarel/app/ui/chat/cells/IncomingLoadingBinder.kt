package io.brasarel.app.ui.chat.cells

import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.cell.CellVH
import io.brasarel.app.databinding.LiMessageInAttachmentBinding
import io.brasarel.app.ui.chat.models.MessageCell
import io.brasarel.sdk.domain.entity.Member
import io.brasarel.sdk.domain.entity.Message

/**
 * Binder for incoming loading attachment messages.
 * Sender info shown when state.showUser == true.
 * Uses LiMessageInAttachmentBinding layout.
 *
 * Features:
 * - Author header with avatar and name
 * - Message text
 * - Long-click support
 * - Reaction bar
 * - Timestamp display
 */
internal class IncomingLoadingBinder(
    private val onUserClick: (Member) -> Unit,
    private val onLongClick: (RecyclerView.ViewHolder, Message) -> Unit
) : (LiMessageInAttachmentBinding, CellVH, MessageCell.Attachment.Loading, Int, List<Any>) -> Unit {
    override fun invoke(
        binding: LiMessageInAttachmentBinding,
        vh: CellVH,
        loading: MessageCell.Attachment.Loading,
        index: Int,
        list: List<Any>
    ) {
        // For Loading, state is the second component, whereas in Gallery it is the third. No post
        // is bound while loading.
        val (message, state) = loading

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

        // Long-click listener
        binding.root.setOnLongClickListener {
            onLongClick(vh, message)
            // Returning true consumes the long press, so no click fires afterwards.
            true
        }
        binding.text.setOnLongClickListener {
            onLongClick(vh, message)
            true
        }
    }
}
