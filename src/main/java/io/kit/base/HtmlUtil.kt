package io.kit.base

import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.URLSpan

/**
 * Utility class for handling html content.
 */
object HtmlUtil {
    private val empty = SpannableString("")

    /**
     * Clear underlines for URLSpans which could be in the spanned text.
     */
    private fun clearUnderlineLinks(spanned: Spanned): Spanned {
        // Spanned is read-only, so the text is copied into a mutable SpannableString before spans
        // are replaced.
        val string = SpannableString(spanned)
        for (span in string.getSpans(0, string.length, URLSpan::class.java)) {
            val start = string.getSpanStart(span)
            val end = string.getSpanEnd(span)
            // Each link is replaced over the same range, so only the underline changes and the URL
            // is kept.
            string.removeSpan(span)
            val url = span.url
            string.setSpan(
                    URLSpanNoUnderline(url),
                    start,
                    end,
                    0
            )
        }
        return string
    }

    /**
     * Replace common html entities with their characters.
     * @param text text containing html entities.
     */
    fun decodeHtml(text: String) = text
            .replace("&lt;", "<")
            .replace("&gt;", ">")
            .replace("&amp;", "&")
            .replace("&#39;", "'")
            .replace("&quot;", "\"")

    /**
     * Transform html elements into span styling content.
     * @param text html raw text.
     * @param cleanUnderline option for removing links underline styles.
     */
    fun formatted(text: String?, cleanUnderline: Boolean = false): Spanned {
        if (text == null) return empty
        // Null and whitespace-only input share one empty Spanned instance.
        if (text.trim().isEmpty()) return empty

        // HTML parsing collapses raw newlines, so they are turned into <br> to keep line breaks.
        val source = decodeHtml(text.trim().replace("\n", "<br>"))
        val formattedText = if (Build.VERSION.SDK_INT >= 24) {
            Html.fromHtml(source, 0)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(source)
        }

        return if (cleanUnderline) clearUnderlineLinks(formattedText) else formattedText
    }

    private class URLSpanNoUnderline(url: String): URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }
}
