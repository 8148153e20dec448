package io.kit.base

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * List adapter which holds single empty view.
 */
class EmptyItemAdapter(private val height: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The height is in pixels, because LayoutParams take raw pixel sizes.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = View(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height
        )
        // ViewHolder is abstract, so an empty anonymous subclass is needed.
        return object : RecyclerView.ViewHolder(view) { }
    }

    /**
     * Always exactly one item, whatever the data.
     */
    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only one item in adapter, no actions needed.
    }
}
