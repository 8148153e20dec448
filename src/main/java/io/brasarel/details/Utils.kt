/*
 * Turns a small HTML dialect into styled text for a TextView. Custom tags are rewritten into
 * markup the legacy HTML parser understands, with colors read from resources as hex strings, and
 * links are applied once the text is set.
 */
package io.brasarel.details

import android.content.Context
import android.util.Log
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import io.kit.base.LinkUtil

/**
 * Formats a color resource as #RRGGBB. Masking with 0xFFFFFF drops the alpha byte, so 0x80FF0000
 * becomes #FF0000 and the parser gets a six-digit color.
 */
private fun Context.hexColor(@ColorRes color: Int) = String.format(
        "#%06X",
        0xFFFFFF and ContextCompat.getColor(this, color)
)

/**
 * A null string clears the text. The plain <mark> and <code> patterns need '>' right after the tag
 * name, so they never match the class-attributed forms, which have their own rules. Doubled
 * <small> shrinks sub/sup text further. Newlines become <br> because the parser would otherwise
 * collapse them.
 */
infix fun TextView.setHtml(string: String?) {
    text = when (string) {
        null -> null
        else -> string
                .replace("<mark>", "<span style=\"background-color:${context.hexColor(R.color.mark_background)};\">")
                .replace("<mark class=\"cdx-marker\">", "<span style=\"background-color:${context.hexColor(R.color.mark_background)}\">")
                .replace("</mark>", "</span>")
                .replace("<sub>", "<sub><small><small>")
                .replace("</sub>", "</small></small></sub>")
                .replace("<sup>", "<sup><small><small>")
                .replace("</sup>", "</small></small></sup>")
                .replace("<code>",
                        "<span style=\"background-color:${context.hexColor(R.color.inline_code_background)}; " +
                                "color:${context.hexColor(R.color.inline_code_text)};\"><strong>")
                .replace("<code class=\"inline-code\">",
                        "<span style=\"background-color:${context.hexColor(R.color.inline_code_background)}; " +
                                "color:${context.hexColor(R.color.inline_code_text)};\"><strong>")
                .replace("</code>", "</strong></span>")
                .replace("\n", "<br>")
                .also { Log.d("RT_TextView", "markerColor = ${context.hexColor(R.color.mark_background)}") }
                .let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
    }

    // Runs on both the null and non-null paths, after the final text is assigned.
    LinkUtil.applyAll(this)
}
