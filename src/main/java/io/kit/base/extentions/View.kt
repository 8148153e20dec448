package io.kit.base.extentions

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

/**
 * VISIBLE when [show], otherwise GONE.
 */
fun View.visible(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

/**
 * INVISIBLE when [hide], otherwise VISIBLE; the view keeps its space either way.
 */
fun View.invisible(hide: Boolean) {
    visibility = if (hide) View.INVISIBLE else View.VISIBLE
}

/**
 * Reads the styled attributes of [styleable] and recycles them after [block].
 */
fun AttributeSet.use(context: Context, styleable: IntArray, block: TypedArray.() -> Unit) {
    val array = context.obtainStyledAttributes(this, styleable)
    try {
        array.block()
    } finally {
        array.recycle()
    }
}

fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).toInt()

@JvmName("dpToPxIn")
fun Context.dpToPx(dp: Float): Int = dpToPx(this, dp)

fun Context.formatString(@StringRes resId: Int, vararg args: Any?): String = getString(resId, *args)

/**
 * Adds the [space] dimension below every item but the last.
 */
fun RecyclerView.addVerticalSpace(@DimenRes space: Int) {
    val px = resources.getDimensionPixelSize(space)
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val last = (parent.adapter?.itemCount ?: 0) - 1
            outRect.bottom = if (position in 0 until last) px else 0
        }
    })
}
