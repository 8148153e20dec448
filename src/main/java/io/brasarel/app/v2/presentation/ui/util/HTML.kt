/*
 * Parses an HTML string into styled text and appends it to a SpannableStringBuilder supplied by
 * the caller. Each span is copied across with its offsets moved to the appended position. Links
 * keep their underline unless underlinedLinks(false) is called before apply(). In that case each
 * URLSpan is swapped for a subclass that turns underlining off.
 */
package io.brasarel.app.v2.presentation.ui.util

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.URLSpan

import androidx.core.text.HtmlCompat

class HTML(val context: Context, val builder: SpannableStringBuilder,
           val html: CharSequence) {
    private var underlinedLinks = true

    private class URLSpanNoUnderline(url: String) : URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    /**
     * Works on a copy and rebuilds each URLSpan over the same start and end with its URL, so only
     * the underline changes.
     */
    private fun clearUnderlineLinks(sp: Spanned): Spanned {
        val s = SpannableString(sp)
        val spans = s.getSpans(0, s.length, URLSpan::class.java)
        for (span in spans) {
            val start = s.getSpanStart(span)
            val end = s.getSpanEnd(span)
            s.removeSpan(span)

            val urlSpanNoUnderline = URLSpanNoUnderline(span.url)
            s.setSpan(urlSpanNoUnderline, start, end, 0)
        }

        return s
    }

    /**
     * Only these five entities are handled. Because &amp; is replaced after &lt; and &gt;,
     * "&amp;lt;" becomes "&lt;" rather than "<".
     */
    private fun decodeHtml(string: String): String {
        //TODO: 更完整的HTMl转码解析
        return string
            .replace("&lt;", "<")
            .replace("&gt;", ">")
            .replace("&amp;", "&")
            .replace("&#39;", "'").replace("&quot;", "\"")
    }

    fun apply() {
        if (html.trim().isEmpty()) {
            return
        }

        // Entities are decoded before parsing, so "&lt;b&gt;" becomes a real <b> tag and renders
        // bold. Newlines become <br> because HTML parsing would otherwise collapse them.
        val spanned = HtmlCompat.fromHtml(decodeHtml(html.toString()).replace("\n", "<br>"),
            HtmlCompat.FROM_HTML_MODE_LEGACY)
        val sp = if (underlinedLinks) spanned else clearUnderlineLinks(spanned)

        // Span offsets are shifted by the builder's length before the append; e.g. with 10
        // characters already present, a span at 0..4 lands at 10..14.
        val oldLength = builder.length
        builder.append(sp)
        val spans = sp.getSpans(0, sp.length, Any::class.java)

        for (span in spans) {
            val start = sp.getSpanStart(span)
            val end = sp.getSpanEnd(span)
            builder.setSpan(span, start + oldLength, end + oldLength,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
    }

    fun underlinedLinks(underLink: Boolean) {
        this.underlinedLinks = underLink
    }
}
