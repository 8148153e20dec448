/*
 * Binds a channel row that shows only the channel's logo, looked up by channel id in FWLogos.
 * Nothing is set when there is no logo for that id.
 */
package io.brasarel.app.v2.presentation.ui.main.channels

import io.brasarel.app.FWLogos
import io.brasarel.app.databinding.ItemChannelOnlyImageBinding
import io.brasarel.base.adapters.list.ListVH
import io.brasarel.sdk.domain.entity.Channel

class ChannelLogoViewHolder(

    private val binding: ItemChannelOnlyImageBinding

) : ListVH<Channel>(binding) {

    override fun bind(item: Channel) {
        with(binding) {
            FWLogos.channelLogo(item.id)?.let {
                channelIcon.setImageResource(it)
            }
        }
    }

}
