package io.brasarel.app.ui.chat.cells

import io.brasarel.app.ui.chat.models.MessageCell

/**
 * Predicate for outgoing loading attachment messages.
 * Matches when: item is Attachment.Loading AND item.self == true
 */
internal object OutgoingLoadingPredicate : (MessageCell, Int, (Int) -> MessageCell) -> Boolean {
    override fun invoke(
        item: MessageCell,
        index: Int,
        getItem: (Int) -> MessageCell
    ): Boolean {
        // This is the complement of IncomingLoadingPredicate, split only on the cell's self flag.
        return item is MessageCell.Attachment.Loading && item.item.self
    }
}
