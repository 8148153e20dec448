/*
 * Selects article cells whose item's self flag is true, so each article cell matches exactly one
 * of the two article filters.
 */
package io.brasarel.app.ui.chat.cells

import io.brasarel.app.ui.chat.models.MessageCell

internal object OutMessageArticleFilter :
    (MessageCell, Int, (Int) -> MessageCell) -> Boolean {
    override fun invoke(
        item: MessageCell,
        position: Int,
        selector: (Int) -> MessageCell
    ) =
        item is MessageCell.Attachment.Article && item.item.self
}
