/*
 * Selects article cells from other members: the item's self flag must be false, the exact
 * complement of the outgoing filter.
 */
package io.brasarel.app.ui.chat.cells

import io.brasarel.app.ui.chat.models.MessageCell

internal object InMessageArticleFilter :
    (MessageCell, Int, (Int) -> MessageCell) -> Boolean {
    override fun invoke(
        item: MessageCell,
        position: Int,
        selector: (Int) -> MessageCell,
    ) = item is MessageCell.Attachment.Article && !item.item.self
}
