/*
 * Holds one channel table row together with a list of its tab entities.
 */
package io.brasarel.sdk.data.db.dto

import io.brasarel.sdk.data.db.tables.channels.ChannelTable
import io.brasarel.sdk.data.db.tables.channels.ChannelTabsEntity

data class ChannelDTO (
    val channel: ChannelTable,
    val tabs: List<ChannelTabsEntity>,
){

}
