/*
 * Fetches chat members from the chat server through ChatRemote and stores them as MemberView rows,
 * each tagged with its chat id.
 */
package io.brasarel.sdk.data.repo

import io.brasarel.sdk.chat.data.api.ChatRemote
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.db.views.MemberView
import io.brasarel.sdk.domain.entity.Member
import io.brasarel.sdk.domain.repo.MembersRepository

class MembersRepositoryImpl(
    private val db: AppDatabase,
    private val remote: ChatRemote,
    private val chats: ChatRepository,
) : MembersRepository {

    /**
     * Asks with the signed-in user's id and an empty id list; the result is not stored.
     */
    override suspend fun loadMembers(channelId: Long, chatId: Long): List<Member> =
        remote.loadMembersByIds(chatId, chats.me(), emptyList())

    override suspend fun loadMembers(accountId: Long, channelId: Long, ids: List<Long>): List<Member> =
        remote.loadMembersByIds(channelId, accountId, ids).also { saveMembers(listOf(channelId to it)) }

    /**
     * Flattens the pairs into one list, so [(7,[a,b]),(9,[c])] saves three rows with chat ids 7, 7
     * and 9.
     */
    override suspend fun saveMembers(members: List<Pair<Long, List<Member>>>) = db.membersDao().save(
        members.flatMap { (chatId, list) ->
            list.map { MemberView(it.id, it.name, it.email, it.avatar, chatId, it.deleted, it.access) }
        }
    )
}
