/*
 * Draws a blue bar from the left edge whose width is the given percentage of the view width.
 */
package io.kit.base.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

class HorizontalProgress @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet? = null,
		defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

	private val mPaint = Paint().apply {
		color = Color.BLUE
	}
	private val mRect = Rect()

	private var mProgress = 0

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		// Values of 0 or below and of 100 or above draw nothing; for width 400 and progress 25,
		// right becomes 100.
		if (mProgress > 0 && mProgress < 100) {
			mRect.apply {
				left = 0
				top = 0
				bottom = height
				right = (width * mProgress / 100f).toInt()
			}
			canvas.drawRect(mRect, mPaint)
		}
	}

	fun setProgress(progress: Int) {
		mProgress = progress
		postInvalidate()
	}
}
