/*
 * Shows an editorial as long text. The headline, body and readMore come from its own layout
 * through the three overrides, and the abstract bind handles truncation. Tapping readMore opens
 * the editorial deeplink for the chat and message id.
 */
package io.brasarel.messaging.ui.adapter.vh.attachments

import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import io.brasarel.messaging.ui.databinding.MsgAttachmentEditorialBinding
import io.brasarel.messaging.ui.li
import io.brasarel.messaging.ui.models.MessageContent
import io.brasarel.messaging.ui.onClick
import io.brasarel.navigation.Deeplinks

/**
 * Handles display of an editorial.
 *
 */
class EditorialDelegate(
    container: ViewGroup,
) : AbstractLongTextDelegate<MessageContent.Editorial>(container) {
    private val binding = MsgAttachmentEditorialBinding.inflate(container.li, container, true).apply {
        root.clipChildren = true
        root.clipToOutline = true
    }

    /**
     * Getters read the binding each time, so the parent works on the views inflated here.
     */
    override val headline: TextView get() = binding.msgHeadlie
    override val text: TextView get() = binding.msgText
    override val readMore: TextView get() = binding.msgReadMore

    override fun bind(content: MessageContent.Editorial) {
        // super.bind must run first, since it sets the visibility of readMore that this click acts
        // on.
        super.bind(content)

        // bind click
        binding.msgReadMore.onClick {
            binding.root.findNavController().navigate(Deeplinks.Attachments.Editorial(content.chatId, content.id))
        }
    }
}
