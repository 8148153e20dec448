package io.brasarel.sdk.domain.repo

import io.brasarel.sdk.domain.entity.Member

interface MembersRepository {
    /** All members of the chat, from the server. */
    suspend fun loadMembers(channelId: Long, chatId: Long): List<Member>

    /** The members with these ids of the chat (channelId), from the server; they are stored. */
    suspend fun loadMembers(accountId: Long, channelId: Long, ids: List<Long>): List<Member>

    /** Stores each chat's members, as (chat id, members). */
    suspend fun saveMembers(members: List<Pair<Long, List<Member>>>)
}
