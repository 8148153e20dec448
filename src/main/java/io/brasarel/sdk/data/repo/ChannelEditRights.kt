package io.brasarel.sdk.data.repo

import io.brasarel.sdk.data.db.dto.ChannelDTO
import io.brasarel.sdk.data.db.tables.channels.ChannelTable
import io.brasarel.sdk.data.mapping.channels.toEntity
import io.brasarel.sdk.domain.entity.canEdit

/** Whether the user may edit in this channel, by the rule of [io.brasarel.sdk.domain.entity.Channel.canEdit]. */
internal fun ChannelTable.canEdit(): Boolean = ChannelDTO(this, emptyList()).toEntity().canEdit
