package io.brasarel.app.utils.android

import androidx.recyclerview.widget.RecyclerView

enum class ScrollDirection { TOP, BOTTOM }

/**
 * Calls [listener] when the list starts moving the other way: BOTTOM while the content scrolls
 * towards its end, TOP towards its start. Moves of [threshold] pixels or less are ignored.
 */
fun RecyclerView.addOnScrollDirectionChangeListener(threshold: Int = 0, listener: (ScrollDirection) -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        private var direction: ScrollDirection? = null

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val next = when {
                dy > threshold -> ScrollDirection.BOTTOM
                dy < -threshold -> ScrollDirection.TOP
                else -> return
            }
            if (next != direction) {
                direction = next
                listener(next)
            }
        }
    })
}
