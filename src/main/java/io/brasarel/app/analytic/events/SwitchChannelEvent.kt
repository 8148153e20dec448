/*
 * Reports a switch of the active channel, with its id as text and its name cut to 99 characters,
 * built once per event.
 */
package io.brasarel.app.analytic.events

import android.os.Bundle
import androidx.core.os.bundleOf
import io.brasarel.app.analytic.TRACKING_EVENT_SWITCH_CHANNEL
import io.brasarel.app.analytic.TRACKING_PARAM_CHANNEL_ID
import io.brasarel.app.analytic.TRACKING_PARAM_CHANNEL_NAME
import io.brasarel.app.analytic.core.Event
import io.brasarel.sdk.domain.entity.Channel
import io.kit.base.extentions.trimTo

class SwitchChannelEvent(channel: Channel) : Event(TRACKING_EVENT_SWITCH_CHANNEL) {
    private val params = bundleOf(
        TRACKING_PARAM_CHANNEL_ID to channel.id.toString(),
        TRACKING_PARAM_CHANNEL_NAME to channel.name.trimTo(99)
    )

    /**
     * Each call returns the one Bundle made at construction.
     */
    override fun buildParams(): Bundle = params
}
