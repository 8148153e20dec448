/*
 * Shows an image attachment with headline, body text and a caption, reusing the long-text
 * truncation from the parent. The image is loaded with its stated aspect ratio. A tap on the image
 * opens the gallery viewer for the chat and message, and a tap on readMore opens the gallery
 * instead of a text view.
 */
package io.brasarel.messaging.ui.adapter.vh.attachments

import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import io.brasarel.messaging.ui.adapter.vh.setRatio
import io.brasarel.messaging.ui.adapter.vh.setText
import io.brasarel.messaging.ui.databinding.MsgAttachmentImageBinding
import io.brasarel.messaging.ui.li
import io.brasarel.messaging.ui.loadImage
import io.brasarel.messaging.ui.models.MessageContent
import io.brasarel.messaging.ui.onClick
import io.brasarel.navigation.Deeplinks

/**
 * Displays image attachments.
 *
 */
class ImageDelegate(container: ViewGroup) : AbstractLongTextDelegate<MessageContent.Image>(container) {
    private val binding = MsgAttachmentImageBinding.inflate(container.li, container, true).apply {
        root.clipChildren = true
        root.clipToOutline = true
    }

    override val headline: TextView get() = binding.msgHeadlie
    override val text: TextView get() = binding.msgText
    override val readMore: TextView get() = binding.msgReadMore

    override fun bind(content: MessageContent.Image) {
        // The parent binds headline, text and readMore from the three overridden getters before
        // the image-specific parts are set.
        super.bind(content)

        // bind image
        binding.msgImage.loadImage { load(content.image.url) }
        // Width and height come from the attachment model, so the view keeps its proportions
        // whether or not the load has finished.
        binding.msgImage.setRatio(content.image.width, content.image.height)

        // bind caption
        binding.msgCaption.setText(content.image.caption, true)

        // bind click
        binding.msgImage.onClick {
            // The viewer is given the chat and message ids with an empty third argument, exactly
            // as written here.
            binding.root.findNavController().navigate(
                Deeplinks.Attachments.GalleryViewer(content.chatId, content.id, "")
            )
        }
        // In this delegate readMore leads to the gallery deeplink, not to a full-text view.
        binding.msgReadMore.onClick {
            binding.root.findNavController().navigate(
                Deeplinks.Attachments.Gallery(content.chatId, content.id)
            )
        }
    }
}
