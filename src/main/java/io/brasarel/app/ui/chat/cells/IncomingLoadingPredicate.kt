package io.brasarel.app.ui.chat.cells

import io.brasarel.app.ui.chat.models.MessageCell

/**
 * Predicate for incoming loading attachment messages.
 * Matches when: item is Attachment.Loading AND item.self == false
 */
internal object IncomingLoadingPredicate : (MessageCell, Int, (Int) -> MessageCell) -> Boolean {
    override fun invoke(
        item: MessageCell,
        index: Int,
        getItem: (Int) -> MessageCell
    ): Boolean {
        // Index and neighbours are ignored. This is the complement of OutgoingLoadingPredicate for
        // loading cells.
        return item is MessageCell.Attachment.Loading && !item.item.self
    }
}
