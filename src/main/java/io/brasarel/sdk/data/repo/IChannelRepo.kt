/*
 * Channel access contract: suspend one-shot reads of all, active or by-id channels, and Flows that
 * stream the channel list and the active channel.
 */
package io.brasarel.sdk.data.repo

import io.brasarel.sdk.domain.entity.Channel
import kotlinx.coroutines.flow.Flow

interface IChannelRepo {


    suspend fun getChannels(): List<Channel>

    suspend fun getActiveChannel(): Channel?

    suspend fun getChannel(id:Long): Channel?

    fun observeChannels():Flow<List<Channel>>

    fun observeActiveChannel():Flow<Channel?>
}
