package io.brasarel.app.ui.chat.cells

import io.brasarel.app.ui.chat.models.MessageCell

// Matches editorial attachments posted by the current user.
internal object OutMessageFilter : (MessageCell, Int, (Int) -> MessageCell) -> Boolean {

    /**
     * Exact complement of InMessageFilter, so each text attachment matches one binder.
     */
    override fun invoke(item: MessageCell, index: Int, cellAt: (Int) -> MessageCell): Boolean =
        item is MessageCell.Attachment.Text && item.item.self

}
