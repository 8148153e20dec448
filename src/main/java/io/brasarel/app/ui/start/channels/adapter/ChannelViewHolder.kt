/*
 * Shows a channel as its name next to an image loaded from the channel's image URL.
 */
package io.brasarel.app.ui.start.channels.adapter

import io.brasarel.app.databinding.ListItemStartChannelWithImageBinding
import io.brasarel.app.v2.utils.loadImage
import io.brasarel.base.adapters.list.ListVH
import io.brasarel.sdk.domain.entity.Channel

class ChannelViewHolder(
    private val binding: ListItemStartChannelWithImageBinding
) : ListVH<Channel>(binding) {
    override fun bind(item: Channel) {
        binding.channelName.text = item.name
        binding.channelIcon.loadImage {
            url = item.image
            // The visibility condition given to loadImage depends only on whether the channel has
            // an image URL.
            visible = { item.image != null }
        }
    }
}
