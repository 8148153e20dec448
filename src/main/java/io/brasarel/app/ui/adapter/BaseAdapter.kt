/*
 * Adapter callbacks that a paged wrapper forwards to, each receiving an item lookup that may
 * return null.
 */
package io.brasarel.app.ui.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

interface BaseAdapter<T, VH : RecyclerView.ViewHolder> {
    fun onBindViewHolder(holder: VH, position: Int, getItem: (Int) -> T?)
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH
    fun getItemViewType(position: Int, getItem: (Int) -> T?): Int
}
