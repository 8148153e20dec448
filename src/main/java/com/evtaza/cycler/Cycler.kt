package com.evtaza.cycler

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.util.keyIterator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class Cycler<Type> {

  /**
   * Keys are view types, numbered 0, 1, 2… in registration order.
   */
  private val delegates = SparseArray<CellDelegate<Type>>()

  private var _comparator: ItemComparator<Type>? = null
  fun comparator(comparator: ItemComparator<Type>) {
    _comparator = comparator
  }

  /// Call manually from Adapter.getItemViewType(position: Int)
  fun getItemViewType(o: Type): Int {
    // The first registered delegate that conforms wins, so register narrower delegates before
    // broader ones.
    delegates.keyIterator().forEach {
      val del = delegates[it]
      if (del._conforms(o)) {
        return it
      }
    }
    // Throws IllegalStateException when no delegate conforms.
    error("Not registered delegate for $o")
  }

  /// Call manually from Adapter.onBindViewHolder(holder: VH, o: Type, position: Int) manually
  fun onBindViewHolder(holder: CellVH, o: Type, position: Int) {
    val del = delegates[holder.itemViewType]
    del.applyBinding(holder, o)
  }

  /// Call manually from Adapter.onCreateViewHolder(parent: ViewGroup, viewType: Int): VH
  fun onCreateViewHolder(li: LayoutInflater, parent: ViewGroup, viewType: Int): CellVH {
    val delegate = delegates[viewType]
    return delegate.createViewHolder(li, parent)
  }

  // register delegate and return untouched instance

  /**
   * This method helps to registed `delegate` that was
   * developed for a concrete UI of an item that will be shown in `RecyclerView`
   *
   * @param delegate UI delegate to bind concrete view holder implementation
   */
  @Suppress("UNCHECKED_CAST")
  fun <Item: Type> register(delegate: CellDelegate<Item>): CellDelegate<Item> {
    // The current size becomes the view type: the third delegate registered gets 2.
    this.delegates.put(this.delegates.size(), delegate as CellDelegate<Type>)
    return delegate
  }

  /**
   * Returns an item callback that uses the registered comparator
   * to define whether or not two items and its content is same
   */
  internal fun makeDiffItemCallbacl(): DiffUtil.ItemCallback<Type> {
    return object : DiffUtil.ItemCallback<Type>() {

        override fun areContentsTheSame(
          oldItem: Type & Any,
          newItem: Type & Any
        ): Boolean {
          // With no comparator every pair counts as different, so every item is treated as removed
          // and reinserted.
          val comparator = _comparator ?: return false
          return comparator.isItemContentSame(oldItem, newItem)
        }

        override fun areItemsTheSame(oldItem: Type & Any, newItem: Type & Any): Boolean {
          val comparator = _comparator ?: return false
          return comparator.isItemSame(oldItem, newItem)
        }

    }
  }

  fun applyDiff(
    adapter: RecyclerView.Adapter<CellVH>,
    old: List<Type>,
    new: List<Type>,
    block: () -> Unit
  ) {
    if (_comparator != null) {
      val diff = object : DiffUtil.Callback() {
        override fun getOldListSize(): Int = old.size

        override fun getNewListSize(): Int = new.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
          return _comparator!!.isItemSame(old[oldItemPosition], new[newItemPosition])
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
          return _comparator!!.isItemContentSame(old[oldItemPosition], new[newItemPosition])
        }
      }
      // Order matters: the diff is computed first, then block swaps the adapter's data, then
      // updates are dispatched against the new contents.
      val diffResult = DiffUtil.calculateDiff(diff, _comparator!!.detectMoves())
      block()
      diffResult.dispatchUpdatesTo(adapter)
    }
    else {
      block()
      // With no comparator there is no diff, so the whole list is redrawn.
      adapter.notifyDataSetChanged()
    }
  }

  /**
   * Class allows create custom algorithm for comparison
   * two items and comparison of theirs content as well
   */
  interface ItemComparator<Type> {

    fun isItemSame(old: Type, new: Type): Boolean
    fun isItemContentSame(old: Type, new: Type): Boolean
    /**
     * Move detection is off by default because it makes the diff slower.
     */
    fun detectMoves(): Boolean = false

  }

  companion object {
    /**
     * A delegate for items of type [T] shown with the layout [layResId].
     */
    fun <T> cell(layResId: Int, block: CellDelegate<T>.() -> Unit = {}): CellDelegate<T> =
      CellDelegate<T>(layResId).apply(block)

    /**
     * block registers delegates and the comparator before the adapter receives the instance.
     */
    public fun <T> adapter(block: (Cycler<T>) -> Unit): CyclerAdapter<T> {
      val cycler = Cycler<T>()
      block(cycler)
      return CyclerAdapter(cycler)
    }

    public fun <T> pagedAdapter(block: (Cycler<T>) -> Unit): PagedCyclerAdapter<T> {
      val cycler = Cycler<T>()
      block(cycler)
      return PagedCyclerAdapter(cycler)
    }
  }
}
