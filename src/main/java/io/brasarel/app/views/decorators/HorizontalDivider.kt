/*
 * Adds a divider under every row of a RecyclerView except the last. getItemOffsets reserves the
 * divider's height below each such row, and onDraw paints the drawable into that gap. Both use
 * hasDivider, so they pick the same rows.
 */
package io.brasarel.app.views.decorators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [drawableResources] below every row but the last, inset by the [insetLeft] and [insetRight]
 * dimensions.
 */
class HorizontalDivider(
    context: Context,
    @DrawableRes drawableResources: Int,
    @DimenRes insetLeft: Int,
    @DimenRes insetRight: Int
) : RecyclerView.ItemDecoration() {

    private val divider: Drawable = ContextCompat.getDrawable(context, drawableResources)!!
    private val left = context.resources.getDimensionPixelSize(insetLeft)
    private val right = context.resources.getDimensionPixelSize(insetRight)

    private fun hasDivider(parent: RecyclerView, view: View): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // Rows with no adapter position, as during removal, get no divider; with 5 items positions
        // 0 to 3 get one, and an empty or missing adapter gives none.
        return position != RecyclerView.NO_POSITION && position < (parent.adapter?.itemCount ?: 0) - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The height is at least 1 pixel because a drawable without an intrinsic height reports
        // -1.
        outRect.set(0, 0, 0, if (hasDivider(parent, view)) divider.intrinsicHeight.coerceAtLeast(1) else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(parent, child)) continue
            // Adding translationY keeps the divider under a row while that row is being animated.
            val top = child.bottom + child.translationY.toInt()
            divider.setBounds(parent.paddingLeft + left, top, parent.width - parent.paddingRight - right,
                top + divider.intrinsicHeight.coerceAtLeast(1))
            divider.draw(c)
        }
    }
}
