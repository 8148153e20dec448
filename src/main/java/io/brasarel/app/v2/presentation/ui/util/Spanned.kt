package io.brasarel.app.v2.presentation.ui.util

import android.content.Context
import android.text.SpannableStringBuilder
import androidx.annotation.StringRes

/** Builds a text piece by piece: HTML, string resources and plain text. */
class SpannedBuilder(val context: Context) {
    val builder = SpannableStringBuilder()

    /** Appends the HTML as styled text; the block sets how it renders (e.g. link underlines). */
    fun appendHtml(html: CharSequence, block: HTML.() -> Unit) {
        HTML(context, builder, html).apply(block).apply()
    }

    fun appendRes(@StringRes id: Int, vararg args: Any) {
        builder.append(context.getString(id, *args))
    }

    /** Appends the text; the block may style the builder after it. */
    fun appendText(text: CharSequence?, block: SpannableStringBuilder.() -> Unit) {
        builder.append(text ?: "")
        builder.block()
    }
}

fun Context.spanned(block: SpannedBuilder.() -> Unit): CharSequence = SpannedBuilder(this).apply(block).builder

@JvmName("spannedIn")
fun spanned(context: Context, block: SpannedBuilder.() -> Unit): CharSequence = context.spanned(block)
