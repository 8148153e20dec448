/*
 * Adds vertical spacing between rich-text rows. The first row gets top padding, and every row gets
 * bottom padding. The dimensions are read from resources lazily on first use and then reused.
 */
package io.brasarel.details.richtext.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.details.R

class RichTextItemDecorator(private val context: Context) : RecyclerView.ItemDecoration() {
    private val start by lazy {
        context.resources.getDimension(R.dimen.rt_padding_start).toInt()
    }

    private val end by lazy {
        context.resources.getDimension(R.dimen.rt_padding_end).toInt()
    }

    private val between by lazy {
        context.resources.getDimension(R.dimen.rt_padding_between).toInt()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // For a row being removed this can be NO_POSITION (-1). In that case only the bottom gap
        // applies.
        val position = parent.getChildViewHolder(view).absoluteAdapterPosition
        val count = parent.adapter?.itemCount
        if (position == 0) {
            outRect.top = start
        }
        outRect.bottom = between
    }
}
