/*
 * Adds top spacing above the first row and bottom spacing below the last row (16dp each by
 * default, in pixels), leaving every other row flush.
 */
package io.brasarel.app.v2.presentation.ui.comments

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.utils.android.dpI

class PaddingDecorator(
	private val top:Int = 16.dpI,
	private val bottom:Int = 16.dpI
):RecyclerView.ItemDecoration() {

	override fun getItemOffsets(
		outRect:Rect,
		view:View,
		parent:RecyclerView,
		state:RecyclerView.State
	) {
		val itemCount = parent.adapter?.itemCount ?: 0
		val itemPosition = parent.layoutManager?.getPosition(view) ?: -1
		
		// With a single item, position 0 matches the first branch, so it gets only top spacing.
		when (itemPosition) {
			0 -> outRect.set(0, top, 0, 0)
			itemCount - 1 -> outRect.set(0, 0, 0, bottom)
			else -> outRect.set(0, 0, 0, 0)
		}
	}
}
