/*
 * Renders a link block as a tappable card with title, description, URL, preview and optional
 * network icon. Facebook, Instagram and Twitter URLs with no image URL get a bundled logo as their
 * preview, and every other case loads the image URL with Glide.
 */
package io.brasarel.details.richtext.adapter.vh

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.bumptech.glide.Glide

import io.kit.base.LinkUtil
import io.brasarel.details.R
import io.brasarel.details.setHtml
import io.brasarel.details.databinding.RtEmbeddedLinkBinding
import io.brasarel.details.richtext.adapter.isFacebookLink
import io.brasarel.details.richtext.adapter.isInstagramLink
import io.brasarel.details.richtext.adapter.isTwitterLink
import io.brasarel.sdk.domain.entity.RichText

internal class EmbeddedLinkViewHolder(
	private val binding: RtEmbeddedLinkBinding
) : RichTextBlockViewHolder<RichText.Block.Link>(binding.root) {

	init {
		// Crops whatever the preview draws to its outline; this is set once because it does not
		// depend on the item.
		binding.preview.clipToOutline = true
	}

	private fun EmbeddedLinkViewHolder.setIcon(
		binding: RtEmbeddedLinkBinding,
		iconRes: Int?,
	) {
		// A null resource id gives a null drawable, which clears an icon left from a previous item
		// and hides the view.
		val icon = iconRes?.let { ContextCompat.getDrawable(itemView.context, iconRes) }
		binding.icon.setImageDrawable(icon)
		binding.icon.isVisible = icon != null
	}

	override fun bind(item: RichText.Block.Link) {
		with(binding) {
			title.setHtml(item.link.title)
			descriptio.setHtml(item.link.text)
			link.text = item.link.url

			// Clearing movement methods keeps the text views from handling touches themselves, so
			// taps reach the root click listener.
			title.setMovementMethod(null)
			descriptio.setMovementMethod(null)
			link.setMovementMethod(null)

			root.setOnClickListener {
				LinkUtil.navigate(binding.root, item.link.url)
			}

			// Example: a Facebook URL with a null image URL shows the Facebook logo, while the
			// same URL with an image URL falls through to Glide.
			if (item.link.url.isFacebookLink() && item.link.image?.url == null) {
				binding.preview.setImageResource(R.drawable.rt_logo_facebook)
			} else if (item.link.url.isInstagramLink() && item.link.image?.url == null) {
				binding.preview.setImageResource(R.drawable.rt_logo_instagram)
			} else if (item.link.url.isTwitterLink() && item.link.image?.url == null) {
				binding.preview.setImageResource(R.drawable.rt_logo_twitter)
			} else {
				Glide.with(binding.preview).load(item.link.image?.url).centerCrop().into(binding.preview)
			}

			// The icon follows the URL alone, so a Facebook link keeps its icon even when the
			// preview comes from an image URL.
			if (item.link.url.isFacebookLink()) setIcon(binding, R.drawable.rt_icon_facebook)
			else if (item.link.url.isInstagramLink()) setIcon(binding, R.drawable.rt_icon_instagram)
			else if (item.link.url.isTwitterLink()) setIcon(binding, R.drawable.rt_icon_twitter)
			else setIcon(binding, null)
		}
	}

	companion object {

		fun create(parent: ViewGroup): EmbeddedLinkViewHolder {
			val binding = RtEmbeddedLinkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			return EmbeddedLinkViewHolder(binding)
		}
	}
}
