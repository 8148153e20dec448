/*
 * A paging adapter for story rows: each row is bound by Story2VH, its tap hands the story to
 * onClick, and DIFFER tells updated rows apart.
 */
package io.brasarel.app.ui.main.stories2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import io.brasarel.app.databinding.ListItemStoryBinding
import io.brasarel.sdk.data.db.tables.stories.StoryTable

/** The rows of the stories tabs; a tap on a row opens its story. */
class Stories2Adapter(
    private val onClick: (StoryTable) -> Unit
) : PagingDataAdapter<StoryTable, Story2VH>(DIFFER) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Story2VH =
        Story2VH(ListItemStoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Story2VH, position: Int) {
        // A null item, such as a placeholder, leaves the holder unbound and without a click
        // listener.
        val story = getItem(position) ?: return
        holder.bind(story)
        holder.itemView.setOnClickListener { onClick(story) }
    }

    companion object {
        val DIFFER = object : DiffUtil.ItemCallback<StoryTable>() {
            // The same story by id; its contents have changed when the two rows are not equal.
            override fun areItemsTheSame(oldItem: StoryTable, newItem: StoryTable) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: StoryTable, newItem: StoryTable) = oldItem == newItem
        }
    }
}
