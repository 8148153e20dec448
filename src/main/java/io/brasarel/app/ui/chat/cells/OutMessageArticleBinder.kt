/*
 * Binds an outgoing article cell into its row: shared helpers fill the message text and article
 * views, the status view shows whether the message is seen, and long presses report the view
 * holder and message to the caller.
 */
package io.brasarel.app.ui.chat.cells

import io.brasarel.app.cell.CellVH
import io.brasarel.app.databinding.LiMessageOutAttachmentBinding
import io.brasarel.app.ui.chat.models.MessageCell
import io.brasarel.sdk.domain.entity.Message
import io.brasarel.sdk.domain.entity.Post

import androidx.recyclerview.widget.RecyclerView

internal class OutMessageArticleBinder(
    private val onArticleClick: (Post.Article, Boolean) -> Unit,
    private val onLongClick: (RecyclerView.ViewHolder, Message) -> Unit,
) : (LiMessageOutAttachmentBinding, CellVH, MessageCell.Attachment.Article, Int, List<*>) -> Unit {

    override fun invoke(
        binding: LiMessageOutAttachmentBinding,
        vh: CellVH,
        article: MessageCell.Attachment.Article,
        position: Int,
        payloads: List<*>,
    ) {
        // Only the first two components are taken, because outgoing rows have no author views to
        // bind.
        val (message, data) = article

        binding.apply {
            root.bindMessage(text, published, reactions, message.text, message.created, message.reactions)
            root.bindArticle(container, data, onArticleClick)
            status.bindReadStatus(message.isSeen)
            root.setOnLongClickListener { onLongClick(vh, message); true }
            text.setOnLongClickListener { onLongClick(vh, message); true }
        }
    }
}
