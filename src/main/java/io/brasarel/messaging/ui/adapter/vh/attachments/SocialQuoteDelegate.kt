/*
 * Shows a quoted social post as a message attachment. The constructor inflates the layout into the
 * container and clips it to the root's outline. Each bind call then fills the author row, the
 * quote text and an optional image. It also sets a root click that opens the social attachment
 * deeplink for this chat and message.
 */
package io.brasarel.messaging.ui.adapter.vh.attachments

import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import io.kit.base.DateUtil
import io.kit.base.extentions.formatString
import io.brasarel.messaging.ui.R
import io.brasarel.messaging.ui.adapter.vh.setRatio
import io.brasarel.messaging.ui.adapter.vh.setText
import io.brasarel.messaging.ui.databinding.MsgAttachmentSocialBinding
import io.brasarel.messaging.ui.li
import io.brasarel.messaging.ui.loadImage
import io.brasarel.messaging.ui.models.MessageContent
import io.brasarel.messaging.ui.onClick
import io.brasarel.navigation.Deeplinks

class SocialQuoteDelegate(container: ViewGroup) : AttachmentDelegate<MessageContent.SocialQuote>(container) {

    /**
     * Inflating with attachToRoot set to true adds the layout straight into the container, so the
     * delegate needs no separate add step.
     */
    private val binding = MsgAttachmentSocialBinding.inflate(container.li, container, true)

    init {
        // Clip the attachment content to the rounded outline of the root.
        binding.root.clipChildren = true
        binding.root.clipToOutline = true
    }

    override fun bind(content: MessageContent.SocialQuote) {
        binding.msgQuoteAuthorAvatar.loadImage {
            load(content.author.image)
        }
        binding.msgQuoteAuthorName.text = content.author.name
        // A null source becomes an empty string so the format always gets all three arguments, and
        // the post date is shown as a short month and day such as "Mar 4".
        binding.msgQuoteAuthorHandle.text = binding.root.context.formatString(
            R.string.quote_person_handle,
            content.author.handle, content.author.source ?: "", DateUtil.format(content.postedAt, "MMM d"))
        binding.msgQuote.setText(content.quote, true)
        // The image view is hidden with GONE when there is no image, so it takes no space; the
        // ratio is set before loading so the view is sized from the image's width and height.
        if (null != content.image) {
            binding.msgImage.setRatio(content.image.width, content.image.height)
            binding.msgImage.visibility = View.VISIBLE
            binding.msgImage.loadImage {
                load(content.image.url)
            }
        } else {
            binding.msgImage.visibility = View.GONE
        }
        // The click listener is set again on every bind, so a recycled view opens the chat and
        // message ids of its current content.
        binding.root.onClick {
            binding.root.findNavController().navigate(Deeplinks.Attachments.Social(content.chatId, content.id))
        }
    }
}
