/*
 * Shows chats as a RecyclerView list and passes a tapped chat's id to the callback given at
 * construction. submitData replaces the whole list, and DiffUtil turns the change into per-item
 * notifications. Each holder gets that same callback and binds one ChatTable by position.
 */
package io.brasarel.app.ui.adapter.hchats

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.databinding.LiHorizontalChatsItemBinding
import io.brasarel.sdk.data.db.tables.ChatTable

class HorizontalChatAdapter(
    private val onChatClick: (Long) -> Unit
) : RecyclerView.Adapter<HorizontalChatItemVH>() {
    /**
     * Backing list for getItemCount and onBindViewHolder; only submitData changes it.
     */
    private val data: ArrayList<ChatTable> = arrayListOf()

    override fun getItemCount() = data.size

    /**
     * The diff is computed while data still holds the old list, because the callback indexes into
     * it. Only then is data swapped and the result dispatched, so any rebind reads the new items.
     */
    fun submitData(list: List<ChatTable>) {
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = data.size
            override fun getNewListSize() = list.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Rows are matched by chatId; if the same chat comes back with changed fields,
                // DiffUtil then uses areContentsTheSame to decide whether to rebind it.
                return data[oldItemPosition].chatId == list[newItemPosition].chatId
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return data[oldItemPosition] == list[newItemPosition]
            }
        }).apply {
            data.clear()
            data.addAll(list)
            dispatchUpdatesTo(this@HorizontalChatAdapter)
        }
    }

    override fun onBindViewHolder(holder: HorizontalChatItemVH, position: Int) {
        holder.bind(data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalChatItemVH {
        val binding = LiHorizontalChatsItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HorizontalChatItemVH(
            binding,
            onChatClick
        )
    }
}
