/*
 * Binds a paragraph block by setting its HTML text on the layout's root view. create inflates the
 * layout unattached so the RecyclerView can add it.
 */
package io.brasarel.details.richtext.adapter.vh

import android.view.LayoutInflater
import android.view.ViewGroup
import io.brasarel.details.databinding.RtParagraphBinding
import io.brasarel.details.setHtml
import io.brasarel.sdk.domain.entity.RichText

internal class ParagraphViewHolder(private val binding: RtParagraphBinding) :
        RichTextBlockViewHolder<RichText.Block.Paragraph>(binding.root) {

  override fun bind(item: RichText.Block.Paragraph) {
    binding.root.setHtml(item.text)
  }

  companion object {
    fun create(parent: ViewGroup): ParagraphViewHolder {
      return ParagraphViewHolder(
              RtParagraphBinding.inflate(
                      LayoutInflater.from(parent.context),
                      parent,
                      false
              )
      )
    }
  }
}
