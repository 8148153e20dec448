/*
 * Shows a list of rich-text blocks in a RecyclerView, one row per block. getItemViewType maps each
 * block subtype to an integer view type, and onCreateViewHolder maps that integer back to a
 * matching holder; unknown blocks or ids fall back to the debug holder. submitData replaces the
 * whole list and uses DiffUtil so that only the changed rows are notified. onBindViewHolder then
 * hands each block to its holder's bind.
 */
package io.brasarel.details.richtext.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.details.richtext.adapter.vh.CallOutViewHolder
import io.brasarel.details.richtext.adapter.vh.CheckListViewHolder
import io.brasarel.details.richtext.adapter.vh.CodeViewHolder
import io.brasarel.details.richtext.adapter.vh.DebugViewHolder
import io.brasarel.details.richtext.adapter.vh.DelimeterViewHolder
import io.brasarel.details.richtext.adapter.vh.EmbeddedLinkViewHolder
import io.brasarel.details.richtext.adapter.vh.GalleryViewHolder
import io.brasarel.details.richtext.adapter.vh.HeaderViewHolder
import io.brasarel.details.richtext.adapter.vh.ListViewHolder
import io.brasarel.details.richtext.adapter.vh.ParagraphViewHolder
import io.brasarel.details.richtext.adapter.vh.QuoteViewHolder
import io.brasarel.details.richtext.adapter.vh.RichTextBlockViewHolder
import io.brasarel.details.richtext.adapter.vh.TableViewHolder
import io.brasarel.sdk.domain.entity.RichText

class RichTextAdapter : RecyclerView.Adapter<RichTextBlockViewHolder<out RichText.Block>>() {
    /**
     * Owned by the adapter and changed only in submitData, so the dispatched diff always matches
     * its contents.
     */
    private val data = ArrayList<RichText.Block>()

    override fun getItemCount(): Int = data.size

    /**
     * Any block that is not one of the listed subtypes gets CELL_DEBUG, so it still renders
     * through the debug holder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (data[position]) {
            is RichText.Block.Header -> CELL_HEADER
            is RichText.Block.Callout -> CELL_CALL_OUT
            is RichText.Block.CheckList -> CELL_CHECKLIST
            is RichText.Block.Code -> CELL_CODE
            is RichText.Block.Delimiter -> CELL_DELIMETER
            is RichText.Block.Link -> CELL_EMBEDDED_LINK
            is RichText.Block.Gallery -> CELL_GALLERY
            is RichText.Block.List -> CELL_LIST
            is RichText.Block.Paragraph -> CELL_PARAGRAPH
            is RichText.Block.Quote -> CELL_QUOTE
            is RichText.Block.Table -> CELL_TABLE
            else -> CELL_DEBUG
        }
    }

    fun submitData(items: List<RichText.Block>) {
        // Both checks use equals. A block whose content changed is therefore treated as a
        // different item, and it shows up as a removal plus an insertion rather than an in-place
        // update.
        val diffCallback = object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return this@RichTextAdapter.data.size
            }

            override fun getNewListSize(): Int {
                return items.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return this@RichTextAdapter.data[oldItemPosition] == items[newItemPosition]
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return this@RichTextAdapter.data[oldItemPosition] == items[newItemPosition]
            }
        }
        // Computed before data is cleared, because the callback reads the old list through data.
        // For example, old [A, B] and new [A, C] give one removal and one insertion at position 1.
        val result = DiffUtil.calculateDiff(diffCallback)

        this.data.clear()
        this.data.addAll(items)
        // Dispatched after the swap so that rebinding at the notified positions reads the new
        // blocks.
        result.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(
        holder: RichTextBlockViewHolder<out RichText.Block>,
        position: Int
    ) {
        val item = data[position]
        (holder as RichTextBlockViewHolder<RichText.Block>).bind(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RichTextBlockViewHolder<out RichText.Block> {
        // Each view-type id maps to one holder, and the else branch covers any other integer.
        val holder = when (viewType) {
            CELL_DEBUG -> DebugViewHolder.create(parent)
            CELL_HEADER -> HeaderViewHolder.create(parent)
            CELL_GALLERY -> GalleryViewHolder.create(parent)
            CELL_PARAGRAPH -> ParagraphViewHolder.create(parent)
            CELL_LIST -> ListViewHolder.create(parent)
            CELL_DELIMETER -> DelimeterViewHolder.create(parent)
            CELL_CHECKLIST -> CheckListViewHolder.create(parent)
            CELL_CODE -> CodeViewHolder.create(parent)
            CELL_QUOTE -> QuoteViewHolder.create(parent)
            CELL_CALL_OUT -> CallOutViewHolder.create(parent)
            CELL_EMBEDDED_LINK -> EmbeddedLinkViewHolder.create(parent)
            CELL_TABLE -> TableViewHolder.create(parent)
            else -> DebugViewHolder.create(parent)
        }
        return holder
    }

    /**
     * View-type ids only need to be distinct within this adapter.
     */
    companion object {
        private const val CELL_DEBUG = 0
        private const val CELL_HEADER = 1
        private const val CELL_GALLERY = 2
        private const val CELL_PARAGRAPH = 3
        private const val CELL_LIST = 4
        private const val CELL_DELIMETER = 5
        private const val CELL_CHECKLIST = 6
        private const val CELL_CODE = 7
        private const val CELL_QUOTE = 8
        private const val CELL_CALL_OUT = 9
        private const val CELL_EMBEDDED_LINK = 10
        private const val CELL_TABLE = 11
    }
}
