/*
 * Text helpers for views. spannable builds a SpanText from a configuration block and returns its
 * built result. The deprecated fill sets a TextView's text and visibility.
 */
package io.brasarel.app.utils

import android.view.View
import android.widget.TextView
import io.kit.base.HtmlUtil
import io.kit.base.LinkUtil

fun spannable(block: SpanText.() -> Unit): CharSequence {
    val builder = SpanText(block)
    return builder.build()
}

@Deprecated("")
fun TextView.fill(text: String?, hideIfEmpty: Boolean = false, includeHtml: Boolean = false, applyUrlSpans: Boolean = false) {
    this.text = if (includeHtml) {
        HtmlUtil.formatted(text)
    } else {
        text
    }
    if (applyUrlSpans) {
        LinkUtil.applyAll(this)
    }

    // Visibility follows the raw input, not the formatted result.
    visibility = if (text.isNullOrBlank() && hideIfEmpty) {
        View.GONE
    } else {
        View.VISIBLE
    }
}
