/*
 * Enumerates the swipe menu actions for a comment, pairing an icon and a color resource with a
 * threshold. The thresholds are built through dpI from 0, 64, 128 and 192, rising in declaration
 * order.
 */
package io.brasarel.app.v2.presentation.ui.comments

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import io.brasarel.app.R
import io.brasarel.app.utils.android.dpI

enum class SwipeAction(@DrawableRes val drawable : Int, @ColorRes val color : Int, val threshold : Int) {
    None(R.drawable.ic_comment_none, R.color.swipe_menu_reply, 0.dpI),
    Reply(R.drawable.ic_comment_reply, R.color.swipe_menu_reply, 64.dpI),
    Edit(R.drawable.ic_comment_edit, R.color.swipe_menu_edit, 128.dpI),
    Delete(R.drawable.ic_comment_delete, R.color.swipe_menu_delete, 192.dpI)
}
