/*
 * Binds long-text content into a headline, a body and a read-more control, and collapses long
 * bodies. Subclasses supply the three TextViews, usually from their own view binding, and call
 * bind. bind first fills both texts and applies LinkUtil. It then measures the raw body string
 * against MAX_LENGTH and MAX_LINES to decide the line limit and whether readMore shows. Subclasses
 * attach their own click handling to readMore after calling super.bind.
 */
package io.brasarel.messaging.ui.adapter.vh.attachments

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.kit.base.LinkUtil
import io.brasarel.messaging.ui.adapter.vh.fromHtml
import io.brasarel.messaging.ui.adapter.vh.setText
import io.brasarel.messaging.ui.models.MessageContent
import io.brasarel.messaging.ui.onClick

/**
 * Provides handling for long-texts.
 *
 */
abstract class AbstractLongTextDelegate<T>(container: ViewGroup) : AttachmentDelegate<T>(container) where T : MessageContent, T : MessageContent.LongText {
    abstract val headline: TextView
    abstract val text: TextView
    abstract val readMore: TextView

    /**
     * Both limits are measured on the raw string before fromHtml, so markup characters count
     * toward MAX_LENGTH and only literal newline characters count as lines.
     */
    override fun bind(content: T) {
        // bind headline
        headline.setText(content.headline, true)
        headline.onClick { }

        // bind text
        val rawText = content.text.orEmpty()
        text.setText(rawText.fromHtml(), true)
        text.onClick { }
        LinkUtil.applyAll(text)

        // calculate cutoff-lines
        val textLength = rawText.length
        val hasTooManyCharacters = (textLength >= MAX_LENGTH)
        // Only newlines in the first MAX_LENGTH characters are counted. For example, 200
        // characters with 8 newlines gives numLines 8, which reaches MAX_LINES, so the body is cut
        // even though it is short.
        val numLines = rawText
            .take(MAX_LENGTH)
            .count { it == '\n' }
        val hasTooManyLines = (numLines >= MAX_LINES)

        // apply limiting and hiding
        text.maxLines = MAX_LINES.takeIf { hasTooManyCharacters || hasTooManyLines } ?: Int.MAX_VALUE
        text.ellipsize = TextUtils.TruncateAt.END
        readMore.visibility = (View.VISIBLE).takeIf { hasTooManyCharacters || hasTooManyLines } ?: View.GONE
        text.visibility = (View.GONE).takeIf { rawText.isBlank() } ?: View.VISIBLE

        // format links
        LinkUtil.applyAll(headline)
    }

    companion object {
        private const val MAX_LINES = 8
        private const val MAX_LENGTH = 360
    }
}
