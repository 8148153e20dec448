/*
 * Exposes channels as a flow that emits whole channel lists.
 */
package io.brasarel.sdk.domain.repo

import io.brasarel.sdk.domain.entity.Channel
import kotlinx.coroutines.flow.Flow

interface ChannelsRepository {

    fun getChannelsFlow(): Flow<List<Channel>>

}
