/*
 * Binds a header block to a single text view, choosing a text style from the heading level and
 * then setting its HTML text.
 */
package io.brasarel.details.richtext.adapter.vh

import android.view.LayoutInflater
import android.view.ViewGroup
import io.brasarel.details.R
import io.brasarel.details.databinding.RtHeaderBinding
import io.brasarel.details.setHtml
import io.brasarel.sdk.domain.entity.RichText

internal class HeaderViewHolder(private val binding: RtHeaderBinding) :
        RichTextBlockViewHolder<RichText.Block.Header>(binding.root) {

  override fun bind(item: RichText.Block.Header) {
    binding.root.setTextAppearance(
            itemView.context,
            when (item.level) {
              1 -> R.style.RichText_Header_H1
              2 -> R.style.RichText_Header_H2
              3 -> R.style.RichText_Header_H3
              4 -> R.style.RichText_Header_H4
              5 -> R.style.RichText_Header_H5
              6 -> R.style.RichText_Header_H6

              else -> R.style.RichText_Header_H1
            }
    )
    binding.root.setHtml(item.text)
  }

  companion object {
    /**
     * Inflates without attaching, because the RecyclerView adds the row itself.
     */
    fun create(parent: ViewGroup): HeaderViewHolder {
      return HeaderViewHolder(
              RtHeaderBinding.inflate(
                      LayoutInflater.from(parent.context),
                      parent,
                      false
              )
      )
    }
  }
}
