/*
 * Builds a Cycler cell that shows a channel's logo and reports taps. Only channels with a known
 * logo match this cell, so bind normally finds a logo. A tap passes the channel to onClick.
 */
package io.brasarel.app.v2.presentation.ui.main.channels

import android.widget.ImageView
import com.evtaza.cycler.Cycler
import io.brasarel.app.FWLogos
import io.brasarel.app.R
import io.brasarel.sdk.domain.entity.Channel

fun channelOnlyImageCell(onClick: (Channel) -> Unit) = Cycler.cell<Channel>(R.layout.item_channel_only_image) {
    conforms { it is Channel && FWLogos.channelLogo(it.id) != null }
    bind { data ->
        data?.let {
            val logo = FWLogos.channelLogo(data.id)
            logo?.let {
                containerView?.findViewById<ImageView>(R.id.channelIcon)!!.setImageResource(logo)
            }
        }
    }
    onPress { _, data ->
        data?.let { onClick(it) }
    }
}
