/*
 * Renders a checklist block by inflating one row per element into the root layout on each bind,
 * giving each row HTML text and a checked or unchecked drawable.
 */
package io.brasarel.details.richtext.adapter.vh

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import io.brasarel.details.R
import io.brasarel.details.setHtml
import io.brasarel.details.databinding.RtCheckListBinding
import io.brasarel.details.databinding.RtCheckListItemBinding
import io.brasarel.sdk.domain.entity.RichText

internal class CheckListViewHolder(
	private val binding: RtCheckListBinding
) : RichTextBlockViewHolder<RichText.Block.CheckList>(binding.root) {

	/**
	 * Created on first use and then reused across every later bind of this holder.
	 */
	private val li: LayoutInflater by lazy { LayoutInflater.from(itemView.context) }
	private val padding by lazy { itemView.resources.getDimension(R.dimen.rt_item_padding).toInt() }

	override fun bind(item: RichText.Block.CheckList) {
		// Rows from the previous bind are cleared first, or a recycled holder would pile up rows
		// from earlier items.
		binding.root.removeAllViews()
		// Pairs each element with whether it is the last one; all but the last get a bottom margin
		item.items.mapIndexed { index, element -> (item.items.lastIndex == index) to element }.forEach {
			val view = RtCheckListItemBinding.inflate(li, binding.root, true)
			view.text.setHtml(it.second.text)
			view.checkbox.setImageResource(if (it.second.checked) R.drawable.rt_checkbox_cheked else R.drawable.rt_checkbox_uncheked)
			// The cast relies on the root layout giving its children LinearLayout params; for
			// three elements, rows 0 and 1 get the margin.
			if (it.first.not()) (view.root.layoutParams as LinearLayout.LayoutParams).let { params ->
				params.bottomMargin = padding
				view.root.layoutParams = params
			}
		}
	}

	companion object {

		fun create(parent: ViewGroup): CheckListViewHolder {
			val binding = RtCheckListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			return CheckListViewHolder(binding)
		}
	}
}
