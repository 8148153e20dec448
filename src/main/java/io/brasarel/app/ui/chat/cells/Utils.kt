/*
 * Binds the six reaction slots of a message row: each slot gets its icon, an optional count and
 * its own visibility. The whole row shows only if the reaction counts add up to more than zero.
 */
package io.brasarel.app.ui.chat.cells

import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.LinearLayout
import io.brasarel.app.R
import io.brasarel.app.databinding.IncludeMessageSmileBinding
import io.brasarel.app.databinding.IncludeMessageSmilesBinding
import io.brasarel.app.utils.android.getDpI

fun IncludeMessageSmilesBinding.bind(
    sumLike: Int,
    sumLove: Int,
    sumSmile: Int,
    sumWow: Int,
    sumSad: Int,
    sumAngry: Int,
    showCounts: Boolean
) {
    set(like, R.drawable.msg_emoji_like, sumLike, showCounts)
    set(love, R.drawable.msg_emoji_love, sumLove, showCounts)
    set(haha, R.drawable.msg_emoji_haha, sumSmile, showCounts)
    set(wow, R.drawable.msg_emoji_wow, sumWow, showCounts)
    set(cry, R.drawable.msg_emoji_sorry, sumSad, showCounts)
    set(angry, R.drawable.msg_emoji_angry, sumAngry, showCounts)
    // If every count is zero, the row is GONE even though each slot was already hidden one by one.
    root.visibility = if (sumLike + sumLove + sumSmile + sumWow + sumSad + sumAngry > 0) VISIBLE else GONE
}

private fun set(binding: IncludeMessageSmileBinding, icon: Int, sum: Int, showCount: Boolean) {
    binding.apply {
        smile.setImageResource(icon)
        count.text = sum.toString()
        // The number shows only for two or more reactions, and only when counts are enabled. A
        // single reaction shows the icon alone.
        count.visibility = if ((sum > 1) and showCount) VISIBLE else GONE
        root.visibility = if (sum > 0) VISIBLE else GONE

        (root.layoutParams as LinearLayout.LayoutParams).apply {
            // Without counts, neighbouring slots overlap through a negative getDpI(-4) margin.
            leftMargin =
                if (showCount) getDpI(0) else getDpI(-4)
        }
    }
}
