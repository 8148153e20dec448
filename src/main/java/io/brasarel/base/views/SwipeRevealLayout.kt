/*
 * Stacks its children with the last, the main view, on top and the first pinned to the right edge
 * beneath it. A ViewDragHelper drags the main view between 0 and minus the first child's width,
 * and open and close reach the same two ends by animation or by a direct shift. Every position
 * change passes through moved, which stores the offset for onLayout and reports slide, open and
 * close to the listener and to onOpenChanged.
 */
package io.brasarel.base.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import kotlin.math.max

/**
 * A row whose last child (the main view) slides left to reveal the first child, which sits at the
 * right edge behind it.
 */
class SwipeRevealLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    interface SwipeListener {
        fun onClosed(view: SwipeRevealLayout)
        fun onOpened(view: SwipeRevealLayout)
        fun onSlide(view: SwipeRevealLayout, slideOffset: Float)
    }

    open class SimpleSwipeListener : SwipeListener {
        override fun onClosed(view: SwipeRevealLayout) = Unit
        override fun onOpened(view: SwipeRevealLayout) = Unit
        override fun onSlide(view: SwipeRevealLayout, slideOffset: Float) = Unit
    }

    private var swipeListener: SwipeListener? = null
    internal var onOpenChanged: ((SwipeRevealLayout, Boolean) -> Unit)? = null
    private var offset = 0

    var isOpened = false
        private set

    private val main: View get() = getChildAt(childCount - 1)
    private val secondary: View? get() = if (childCount > 1) getChildAt(0) else null
    /**
     * With a single child, or before the first measure, the range is 0 and the main view can't be
     * captured.
     */
    private val range: Int get() = secondary?.measuredWidth ?: 0

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int) = child == main && range > 0

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) = left.coerceIn(-range, 0)

        override fun getViewHorizontalDragRange(child: View) = range

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // A leftward fling opens and a rightward one closes; with no velocity, range 200 and
            // offset -120 opens because -120 < -100.
            val open = xvel < 0 || (xvel == 0f && offset < -range / 2)
            dragHelper.settleCapturedViewAt(if (open) -range else 0, 0)
            // Leads to computeScroll, which drives the settle animation frame by frame.
            invalidate()
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            moved(left)
        }
    })

    fun setSwipeListener(listener: SwipeListener?) {
        swipeListener = listener
    }

    fun open(animation: Boolean) = moveTo(-range, animation)

    fun close(animation: Boolean) = moveTo(0, animation)

    private fun moveTo(left: Int, animation: Boolean) {
        // Without attachment no animation frames run, so the view is shifted at once and moved is
        // called directly.
        if (animation && isAttachedToWindow) {
            dragHelper.smoothSlideViewTo(main, left, 0)
            ViewCompat.postInvalidateOnAnimation(this)
        } else {
            main.offsetLeftAndRight(left - main.left)
            moved(left)
        }
    }

    private fun moved(left: Int) {
        offset = left
        // With nothing to reveal, only the offset is kept and no callbacks fire.
        if (range == 0) return
        swipeListener?.onSlide(this, (-left).toFloat() / range)
        // Only the two ends change the open state; positions between them report just the slide
        // fraction, from 0 closed to 1 open.
        val opened = when (left) {
            -range -> true
            0 -> false
            else -> return
        }
        if (opened != isOpened) {
            isOpened = opened
            if (opened) swipeListener?.onOpened(this) else swipeListener?.onClosed(this)
            onOpenChanged?.invoke(this, opened)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = 0
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            width = max(width, child.measuredWidth)
            height = max(height, child.measuredHeight)
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        secondary?.let { it.layout(width - it.measuredWidth, 0, width, it.measuredHeight) }
        // Placing the main view at the stored offset keeps an opened row open through a new layout
        // pass.
        main.layout(offset, 0, offset + main.measuredWidth, main.measuredHeight)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent) = dragHelper.shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        // Returning true keeps the rest of the gesture coming here for the drag helper.
        return true
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this)
    }
}
