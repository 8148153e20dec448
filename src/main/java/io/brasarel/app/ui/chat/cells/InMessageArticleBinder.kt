/*
 * Binds an incoming article cell into its row: the cell is unpacked into message, article data and
 * state, shared helpers fill the author, text and article views, and long presses report the view
 * holder and message to the caller.
 */
package io.brasarel.app.ui.chat.cells

import io.brasarel.app.cell.CellVH
import io.brasarel.app.databinding.LiMessageInAttachmentBinding
import io.brasarel.app.ui.chat.models.MessageCell
import io.brasarel.sdk.domain.entity.Member
import io.brasarel.sdk.domain.entity.Message
import io.brasarel.sdk.domain.entity.Post

import androidx.recyclerview.widget.RecyclerView

internal class InMessageArticleBinder(
    private val onUserClick: (Member) -> Unit,
    private val onArticleClick: (Post.Article, Boolean) -> Unit,
    private val onLongClick: (RecyclerView.ViewHolder, Message) -> Unit,
) : (LiMessageInAttachmentBinding, CellVH, MessageCell.Attachment.Article, Int, List<*>) -> Unit {

    override fun invoke(
        binding: LiMessageInAttachmentBinding,
        vh: CellVH,
        article: MessageCell.Attachment.Article,
        position: Int,
        payloads: List<*>,
    ) {
        // Destructuring is positional, so these names follow the cell's component order, not its
        // property names.
        val (message, data, state) = article

        binding.apply {
            authorAvatar.bindAuthor(authorName, message.author, state.showUser, onUserClick)
            root.bindMessage(text, published, reactions, message.text, message.created, message.reactions)
            root.bindArticle(container, data, onArticleClick)
            // Returning true consumes the long press, and the text view gets the same handler as
            // the row.
            root.setOnLongClickListener { onLongClick(vh, message); true }
            text.setOnLongClickListener { onLongClick(vh, message); true }
        }
    }
}
