/*
 * Shows a section's posts as a horizontal list with two row layouts: thread posts get
 * HorizontalThreadVH and all other posts get HorizontalPostVH. getItemViewType picks the type from
 * the post's content, onCreateViewHolder turns that type into a holder, and onBindViewHolder hands
 * the PostEntity to whichever holder was made. submitData swaps the list and dispatches a DiffUtil
 * result keyed on post id.
 */
package io.brasarel.app.ui.adapter.hstory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.databinding.LiHorizontalPostBinding
import io.brasarel.app.databinding.LiHorizontalThreadBinding
import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.data.db.tables.PostTableContent

class HorizontalStoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read by every adapter callback; only submitData replaces its contents.
     */
    private val data = mutableListOf<PostEntity>()

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]

        // Only these two holder types are ever created, so each bind reaches one of them.
        when (holder) {
            is HorizontalPostVH -> holder.bind(item)
            is HorizontalThreadVH -> holder.bind(item)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Thread content maps to TYPE_THREAD. Every other content kind shares TYPE_OTHER, so a
        // post without thread content never reaches HorizontalThreadVH, which requires it.
        return when (data[position].post.content) {
            is PostTableContent.Thread -> TYPE_THREAD
            else -> TYPE_OTHER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than TYPE_THREAD, including TYPE_OTHER, builds the post layout.
        return when (viewType) {
            TYPE_THREAD -> {
                val binding = LiHorizontalThreadBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                HorizontalThreadVH(binding)
            }
            else -> {
                val binding = LiHorizontalPostBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                HorizontalPostVH(binding)
            }
        }
    }

    /**
     * The diff runs against the current data before it is cleared, since the callbacks index the
     * old list. Only after the swap are the updates dispatched, so rebinds see new items.
     */
    fun submitData(list: List<PostEntity>) {
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = data.size
            override fun getNewListSize() = list.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Posts count as the same row when post.id matches. Full equality then decides
                // whether that row is rebound.
                return data[oldItemPosition].post.id == list[newItemPosition].post.id
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return data[oldItemPosition] == list[newItemPosition]
            }
        }).apply {
            data.clear()
            data.addAll(list)
            dispatchUpdatesTo(this@HorizontalStoryAdapter)
        }
    }

    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder.
     */
    companion object {
        const val TYPE_OTHER = 0
        const val TYPE_THREAD = 1
    }
}
