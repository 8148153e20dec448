/*
 * Passes the account, channel and member ids unchanged to the members repository's loadMembers.
 */
package io.brasarel.sdk.messaging.actions

import io.brasarel.sdk.domain.repo.MembersRepository

@Deprecated("")
class LoadChatMembersByIds(
    val membersRepo: MembersRepository,
) {
    suspend operator fun invoke(accountId: Long, channelId: Long, ids: List<Long>) {
        membersRepo.loadMembers(accountId, channelId, ids)
    }
}
