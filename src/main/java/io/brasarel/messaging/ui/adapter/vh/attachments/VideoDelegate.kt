/*
 * Shows a video attachment with long text handled by AbstractLongTextDelegate. The constructor
 * hands that base class its headline, text and read-more views. Each bind calls the base bind,
 * then shows a preview image with its ratio and caption, falling back to the video's own thumb and
 * size. Tapping the image opens the video player, and tapping read more opens the video attachment
 * screen.
 */
package io.brasarel.messaging.ui.adapter.vh.attachments

import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import io.brasarel.messaging.ui.adapter.vh.setRatio
import io.brasarel.messaging.ui.adapter.vh.setText
import io.brasarel.messaging.ui.databinding.MsgAttachmentVideoBinding
import io.brasarel.messaging.ui.li
import io.brasarel.messaging.ui.loadImage
import io.brasarel.messaging.ui.models.MessageContent
import io.brasarel.messaging.ui.onClick
import io.brasarel.navigation.Deeplinks

class VideoDelegate(container: ViewGroup) : AbstractLongTextDelegate<MessageContent.Video>(container) {

    private val binding = MsgAttachmentVideoBinding.inflate(container.li, container, true)

    override val headline: TextView = binding.msgHeadlie
    override val text: TextView = binding.msgText
    override val readMore: TextView = binding.msgReadMore

    init {
        // Clip the attachment content to the rounded outline of the root.
        binding.root.clipChildren = true
        binding.root.clipToOutline = true
    }

    override fun bind(content: MessageContent.Video) {
        // The base bind runs before the media views are filled, using the headline, text and
        // readMore views given above.
        super.bind(content)
        content.video.preview.apply {
            // Prefer the preview image, fall back to the video thumbnail.
            val url = this?.url ?: content.video.thumb
            val w = this?.width ?: content.video.width
            val h = this?.height ?: content.video.height
            binding.msgImage.loadImage {
                load(url)
            }
            binding.msgImage.setRatio(w, h)
            // With no preview the caption is null.
            binding.msgCaption.setText(this?.caption, true)
            // The player always gets the video's url and thumb, even when a separate preview image
            // is shown.
            binding.msgImage.onClick {
                binding.root.findNavController().navigate(Deeplinks.VideoPlayer(content.video.url, content.video.thumb))
            }
        }
        readMore.onClick {
            binding.root.findNavController().navigate(Deeplinks.Attachments.Video(content.chatId, content.id))
        }
    }
}
