/*
 * Shows a code block's content as plain text in the root text view, with no HTML handling unlike
 * the other text blocks; create inflates the layout for the adapter.
 */
package io.brasarel.details.richtext.adapter.vh

import android.view.LayoutInflater
import android.view.ViewGroup

import io.brasarel.details.databinding.RtCodeBinding
import io.brasarel.sdk.domain.entity.RichText

internal class CodeViewHolder(
	private val binding: RtCodeBinding
) : RichTextBlockViewHolder<RichText.Block.Code>(binding.root) {

	override fun bind(item: RichText.Block.Code) {
		binding.root.text = item.content
	}

	companion object {

		fun create(parent: ViewGroup): CodeViewHolder {
			val binding = RtCodeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			return CodeViewHolder(binding)
		}
	}
}
