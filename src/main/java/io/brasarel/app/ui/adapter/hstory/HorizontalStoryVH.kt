/*
 * Feed cell showing a story's title above a horizontally snapping list of its posts. The list's
 * scroll offset can be saved and restored, so a reused cell can return to where the user left it.
 * Scroll-state changes and title taps are passed to the delegate.
 */
package io.brasarel.app.ui.adapter.hstory

import android.os.Parcelable
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.databinding.LiHorizontalStoryBinding
import io.brasarel.app.ui.adapter.NewsCell
import io.brasarel.sdk.data.db.dto.FeedSectionDto
import io.brasarel.sdk.data.db.tables.PostTable

class HorizontalStoryVH(
    private val binding: LiHorizontalStoryBinding,
) : NewsCell(binding) {
    private val adapter = HorizontalStoryAdapter()
    private val snapHelper = LinearSnapHelper()

    init {
        // The snap helper settles scrolling on a single item. The item animator is removed, so
        // diff updates apply without animation.
        snapHelper.attachToRecyclerView(binding.posts)
        binding.posts.itemAnimator = null
        binding.posts.adapter = adapter
        binding.posts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                // Sent on every scroll-state change, with this holder, so the delegate can take
                // saveScrollPosition when it needs it.
                delegate?.updateScrollState(this@HorizontalStoryVH)
            }
        })
    }

    override fun bind(o: Any?) {
        with(binding) {
            val item = (o as? FeedSectionDto) ?: return
            // If the section has no story, the id is -1 and the title is empty; a tap still sends
            // a Story built from these values.
            val storyId = item.item.story?.id ?: -1L
            val title = item.item.story?.title ?: ""
            val items = item.posts ?: emptyList()

            this.title.text = title
            this.title.setOnClickListener {
                delegate?.onStoryClick(it, PostTable.Story(storyId, title))
            }
            adapter.submitData(items)
        }
    }

    /**
     * With no saved state, the list returns to its first item, so a reused cell does not keep
     * another section's offset.
     */
    override fun restoreScrollPosition(scrollState: Parcelable?) {
        if (scrollState != null) {
            binding.posts.layoutManager?.onRestoreInstanceState(scrollState)
        } else {
            binding.posts.scrollToPosition(0)
        }
    }

    /**
     * Returns null if the list has no layout manager.
     */
    override fun saveScrollPosition() = binding.posts.layoutManager?.onSaveInstanceState()
}
