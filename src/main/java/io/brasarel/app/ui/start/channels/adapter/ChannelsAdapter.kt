/*
 * Lists channels, choosing for each row between a logo-only layout and a name-plus-image layout,
 * and reports taps through onSelected. getItemViewType picks the type by whether FWLogos has a
 * logo for the channel id. onCreateViewHolder inflates the matching holder. onBindViewHolder lets
 * the base adapter bind it, then attaches the click listener. DIFFER tells the base adapter how to
 * match and compare items when the list changes.
 */
package io.brasarel.app.ui.start.channels.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import io.brasarel.app.FWLogos
import io.brasarel.app.databinding.ListItemStartChannelOnlyImageBinding
import io.brasarel.app.databinding.ListItemStartChannelWithImageBinding
import io.brasarel.base.adapters.list.ListAdapter
import io.brasarel.base.adapters.list.ListVH
import io.brasarel.sdk.domain.entity.Channel

class ChannelsAdapter(
    private val onSelected: (Channel) -> Unit
) : ListAdapter<ListVH<Channel>, Channel>(DIFFER) {

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // This is the same FWLogos lookup that ChannelLogoViewHolder makes, so rows of logo type
        // are the ones whose id has a logo.
        return if (FWLogos.channelLogo(item.id) != null) TYPE_LOGO else TYPE_TEXT
    }

    override fun onBindViewHolder(holder: ListVH<Channel>, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        // The listener is set again on each bind, so a recycled row reports the channel it now
        // shows, not the one it showed before.
        holder.itemView.setOnClickListener { onSelected(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListVH<Channel> {
        // Any view type other than TYPE_LOGO gets the text-and-image holder.
        return if (viewType == TYPE_LOGO) {
            val binding = ListItemStartChannelOnlyImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ChannelLogoViewHolder(binding)
        } else {
            val binding = ListItemStartChannelWithImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ChannelViewHolder(binding)
        }
    }

    companion object {
        const val TYPE_TEXT = 1
        const val TYPE_LOGO = 2
        val DIFFER = object : DiffUtil.ItemCallback<Channel>(){
            // Rows match by id, so a channel whose other fields change is updated in place rather
            // than removed and inserted.
            override fun areItemsTheSame(oldItem: Channel, newItem: Channel): Boolean {
                return oldItem.id == newItem.id
            }
            override fun areContentsTheSame(
                oldItem: Channel,
                newItem: Channel
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
