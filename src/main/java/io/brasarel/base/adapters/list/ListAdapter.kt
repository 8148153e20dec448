/*
 * Keeps a private copy of the list and drives a RecyclerView from it. submitData diffs the
 * incoming list against that copy using the supplied item callback, replaces the contents, then
 * sends fine-grained change notifications. Subclasses create the holders, and onBindViewHolder
 * passes each position's item to the holder's bind.
 */
package io.brasarel.base.adapters.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

@Suppress("LeakingThis")
abstract class ListAdapter<VH : ListVH<T>, T : Any>(
    private val differ: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {

    private val data = ArrayList<T>()

    fun getItem(position: Int) = data[position]

    override fun getItemCount() = data.size

    fun submitData(items: List<T>) {
        // The diff has to be computed against the old contents before they are replaced
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = data.size
            override fun getNewListSize() = items.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return differ.areItemsTheSame(data[oldItemPosition], items[newItemPosition])
            }
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return differ.areContentsTheSame(data[oldItemPosition], items[newItemPosition])
            }
        })
        // The copy is replaced only after the diff has been computed, and before dispatch, so the
        // notifications match what getItemCount and getItem now report.
        data.clear()
        data.addAll(items)
        result.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        /**
         * The block gets the parent's inflater, the parent and false, which matches a generated
         * binding's inflate signature, so the view stays unattached until RecyclerView adds it.
         */
        inline fun <reified T : ViewBinding> ViewGroup.vhBinding(block: (LayoutInflater, ViewGroup, Boolean) -> T): T {
            val li = LayoutInflater.from(context)
            return block(li, this, false)
        }
    }
}
