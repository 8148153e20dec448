/*
 * Base holder for rich-text blocks, typed by block kind so that each subclass's bind receives only
 * its own block type.
 */
package io.brasarel.details.richtext.adapter.vh

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.sdk.domain.entity.RichText

abstract class RichTextBlockViewHolder<Item : RichText.Block>(view: View) :
    RecyclerView.ViewHolder(view) {
    abstract fun bind(item: Item)
}
