package io.brasarel.app.utils

import androidx.core.text.HtmlCompat

fun isNotNullOrBlank(s: CharSequence?): Boolean = !s.isNullOrBlank()

@JvmName("notNullOrBlank")
fun CharSequence?.isNotNullOrBlank(): Boolean = !isNullOrBlank()

/**
 * The plain text of an HTML fragment: tags dropped, entities decoded, surrounding space trimmed.
 */
fun String.clearHtmlFormatting(): String =
    HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim()
