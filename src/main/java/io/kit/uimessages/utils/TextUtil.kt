/*
 * Parses trimmed text as HTML into styled text. Newlines become <br> first so that line breaks
 * survive parsing.
 */
package io.kit.uimessages.utils

import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.URLSpan

fun String.fromHtml(trimLinks: Boolean): CharSequence {
    val string: Spanned = Html.fromHtml(this.trim().replace("\n", "<br>"))

    // When trimLinks is true, the parsed text is returned unchanged, and links keep the default
    // underline.
    if (!trimLinks) {
        // Replace every link span with one that draws without underline
        val spannableString = SpannableString(string)
        val urls = spannableString.getSpans(0, spannableString.length, URLSpan::class.java);
        for (span in urls) {
            // Start and end are read before the span is removed, because a detached span no longer
            // reports its position.
            val start = spannableString.getSpanStart(span)
            val end = spannableString.getSpanEnd(span)
            spannableString.removeSpan(span)
            // The new span keeps the original URL, so tapping the link behaves as before.
            spannableString.setSpan(object : URLSpan(span.url) {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }, start, end, 0)
        }
        return spannableString
    } else return string
}
