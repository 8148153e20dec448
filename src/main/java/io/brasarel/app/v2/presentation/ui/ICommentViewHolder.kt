/*
 * Lets a view holder fill in and show or hide its comment counter; a null tvComents makes binding
 * do nothing.
 */
package io.brasarel.app.v2.presentation.ui

import android.widget.TextView
import io.brasarel.app.R
import io.brasarel.app.utils.visible

internal interface ICommentViewHolder {
    val tvComents: TextView?

    fun bindComments(showCommentsButton: Boolean, commentsCount: Int) {
        this.tvComents?.text = this.tvComents?.resources?.getString(R.string.comments_count, commentsCount)
        this.tvComents?.visible(showCommentsButton)
    }
}
