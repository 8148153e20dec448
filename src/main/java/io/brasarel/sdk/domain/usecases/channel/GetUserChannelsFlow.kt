/*
 * Passes the repository's channel flow through unchanged, so collectors receive exactly what the
 * repository emits.
 */
package io.brasarel.sdk.domain.usecases.channel

import io.brasarel.sdk.domain.entity.Channel
import io.brasarel.sdk.domain.repo.ChannelsRepository
import kotlinx.coroutines.flow.Flow

class GetUserChannelsFlow constructor(
    private val channelRepo: ChannelsRepository,
) {

    operator fun invoke(): Flow<List<Channel>> {
        return channelRepo.getChannelsFlow()
    }

}
