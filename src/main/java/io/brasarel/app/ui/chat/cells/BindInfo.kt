/*
 * Fills an informational chat row with short text describing a chat event, such as users joining
 * or leaving, renames, access changes, or pins and unpins of posts and stories.
 */
package io.brasarel.app.ui.chat.cells

import io.brasarel.app.databinding.LiMessageInfoBinding
import io.brasarel.app.shortMessage
import io.brasarel.app.ui.chat.models.MessageCell

/**
 * The view holder, index and payloads are ignored, so every bind rewrites the whole text.
 */
val bindInfo : CellBinding<LiMessageInfoBinding, MessageCell.Info> = { dataBinding, _, message, _, _ ->
    dataBinding.text.setText(
        when (message) {
            is MessageCell.Info.AddUsers -> message.item.shortMessage(dataBinding.root.context)
            is MessageCell.Info.ChangeChatAccess -> message.item.shortMessage(dataBinding.root.context)
            is MessageCell.Info.ChangeChatDescription -> message.item.shortMessage(dataBinding.root.context)
            is MessageCell.Info.ChangeChatName -> message.item.shortMessage(dataBinding.root.context)
            is MessageCell.Info.Create -> message.item.shortMessage(dataBinding.root.context)
            is MessageCell.Info.Join -> message.item.shortMessage(dataBinding.root.context)
            is MessageCell.Info.Leave -> message.item.shortMessage(dataBinding.root.context)
            is MessageCell.Info.PinPost -> message.item.shortMessage(dataBinding.root.context)
            is MessageCell.Info.PinStory -> message.item.shortMessage(dataBinding.root.context)
            is MessageCell.Info.RemoveUsers -> message.item.shortMessage(dataBinding.root.context)
            is MessageCell.Info.UnPinPost -> message.item.shortMessage(dataBinding.root.context)
            is MessageCell.Info.UnPinStory -> message.item.shortMessage(dataBinding.root.context)
        }
    )
}
