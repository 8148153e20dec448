package io.brasarel.app.ui.chat.cells

import io.brasarel.app.ui.chat.models.MessageCell

/**
 * Predicate for incoming gallery messages.
 * Matches when: item is Attachment.Gallery AND item.self == false
 */
internal object IncomingGalleryPredicate : (MessageCell, Int, (Int) -> MessageCell) -> Boolean {
    override fun invoke(
        item: MessageCell,
        index: Int,
        getItem: (Int) -> MessageCell
    ): Boolean {
        // Index and neighbours are ignored. This is the exact complement of
        // OutgoingGalleryPredicate, so every gallery cell matches one of the two.
        return item is MessageCell.Attachment.Gallery && !item.item.self
    }
}
