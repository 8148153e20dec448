/*
 * Builds the display text for a comment. formatComment makes the author name bold and tappable,
 * adds a space and the body, appends a coloured edited label when an edit time exists, and returns
 * an immutable SpannedString. formatMessage2 passes a Comment's fields to formatComment, while
 * formatMessage builds escaped HTML and parses it with HtmlCompat.
 */
package io.brasarel.app.v2.presentation.ui.comments

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import io.brasarel.app.R
import io.brasarel.sdk.data.entity.Comment
import java.util.Date

fun formatComment(
    context: Context,
    userId: Long,
    authorName: String,
    text: String,
    updatedAt: Date?,
): SpannedString {
    // Theme dark colour with a fixed semi-transparent alpha
    val commentTimeColor = 0x88000000.toInt() or
            (ContextCompat.getColor(context, R.color.color_dark_10) and 0x00FFFFFF)
    // Example: a theme colour 0xFF123456 is masked to 0x00123456 and becomes 0x88123456.
    val builder = SpannableStringBuilder()
    val clickSpan = UserClickableSpan(userId)
    // The builder is still empty here, so the click span starts at 0 and ends where the bold name
    // ends.
    val spanStart = builder.length
    val span = StyleSpan(Typeface.BOLD)
    builder.append(authorName, span, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    builder.setSpan(clickSpan, spanStart, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    builder.append(" ")
    builder.append(text)
    // Only whether updatedAt is null matters, because the date itself is never shown.
    if (updatedAt != null) {
        val span = ForegroundColorSpan(commentTimeColor)
        builder.append(
            context.getString(R.string.comment_edited_label),
            span,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return SpannedString.valueOf(builder)
}

fun Comment.formatMessage(): CharSequence {
    // Escaping stops markup characters in names or content from being parsed, so "a<b" becomes
    // "a&lt;b".
    val text = "<b>${TextUtils.htmlEncode(author.name)}</b> ${TextUtils.htmlEncode(content)}"
    return HtmlCompat.fromHtml(
        text,
        HtmlCompat.FROM_HTML_MODE_COMPACT
    )
}

fun Comment.formatMessage2(context: Context): SpannedString {
    return formatComment(
        context = context,
        userId = author.id,
        authorName = author.name,
        text = content,
        updatedAt = contentUpdatedAt
    )
}
