/*
 * A holder built on a binding's root view, which subclasses fill from one item.
 */
package io.brasarel.base.adapters.list

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class ListVH<T>(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: T)
}
