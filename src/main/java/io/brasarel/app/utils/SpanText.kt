package io.brasarel.app.utils

import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * Builds styled text: each [append] adds text with the spans given for it.
 */
class SpanText(block: SpanText.() -> Unit) {
    private val builder = SpannableStringBuilder()

    init {
        block()
    }

    fun append(text: CharSequence, vararg spans: Any) {
        val start = builder.length
        builder.append(text)
        spans.forEach { builder.setSpan(it, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }

    fun build(): CharSequence = builder
}
