/*
 * Fills a bubble's reactions strip: the six reaction kinds are paired with their icons in a fixed
 * order, kinds with a zero count are dropped, and each remaining one becomes an icon with its
 * count.
 */
package io.brasarel.messaging.ui.adapter

import android.view.Gravity
import android.widget.TextView
import androidx.core.view.isVisible
import io.brasarel.messaging.ui.R
import io.brasarel.messaging.ui.databinding.MsgReactionsBinding
import io.brasarel.messaging.ui.models.MessageReactions

/** One icon per reaction that members gave, with its count from two up; gone when there is none. */
internal fun MsgReactionsBinding.show(reactions: MessageReactions) {
    val given = with(reactions) {
        listOf(
            R.drawable.msg_emoji_like to like, R.drawable.msg_emoji_love to love, R.drawable.msg_emoji_haha to haha,
            R.drawable.msg_emoji_wow to wow, R.drawable.msg_emoji_sorry to sad, R.drawable.msg_emoji_angry to angry,
        ).filter { it.second > 0 }
    }
    val row = root as android.widget.LinearLayout
    // Cleared first so a rebound bubble does not keep earlier icons.
    row.removeAllViews()
    given.forEach { (icon, count) ->
        row.addView(TextView(row.context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
            // A count of one shows the icon alone: like 1 gives a bare icon, love 3 gives the icon
            // with 3.
            text = if (count > 1) count.toString() else ""
        })
    }
    row.isVisible = given.isNotEmpty()
}
