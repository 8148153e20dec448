/*
 * Renders a rich-text table block by rebuilding rows and cells inside the table container on every
 * bind. Each inner list in the content becomes an inflated row, and each string in it becomes a
 * cell whose text is set as HTML with links made active. When the block has headings, only the
 * first row gets the highlight background, the contrast text color and bold text.
 */
package io.brasarel.details.richtext.adapter.vh

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import io.kit.base.LinkUtil
import io.brasarel.details.R
import io.brasarel.details.databinding.RtTableBinding
import io.brasarel.details.databinding.RtTableCellBinding
import io.brasarel.details.databinding.RtTableRowBinding
import io.brasarel.details.setHtml
import io.brasarel.sdk.domain.entity.RichText

internal class TableViewHolder(private val binding: RtTableBinding) :
    RichTextBlockViewHolder<RichText.Block.Table>(binding.root) {


    override fun bind(item: RichText.Block.Table) {
        var needHighlightFirstRow = item.withHeadings
        val inflater = LayoutInflater.from(itemView.context)
        // The container is cleared first because the holder is reused; without this, rows from a
        // previous table would remain.
        binding.table.removeAllViews()

        for (it in item.content) {
            val row = RtTableRowBinding.inflate(inflater)
            if (needHighlightFirstRow) {
                row.root.setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.brasarel_teaser_light
                    )
                )
            }

            for (cell in it) {
                val cellItem = RtTableCellBinding.inflate(inflater)
                if (needHighlightFirstRow) {
                    cellItem.root.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.brasarel_teaser_contrast
                        )
                    )
                    // Heading text is wrapped in a bold tag before it is parsed as HTML, so Name
                    // becomes <b>Name</b>.
                    cellItem.root.setHtml("<b>$cell</b>")
                } else {
                    cellItem.root.setHtml(cell)
                }
                LinkUtil.applyAll(cellItem.root)
                row.root.addView(cellItem.root)
            }

            // The flag is reset after the first row, so the highlight applies to that row only.
            needHighlightFirstRow = false
            binding.table.addView(row.root)
        }
    }

    companion object {
        fun create(parent: ViewGroup): TableViewHolder {
            val binding = RtTableBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TableViewHolder(binding)
        }
    }
}
