package com.evtaza.cycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Delegate class to bind concrete view holder implementation
 * You should have all binding logical here.
 */

class CellDelegate<Type>(
  private val layResId: Int
) {

  /**
   * Matches nothing by default, so a delegate registered without conforms is never picked.
   */
  internal var _conforms: (Any?)->Boolean = { false }
    private set

  private var _bind: (CellVH, Type) -> Unit = { _, _ -> }

  private val clickers = arrayListOf<Pair<Int, (vi: View, item: Type) -> Unit>>()

  private var _onAttach: (CellVH, Type) -> Unit = { _, _ -> }
  private var _onDetach: (CellVH, Type) -> Unit = { _, _ -> }

  internal fun applyBinding(holder: CellVH, o: Type) {
    holder.item = o
    _bind(holder,o)
    // Listeners are reset on every bind so each closure holds the current item, not one from a
    // recycled holder.
    clickers.forEach { (id,block) ->
      if (id == -1) {
        holder.containerView.setOnClickListener{ block(it,o) }
      }
      else {
        // The id must exist in this layout, or findViewById returns null and this call throws.
        holder.containerView.findViewById<View>(id).setOnClickListener{ block(it,o) }
      }
    }
  }

  /**
   * You can create concrete view-holder by specifying binding logical
   * like adding click listeners and so on.
   *
   * By default, the view-holder created by instantiating
   * `layResId` and passing it into `CellVH` class.
   * Then you can bind data from passed `item` with your `li`
   * Also you deal with click listeners that
   * was set up with [onPress] methods
   *
   * @param block function used to add some custom binding code
   */
  fun bind(block: CellVH.(item: Type) -> Unit) {
    _bind = { cell, item -> block(cell, item) }
  }


  /**
   * Describes criteria to find support of viewholder class
   * by current delegate
   */
  fun conforms(block: (Any?)->Boolean) {
    _conforms = block
  }

  @Suppress("UNCHECKED_CAST")
  internal fun createViewHolder(li: LayoutInflater, parent: ViewGroup): CellVH {
    val view = li.inflate(layResId, parent, false)
    return CellVH(view).apply {
      // Unchecked casts: the holder later calls these with its stored item, which must be a Type.
      this.onAttach = _onAttach as (CellVH, Any?) -> Unit
      this.onDetach = _onDetach as (CellVH, Any?) -> Unit
    }
  }

  fun onPress(ids: IntArray = intArrayOf(), listener: (vi: View, item: Type) -> Unit ) {
    when (ids.size) {
      // An empty id array stores -1, which applyBinding takes as a click on the whole cell.
      0 -> clickers.add(-1 to listener)
      else -> {
        ids.forEach {
          clickers.add(it to listener)
        }
      }
    }
  }
}
