package com.evtaza.cycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose rows the delegates registered in [cycler] create and bind.
 */
class CyclerAdapter<T>(private val cycler: Cycler<T>) : RecyclerView.Adapter<CellVH>() {

  private var items: List<T> = emptyList()

  /**
   * Shows [new], animating the change when the cycler has a comparator.
   */
  fun setItems(new: List<T>) {
    cycler.applyDiff(this, items, new) { items = new }
  }

  override fun getItemCount() = items.size

  override fun getItemViewType(position: Int) = cycler.getItemViewType(items[position])

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
    cycler.onCreateViewHolder(LayoutInflater.from(parent.context), parent, viewType)

  override fun onBindViewHolder(holder: CellVH, position: Int) =
    cycler.onBindViewHolder(holder, items[position], position)
}

/**
 * A paging adapter whose rows the delegates registered in [cycler] create and bind; items are
 * compared with the cycler's comparator.
 */
@Suppress("UNCHECKED_CAST")
class PagedCyclerAdapter<T>(private val cycler: Cycler<T>) :
  PagingDataAdapter<T & Any, CellVH>(cycler.makeDiffItemCallbacl() as DiffUtil.ItemCallback<T & Any>) {

  override fun getItemViewType(position: Int) = cycler.getItemViewType(getItem(position) as T)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
    cycler.onCreateViewHolder(LayoutInflater.from(parent.context), parent, viewType)

  override fun onBindViewHolder(holder: CellVH, position: Int) =
    cycler.onBindViewHolder(holder, getItem(position) as T, position)
}
