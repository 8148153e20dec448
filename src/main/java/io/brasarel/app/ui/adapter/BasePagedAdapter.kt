/*
 * Paged list adapter that keeps paging and diffing itself but hands view creation, binding and
 * view types to a supplied BaseAdapter.
 */
package io.brasarel.app.ui.adapter

import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

open class BasePagedAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    private val adapter: BaseAdapter<T, VH>,
    differ: DiffUtil.ItemCallback<T>,
) : PagingDataAdapter<T, VH>(differ) {

    /**
     * The lambda calls the paging getItem, which yields null for a placeholder, so the delegate
     * only looks up the positions it needs.
     */
    override fun getItemViewType(position: Int): Int {
        return adapter.getItemViewType(position, getItem = { pos ->
            getItem(pos)
        })
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        adapter.onBindViewHolder(holder, position, getItem = { pos ->
            getItem(pos)
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return adapter.onCreateViewHolder(parent, viewType)
    }
}
