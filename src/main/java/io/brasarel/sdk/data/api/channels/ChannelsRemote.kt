/*
 * Fetches channels from the content API, turns any thrown exception into a failed Result, and
 * drops beans that cannot be mapped.
 */
package io.brasarel.sdk.data.api.channels

import io.brasarel.sdk.data.api.ContentApi
import io.brasarel.sdk.data.api.beans.channels.ChannelBean
import io.brasarel.sdk.domain.entity.Channel

class ChannelsRemote(private val api: ContentApi) {

    suspend fun getChannels(): Result<List<Channel>> {
        return runCatching { api.loadChannels() }.map { bean -> bean.mapNotNull(ChannelBean::toEntity) }
    }
}
