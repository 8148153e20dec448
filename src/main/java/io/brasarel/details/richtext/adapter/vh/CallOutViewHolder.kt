/*
 * Renders a callout block as an icon image loaded through Glide next to HTML-formatted text; the
 * adapter gets holders from create and then calls bind for each callout item.
 */
package io.brasarel.details.richtext.adapter.vh

import android.view.LayoutInflater
import android.view.ViewGroup

import com.bumptech.glide.Glide

import io.brasarel.details.setHtml
import io.brasarel.details.databinding.RtCallOutBinding
import io.brasarel.sdk.domain.entity.RichText

internal class CallOutViewHolder(
	private val binding: RtCallOutBinding
) : RichTextBlockViewHolder<RichText.Block.Callout>(binding.root) {

	override fun bind(item: RichText.Block.Callout) {
		// The Glide request is scoped to the icon view, so binding the same view again replaces
		// its earlier load.
		Glide.with(binding.icon).load(item.icon).into(binding.icon)
		binding.text.setHtml(item.content)
	}

	companion object {

		fun create(parent: ViewGroup): CallOutViewHolder {
			val binding = RtCallOutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			return CallOutViewHolder(binding)
		}
	}
}
