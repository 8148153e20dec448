/*
 * Binds a channel-change row: the channel name as text and an icon loaded from the channel's image
 * URL. loadImage is told to show the icon only when that URL is not null.
 */
package io.brasarel.app.v2.presentation.ui.main.channels

import io.brasarel.app.databinding.LiChannelChangeBinding
import io.brasarel.app.v2.utils.loadImage
import io.brasarel.base.adapters.list.ListVH
import io.brasarel.sdk.domain.entity.Channel

class ChannelViewHolder(

    private val binding: LiChannelChangeBinding

) : ListVH<Channel>(binding) {

    override fun bind(item: Channel) {
        with(binding) {
            channelName.setText(item.name)
            channelIcon.loadImage {
                url = item.image
                visible = { item.image != null }
            }
        }
    }

}
