/*
 * A RecyclerView view holder that remembers its bound item and passes the view's window attach and
 * detach events to replaceable callbacks, along with itself and that item.
 */
package com.evtaza.cycler

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class CellVH(view: View): RecyclerView.ViewHolder(view) {
  /**
   * Created this way to allow quick property access
   * after creating binding class.
   * we use kotlinx.android.extension plugin
   */
  val containerView get() = itemView

  /**
   * Set by CellDelegate.applyBinding before its bind code runs; stays null until the first bind.
   */
  internal var item: Any? = null

  var onAttach: (holder: CellVH, item: Any?) -> Unit = { _, _ -> }
  var onDetach: (holder: CellVH, item: Any?) -> Unit = { _, _ -> }

  /**
   * The listener reads item and the callbacks at each event, so later reassignments take effect.
   */
  init {
    view.addOnAttachStateChangeListener(
      object: View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
          onAttach(this@CellVH, item)
        }
        override fun onViewDetachedFromWindow(v: View) {
          onDetach(this@CellVH, item)
        }
      }
    )
  }

  private val properties = hashMapOf<String, Any?>()
}
