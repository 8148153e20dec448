/*
 * Feeds a RecyclerView list of channels. Each row's view type comes from whether FWLogos has a
 * logo for the channel's id, and onCreateViewHolder inflates the layout that matches that type.
 * Each bind wires the row's tap to the callback with that row's channel. DIFFER lets the base list
 * adapter compare a new list with the old one, first by channel id and then by equality.
 */
package io.brasarel.app.v2.presentation.ui.main.channels

import android.view.LayoutInflater
import android.view.ViewGroup
import io.brasarel.app.FWLogos
import io.brasarel.app.databinding.ItemChannelOnlyImageBinding
import io.brasarel.app.databinding.LiChannelChangeBinding
import androidx.recyclerview.widget.DiffUtil
import io.brasarel.base.adapters.list.ListAdapter
import io.brasarel.base.adapters.list.ListVH
import io.brasarel.sdk.domain.entity.Channel

/**
 * The main screen's channel drop-down: a channel with a bundled logo shows the logo, any other its
 * name and image. A tap picks the channel.
 */
class ChannelsAdapter(
    private val onSelected: (Channel) -> Unit
) : ListAdapter<ListVH<Channel>, Channel>(DIFFER) {

    /**
     * This must agree with onCreateViewHolder, which builds the logo holder only for TYPE_LOGO and
     * the text holder for any other value.
     */
    override fun getItemViewType(position: Int): Int =
        if (FWLogos.channelLogo(getItem(position).id) != null) TYPE_LOGO else TYPE_TEXT

    override fun onBindViewHolder(holder: ListVH<Channel>, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        // The listener is set again on every bind and replaces the one from the row's previous
        // channel, so a recycled view reports the channel it now shows.
        holder.itemView.setOnClickListener { onSelected(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListVH<Channel> {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_LOGO) {
            ChannelLogoViewHolder(ItemChannelOnlyImageBinding.inflate(inflater, parent, false))
        } else {
            ChannelViewHolder(LiChannelChangeBinding.inflate(inflater, parent, false))
        }
    }

    companion object {
        const val TYPE_TEXT = 1
        const val TYPE_LOGO = 2
        /**
         * The same id means the same row. After that, any difference that equality sees marks the
         * row's content as changed, so it is bound again.
         */
        val DIFFER = object : DiffUtil.ItemCallback<Channel>() {
            override fun areItemsTheSame(oldItem: Channel, newItem: Channel) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Channel, newItem: Channel) = oldItem == newItem
        }
    }
}
