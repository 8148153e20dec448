/*
 * Renders a list block as nested rows in a LinearLayout and rebuilds every row on each bind. fill
 * inflates one row, sets its HTML and shows either a bullet or a dotted number. It then recurses
 * into the row's sublist for child elements, passing down the index path so nested numbers read
 * like 2.1. Only the last top-level row gets a bottom margin.
 */
package io.brasarel.details.richtext.adapter.vh

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import io.brasarel.details.R
import io.brasarel.details.databinding.RtListBinding
import io.brasarel.details.databinding.RtListUnorderedBinding
import io.brasarel.details.setHtml
import io.brasarel.sdk.domain.entity.RichText

internal class ListViewHolder(private val binding: RtListBinding) :
        RichTextBlockViewHolder<RichText.Block.List>(binding.root) {

  override fun bind(item: RichText.Block.List) {
    // The holder is reused across blocks, so rows from the earlier binding are dropped first.
    binding.root.removeAllViews()

    item.items.forEachIndexed { index, element ->
      fill(
              binding.root,
              item.style,
              0,
              listOf(index + 1),
              element,
              item.items.lastIndex == index
      )
    }
  }

  /**
   * Lazy, so the inflater comes from the item view's context on first use.
   */
  private val li by lazy { LayoutInflater.from(itemView.context) }

  private fun fill(
          layout: LinearLayout,
          style: RichText.Block.List.Style,
          level: Int,
          indexes: List<Int>,
          element: RichText.Block.List.Element,
          addPadding: Boolean
  ) {
    Log.d("ListViewHolder", "level = $level, indexes = $indexes, addPadding = $addPadding")
    // Attach is true, so the row joins layout at once and gets LinearLayout params, which the cast
    // below relies on.
    val itemBinding =
            RtListUnorderedBinding.inflate(
                    li,
                    layout,
                    true
            )

    (itemBinding.root.layoutParams as LinearLayout.LayoutParams).let {
      it.bottomMargin =
              if (addPadding) itemBinding.root.resources.getDimension(R.dimen.rt_item_padding)
                      .toInt()
              else 0
      itemBinding.root.layoutParams = it
    }

    itemBinding.text.setHtml(element.content)

    when (style) {
      RichText.Block.List.Style.Unordered -> {
        itemBinding.dot.visibility = View.VISIBLE
        itemBinding.level.visibility = View.GONE
      }

      RichText.Block.List.Style.Ordered -> {
        itemBinding.dot.visibility = View.GONE
        itemBinding.level.visibility = View.VISIBLE
        // The index path [2, 1] becomes "2.1.", and top-level item 3 becomes "3.".
        itemBinding.level.text = indexes.joinToString(
                separator = ".",
                postfix = "."
        )
      }
    }

    // Children go into this row's sublist with the path extended by their 1-based index, and they
    // never get the bottom margin.
    element.items.forEachIndexed { index, it ->
      fill(
              itemBinding.sublist,
              style,
              level + 1,
              indexes + (index + 1),
              it,
              false
      )
    }
  }

  companion object {
    fun create(parent: ViewGroup): ListViewHolder {
      return ListViewHolder(
              RtListBinding.inflate(
                      LayoutInflater.from(parent.context),
                      parent,
                      false
              )
      )
    }
  }
}
