/*
 * Shows paged NoteSection items in a RecyclerView. getItemViewType maps each item's class to a
 * view-type constant, and onCreateViewHolder builds the holder that matches that constant.
 * onBindViewHolder then passes the item to the holder's bind. Positions that are not loaded yet
 * get the loading type and a placeholder row. DIFFER tells the paging adapter which updated items
 * are the same row and whether they changed.
 */
package io.brasarel.app.v2.presentation.ui.main.notes.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import io.brasarel.app.databinding.LiNotificationCommentBinding
import io.brasarel.app.databinding.LiNotificationPeriodBinding
import io.brasarel.app.databinding.LiNotificationPlaceholderBinding
import io.brasarel.app.databinding.LiNotificationTextBinding

class NotesAdapter(

) : PagingDataAdapter<NoteSection, VHNote>(DIFFER) {

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            // A null item is a position that Paging has not loaded yet.
            null -> ITEM_LOADING
            is NoteSection.Default -> ITEM_DEFAULT
            is NoteSection.Comment -> ITEM_COMMENT
            is NoteSection.PeriodDivider -> ITEM_SEPARATOR
        }
    }

    override fun onBindViewHolder(holder: VHNote, position: Int) {
        // Unloaded positions are left as created, so placeholder holders are never bound.
        val item = getItem(position) ?: return
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHNote {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ITEM_DEFAULT -> {
                val binding = LiNotificationTextBinding.inflate(inflater, parent, false)
                VHNoteDefault(binding)
            }
            ITEM_COMMENT -> {
                val binding = LiNotificationCommentBinding.inflate(inflater, parent, false)
                VHNoteComment(binding)
            }
            ITEM_SEPARATOR -> {
                val binding = LiNotificationPeriodBinding.inflate(inflater, parent, false)
                VHPeriodSeparator(binding)
            }
            else -> {
                val binding = LiNotificationPlaceholderBinding.inflate(inflater, parent, false)
                VHNotePlaceholder(binding)
            }
        }
    }

    companion object {
        /**
         * These values must stay distinct, because getItemViewType and onCreateViewHolder must
         * agree on them.
         */
        const val ITEM_LOADING = 0
        const val ITEM_DEFAULT = 1
        const val ITEM_COMMENT = 2
        const val ITEM_SEPARATOR = 3

        val DIFFER = object : DiffUtil.ItemCallback<NoteSection>() {
            override fun areItemsTheSame(oldItem: NoteSection, newItem: NoteSection): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: NoteSection, newItem: NoteSection): Boolean {
                // Items of different classes never count as unchanged, so a row whose id matches
                // but whose kind changed is rebound. Items of the same class use data-class
                // equality.
                return when {
                    oldItem is NoteSection.Default && newItem is NoteSection.Default -> oldItem == newItem
                    oldItem is NoteSection.Comment && newItem is NoteSection.Comment -> oldItem == newItem
                    oldItem is NoteSection.PeriodDivider && newItem is NoteSection.PeriodDivider -> oldItem == newItem
                    else -> false
                }
            }
        }
    }
}
