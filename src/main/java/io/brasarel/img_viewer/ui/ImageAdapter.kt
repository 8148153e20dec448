/*
 * Feeds a list of image items to a RecyclerView-backed pager. The fragment passes each new list to
 * submitData, which diffs it against the current list, replaces the backing list and notifies only
 * the changed positions. Each bound holder then loads its item's image.
 */
package io.brasarel.img_viewer.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.img_viewer.ui.databinding.IvImageItemBinding
import iot.tchop.img_viewer.api.ImageItem

internal class ImageAdapter : RecyclerView.Adapter<ImageViewHolder>() {
    /**
     * Changed only inside submitData, so the positions RecyclerView binds match what the last
     * dispatched diff reported.
     */
    private val data = mutableListOf<ImageItem>()

    override fun getItemCount() = data.size

    fun submitData(items: List<ImageItem>) {
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areItemsTheSame(
                oldItemPosition: Int,
                newItemPosition: Int
            ): Boolean {
                // Items match by ImageItem equality, so with the default move detection an equal
                // item at another index is reported as a move.
                return data[oldItemPosition] == items[newItemPosition]
            }

            override fun getOldListSize() = data.size

            override fun getNewListSize() = items.size

            override fun areContentsTheSame(
                oldItemPosition: Int,
                newItemPosition: Int
            ): Boolean {
                return data[oldItemPosition] == items[newItemPosition]
            }
        })

        // The diff is computed while data still holds the old list; the swap must happen before
        // dispatching, since the notifications can trigger binds that read the new items.
        data.clear()
        data.addAll(items)
        diff.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder =
        ImageViewHolder(IvImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
