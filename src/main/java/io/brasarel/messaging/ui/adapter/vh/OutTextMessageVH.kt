/*
 * View holder for an outgoing message. It handles text and attachments the same way as the
 * incoming holder, but shows no sender name or avatar. Instead it adds a status icon chosen from
 * the message's seen flag. setState ignores both of its flags.
 */
package io.brasarel.messaging.ui.adapter.vh

import android.view.ViewGroup
import android.widget.TextView
import io.kit.base.LinkUtil
import io.brasarel.messaging.ui.R
import io.brasarel.messaging.ui.adapter.UserMessageVH
import io.brasarel.messaging.ui.adapter.vh.attachments.AttachmentDelegate
import io.brasarel.messaging.ui.databinding.MsgItemOutMessageBinding
import io.brasarel.messaging.ui.databinding.MsgReactionsBinding
import io.brasarel.messaging.ui.li
import io.brasarel.messaging.ui.models.Item
import io.brasarel.messaging.ui.models.MessageContent
import io.brasarel.messaging.ui.onClick

class OutTextMessageVH<T : MessageContent>(
    parent: ViewGroup,
    factory: (ViewGroup) -> AttachmentDelegate<T>
) : UserMessageVH<T, MsgItemOutMessageBinding>(
    MsgItemOutMessageBinding.inflate(
        parent.li,
        parent,
        false
    )
) {

    /**
     * Built once per holder from the factory. init routes the delegate's clicks to the inherited
     * click handler, so every bind reuses the same listener.
     */
    private val delegate = factory(binding.attachmentContainer)

    private val publishedAt: TextView = binding.published

    @Suppress("LeakingThis")
    override val reactions: MsgReactionsBinding = binding.reactions

    init {
        delegate.setClick {
            click(it)
        }
    }

    override fun bind(message: Item.Message, content: T) {
        binding.text.setText(message.message?.fromHtml(), true)
        LinkUtil.applyAll(binding.text)
        binding.text.onClick { // no-op handler
        }

        // The icon is set on every bind, so a recycled holder never keeps a previous message's
        // status. isSeen true shows the received icon, and false shows the sent icon.
        binding.msgStatus.setImageResource(
            when (message.isSeen) {
                true -> R.drawable.msg_status_received
                false -> R.drawable.msg_status_sent
            }
        )

        delegate.bind(content)
    }

    override fun getPublishedAt(): TextView = publishedAt

    /**
     * Both flags are ignored, since this holder binds no name or avatar views.
     */
    override fun setState(showName: Boolean, showAvatar: Boolean) = Unit
}
