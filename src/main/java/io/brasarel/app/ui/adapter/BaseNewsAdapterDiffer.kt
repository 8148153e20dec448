/*
 * Tells the list differ whether two feed entries are the same row and whether their shown content
 * changed, for four kinds of entry.
 */
package io.brasarel.app.ui.adapter

import androidx.recyclerview.widget.DiffUtil

import io.brasarel.sdk.data.db.dto.FeedSectionDto
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.stories.StoryTable

class BaseNewsAdapterDiffer : DiffUtil.ItemCallback<Any>() {

    /**
     * Sections compare four fields, while stories, story rows and loading rows of the same kind
     * always count as unchanged; any mixed pairing counts as changed.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
            when {
                oldItem is FeedSectionDto && newItem is FeedSectionDto -> {
                    oldItem.item == newItem.item &&
                            oldItem.post == newItem.post &&
                            oldItem.posts == newItem.posts &&
                            oldItem.chats == newItem.chats
                }
                oldItem is PostTable.Story && newItem is PostTable.Story -> true
                oldItem is StoryTable && newItem is StoryTable -> true
                oldItem is LoadingState && newItem is LoadingState -> true
                else -> false
            }

    /**
     * Identity is by id, and for sections the item type must also match, so two items sharing an
     * id but differing in type become separate rows.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            when {
                oldItem is FeedSectionDto && newItem is FeedSectionDto -> {
                    oldItem.item.id == newItem.item.id && oldItem.item.type == newItem.item.type
                }
                oldItem is PostTable.Story && newItem is PostTable.Story -> {
                    oldItem.id == newItem.id
                }
                oldItem is StoryTable && newItem is StoryTable -> {
                    oldItem.id == newItem.id
                }
                oldItem is LoadingState && newItem is LoadingState -> true
                else -> false
            }
}
