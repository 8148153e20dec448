/*
 * Shows an article attachment: an optional sized image, source, title and description, with a
 * click on the whole card that navigates to the article deeplink for the message's chat and id.
 */
package io.brasarel.messaging.ui.adapter.vh.attachments

import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import com.bumptech.glide.Glide
import io.brasarel.messaging.ui.adapter.vh.setRatio
import io.brasarel.messaging.ui.adapter.vh.setText
import io.brasarel.messaging.ui.databinding.MsgAttachmentArticleBinding
import io.brasarel.messaging.ui.li
import io.brasarel.messaging.ui.models.MessageContent
import io.brasarel.messaging.ui.onClick
import io.brasarel.navigation.Deeplinks

/**
 * Handles display of an article.
 *
 */
class ArticleDelegate(
    container: ViewGroup,
) : AttachmentDelegate<MessageContent.Article>(container) {
    /**
     * The layout is inflated straight into the container. Clipping to the root's outline keeps the
     * image inside the card's shape.
     */
    private val binding = MsgAttachmentArticleBinding.inflate(container.li, container, true).apply {
        root.clipChildren = true
        root.clipToOutline = true
    }

    override fun bind(content: MessageContent.Article) {
        // bind image
        if (content.image != null) {
            binding.msgImage.visibility = View.VISIBLE
            // The ratio is set before Glide loads, so the view reserves the right height before
            // the bitmap arrives.
            binding.msgImage.setRatio(content.image.width, content.image.height)
            Glide.with(binding.msgImage).load(content.image.url).into(binding.msgImage)
        } else {
            // GONE removes the image's space entirely when the article has no image.
            binding.msgImage.visibility = View.GONE
        }

        // bind raw strings
        binding.msgSource.text = content.source
        binding.msgTitle.text = content.title
        binding.msgDescription.setText(content.description, true)

        // bind click
        binding.root.onClick {
            // findNavController searches up from the root view and throws if no NavController is
            // attached, so this must run inside a navigation host.
            binding.root.findNavController().navigate(Deeplinks.Attachments.Article(content.chatId, content.id))
        }
    }
}
