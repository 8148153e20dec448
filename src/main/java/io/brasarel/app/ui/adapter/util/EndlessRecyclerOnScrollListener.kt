/*
 * Asks for the next page when the last visible row comes within five items of the adapter's end. A
 * Loading state blocks repeat requests and is cleared only when the item count changes.
 */
package io.brasarel.app.ui.adapter.util

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EndlessRecyclerOnScrollListener(
    val lm: LinearLayoutManager,
    val loadMore: () -> Unit
) :
    RecyclerView.OnScrollListener() {
    private var state: LoadState = LoadState.NotLoading
    private var prevTotal: Int = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val total = recyclerView.adapter?.itemCount ?: 0
        val pastItems = lm.findLastVisibleItemPosition()

        // A changed item count means the previous load has finished
        if (prevTotal != total) {
            state = LoadState.NotLoading
        }
        prevTotal = total

        // With 20 items, a last visible position of 15 triggers a load. A load that adds no items
        // keeps the state at Loading.
        if (pastItems >= total - 5 && state == LoadState.NotLoading && total > 5) {
            Log.d("EndlessScroller", "end of data")
            state = LoadState.Loading
            loadMore()
        }
    }

    enum class LoadState {
        NotLoading, Loading
    }
}
