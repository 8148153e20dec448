/*
 * Displays a delimiter block purely through its inflated layout; bind sets nothing, since no field
 * of the block is read, so every item looks the same.
 */
package io.brasarel.details.richtext.adapter.vh

import android.view.LayoutInflater
import android.view.ViewGroup

import io.brasarel.details.databinding.RtDelimeterBinding
import io.brasarel.sdk.domain.entity.RichText

internal class DelimeterViewHolder(
	private val binding: RtDelimeterBinding
) : RichTextBlockViewHolder<RichText.Block.Delimiter>(binding.root) {

	override fun bind(item: RichText.Block.Delimiter) {
	}

	companion object {

		fun create(parent: ViewGroup): DelimeterViewHolder {
			val binding = RtDelimeterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			return DelimeterViewHolder(binding)
		}
	}
}
