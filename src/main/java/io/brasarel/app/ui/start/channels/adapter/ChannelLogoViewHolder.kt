/*
 * Shows a channel as a bundled logo image only, looked up by the channel id.
 */
package io.brasarel.app.ui.start.channels.adapter

import io.brasarel.app.FWLogos
import io.brasarel.app.databinding.ListItemStartChannelOnlyImageBinding
import io.brasarel.base.adapters.list.ListVH
import io.brasarel.sdk.domain.entity.Channel

class ChannelLogoViewHolder(
    private val binding: ListItemStartChannelOnlyImageBinding
) : ListVH<Channel>(binding) {
    override fun bind(item: Channel) {
        // Returns without touching the icon when the id has no logo; the adapter sends only ids
        // with a logo to this holder.
        val logoId = FWLogos.channelLogo(item.id) ?: return
        binding.channelIcon.setImageResource(logoId)
    }
}
