/*
 * Stores the given channel id in the process-wide Brasarel.activeChannel property.
 */
package io.brasarel.sdk.v2.domain.usecases.channels

import io.brasarel.sdk.Brasarel

class SaveActiveChannel {
    operator fun invoke(channelId: Long) {
        Brasarel.activeChannel = channelId
    }
}
