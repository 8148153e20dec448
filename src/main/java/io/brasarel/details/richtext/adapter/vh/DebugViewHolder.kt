/*
 * Shows the runtime simple class name of any block in a red TextView that is built in code rather
 * than inflated from a layout.
 */
package io.brasarel.details.richtext.adapter.vh

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView

import io.brasarel.sdk.domain.entity.RichText

internal class DebugViewHolder(
	val view: TextView
) : RichTextBlockViewHolder<RichText.Block>(view) {

	override fun bind(item: RichText.Block) {
		view.text = item.javaClass.simpleName
	}

	companion object {

		fun create(parent: ViewGroup): DebugViewHolder {
			val tv = TextView(parent.context)
			tv.setTextColor(Color.RED)
			return DebugViewHolder(tv)
		}
	}
}
