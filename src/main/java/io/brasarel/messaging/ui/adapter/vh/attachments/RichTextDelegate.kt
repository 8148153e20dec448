/*
 * Shows rich-text content with the same article layout and the same binding of image, title,
 * source and description as an article. A tap on the card only shows a short "Not Available"
 * toast; it does not navigate.
 */
package io.brasarel.messaging.ui.adapter.vh.attachments

import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import io.brasarel.messaging.ui.adapter.vh.setRatio
import io.brasarel.messaging.ui.adapter.vh.setText
import io.brasarel.messaging.ui.databinding.MsgAttachmentArticleBinding
import io.brasarel.messaging.ui.li
import io.brasarel.messaging.ui.models.MessageContent
import io.brasarel.messaging.ui.onClick
import com.bumptech.glide.Glide

class RichTextDelegate(
    container: ViewGroup,
) : AttachmentDelegate<MessageContent.RichText>(container) {
    /**
     * MsgAttachmentArticleBinding is reused, so this delegate depends on the article layout's view
     * ids.
     */
    private val binding = MsgAttachmentArticleBinding.inflate(container.li, container, true).apply {
        root.clipChildren = true
        root.clipToOutline = true
    }

    override fun bind(content: MessageContent.RichText) {
        // bind image
        if (content.image != null) {
            binding.msgImage.visibility = View.VISIBLE
            binding.msgImage.setRatio(content.image.width, content.image.height)
            Glide.with(binding.msgImage).load(content.image.url).into(binding.msgImage)
        } else {
            binding.msgImage.visibility = View.GONE
        }

        // bind raw strings
        binding.msgTitle.text = content.title
        binding.msgSource.text = content.source
        binding.msgDescription.setText(content.description, true)

        // bind click
        binding.root.onClick {
            // The toast uses the root view's context, so it needs no other reference to the
            // hosting screen.
            Toast.makeText(
                binding.root.context,
                "Not Available",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
