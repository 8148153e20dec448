/*
 * Binds a post's HTML text or abstract into a TextView, toggles the read-more view, and makes the
 * links clickable.
 */
package io.brasarel.app.ui.adapter.util

import android.widget.TextView
import io.kit.base.LinkUtil
import io.kit.base.extentions.trimTo
import io.brasarel.app.utils.isNotNullOrBlank
import io.brasarel.app.utils.visible
import io.brasarel.app.v2.presentation.ui.util.spanned
import io.brasarel.app.v2.utils.setGoneOrVisible

internal fun TextView.bindLongText(tvReadMore: TextView, text: String?, abstractText: String?, showEmpty: Boolean = true) {
    val tvText = this
    val spanned = when {
        // The abstract wins over the text. Read-more shows whenever the text is non-null and
        // non-empty.
        abstractText.isNotNullOrBlank() -> {
            tvText.context.spanned {
                appendHtml(abstractText!!) { }
                tvText.setGoneOrVisible(false)
                tvReadMore.visible(!text.isNullOrEmpty())
            }.trim()
        }
        // Reached only when the abstract is null or blank. The body is cut with trimTo(300), and
        // read-more appears only for text longer than 300 characters.
        text.isNotNullOrBlank() -> {
            tvText.context.spanned {
                appendHtml(text!!.trimTo(300)) { }
                tvText.setGoneOrVisible(false)
                tvReadMore.visible(text!!.length > 300)
            }.trim()
        }
        else -> {
            // When there is neither an abstract nor a text, the text view is emptied and showEmpty
            // decides its visibility.
            tvReadMore.visible(false)
            tvText.setGoneOrVisible(showEmpty)
            ""
        }
    }

    tvText.text = spanned
    LinkUtil.applyAll(tvText)
    tvText.linksClickable = true
}
