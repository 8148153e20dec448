/*
 * Wraps the chat endpoints of ChatApi and turns their response beans into domain Chat and Member
 * entities or PostTable rows. Each method is a suspend call that passes its ids through to one API
 * call and maps the result. The class holds no state of its own beyond the api.
 */
package io.brasarel.sdk.chat.data.api

import io.brasarel.sdk.chat.domain.entity.Keys
import io.brasarel.sdk.data.api.ChatApi
import io.brasarel.sdk.data.api.beans.chat.ChatBean
import io.brasarel.sdk.data.api.beans.chat.asMember
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.repo.MapperUtil
import io.brasarel.sdk.domain.entity.Chat
import io.brasarel.sdk.domain.entity.Member

class ChatRemote(private val api: ChatApi) {

    suspend fun join(chatId: Long, userId: Long) {
        api.joinChat(chatId, userId, ChatApi.JoinChatInput(true))
    }

    suspend fun leave(chatId: Long, userId: Long) {
        api.leaveChat(chatId, userId, ChatApi.LeaveChatInput(true))
    }

    suspend fun loadAttachments(chatId: Long, ids: List<Long>): List<PostTable> {
        // Returns without a network call when no ids are given.
        if (ids.isEmpty()) return emptyList()
        val posts = api.getAttachments(chatId, ids)
        // mapNotNull drops any post the mapper returns null for, and only the first component of
        // each mapped result is kept.
        return posts.mapNotNull { MapperUtil.Posts.map(it)?.first }
    }

    suspend fun loadChat(chatId: Long, userId: Long): Chat {
        return api.getChat(chatId, userId).asEntity()
    }

    suspend fun loadChats(userId: Long): Pair<List<Chat>, Keys> {
        // Returns the chats together with Keys built from the response's token, pubKey and subKey.
        return api.getChats(userId)
            .let { it.chats.map(ChatBean::asEntity) to Keys(it.token, it.pubKey, it.subKey) }
    }

    suspend fun loadChatsV4(userId: Long): Pair<List<Chat>, Keys> {
        // Same mapping as loadChats, read from the V4 response.
        return api.getChatsV4(userId)
            .let { it.chats.map(ChatBean::asEntity) to Keys(it.token, it.pubKey, it.subKey) }
    }

    suspend fun loadMembersByIds(
        chatId: Long,
        userId: Long,
        ids: List<Long>
    ): List<Member> {
        return api.getMembersByIdsV3(chatId, userId, ids).map { it.asMember() }
    }

    suspend fun loadPublicChats(userId: Long, offset: Int?, limit: Int?): List<Chat> {
        // Null offset or limit is passed to the API unchanged.
        return api.getPublicChats(userId, offset, limit).chats.map { it.asEntity() }
    }
}
