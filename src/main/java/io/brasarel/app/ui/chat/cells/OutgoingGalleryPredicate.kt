package io.brasarel.app.ui.chat.cells

import io.brasarel.app.ui.chat.models.MessageCell

/**
 * Predicate for outgoing gallery messages.
 * Matches when: item is Attachment.Gallery AND item.self == true
 */
internal object OutgoingGalleryPredicate : (MessageCell, Int, (Int) -> MessageCell) -> Boolean {
    override fun invoke(
        item: MessageCell,
        index: Int,
        getItem: (Int) -> MessageCell
    ): Boolean {
        // This is the complement of IncomingGalleryPredicate and depends only on the cell's own
        // self flag.
        return item is MessageCell.Attachment.Gallery && item.item.self
    }
}
