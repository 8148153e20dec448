/*
 * Toolbar that keeps a content layout with id toolbar_content horizontally centred across the
 * whole toolbar. After the standard layout, it takes the innermost right edge of visible children
 * in the left half and the innermost left edge in the right half. It then re-measures and places
 * the content between those limits, symmetrically around the centre. It also finds the navigation
 * button by its drawable.
 */
package io.brasarel.app.views

import android.content.Context
import android.util.AttributeSet
import android.util.Pair
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import io.brasarel.app.R

class CenteredToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Toolbar(context, attrs) {

    private val content by lazy {
        findViewById<ConstraintLayout>(R.id.toolbar_content)
    }

    /**
     * Returns a pair <first, second> where the first is the left
     * limit (right bound of a button aligned to the start) and
     * the second is the right limit (left bound of a button aligned
     * to the end) for the title.
     */
    private fun calculateTitleBoundLimits(): Pair<Int, Int> {
        // Half the toolbar width, used to split children into start-side and end-side ones.
        val width = measuredWidth / 2
        var leftLimit = paddingLeft
        var rightLimit = measuredWidth - paddingRight
        for (i in 0 until childCount) {
            val child: View = getChildAt(i)
            if (child.visibility != GONE && child != content) {
                // A child sets the left limit only if its right edge lies before the centre. The
                // limit only moves inward, so the innermost button wins.
                if (leftLimit + 1 <= child.right && child.right < width) leftLimit = child.right
                if (width + 1 <= child.left && child.left < rightLimit) rightLimit = child.left
            }
        }
        return Pair(leftLimit, rightLimit)
    }

    private fun layout(view: View, titleBoundLimits: Pair<Int, Int>) {
        val center = measuredWidth / 2
        val width = view.measuredWidth
        var left = center - width / 2
        var right = left + width
        val leftLimit = titleBoundLimits.first
        val rightLimit = titleBoundLimits.second
        // With a toolbar 400 wide and content 200 wide, the content sits at 100..300. A button
        // ending at 140 gives leftInset 40, so the content becomes 140..260 and is re-measured at
        // 120 wide. It is trimmed equally on both sides to stay centred.
        val leftInset = Math.max(leftLimit - left, 0)
        val rightInset = Math.max(right - rightLimit, 0)
        val inset = Math.max(leftInset, rightInset)
        if (inset > 0) {
            left += inset
            right -= inset
            val widthSpec = View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(view.measuredHeight, View.MeasureSpec.EXACTLY)
            view.measure(widthSpec, heightSpec)
        }
        // Vertical bounds are kept from the parent's layout pass.
        view.layout(left, view.top, right, view.bottom)
    }

    fun getNavigationIconButton(): ImageButton? {
        val navigationIcon = navigationIcon ?: return null

        // Matches by drawable identity. Returns null when no icon is set or no ImageButton shows
        // it.
        return (0 until childCount)
            .map { getChildAt(it) }
            .firstOrNull { view ->
                return@firstOrNull (view as? ImageButton)?.drawable == navigationIcon
            } as? ImageButton
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val titleBoundLimits = calculateTitleBoundLimits()
        layout(content, titleBoundLimits)
    }
}
