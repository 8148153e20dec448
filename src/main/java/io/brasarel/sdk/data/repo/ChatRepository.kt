/*
 * Keeps the signed-in user's chats in the Room chats table in step with the chat server, and maps
 * between the stored ChatEntity and the domain Chat. Reads come from the DAO. observeChats joins
 * each stored chat with its unread count from the chats_preview view, which is queried again
 * whenever Room invalidates that view. loadChats replaces the stored set with the server's list,
 * and loadChatAndCache adds one chat. Every remote call takes the user id from me(), so none of
 * them can run before sign-in.
 */
package io.brasarel.sdk.data.repo

import androidx.room.CoroutinesRoom
import io.brasarel.sdk.chat.data.api.ChatRemote
import io.brasarel.sdk.chat.domain.entity.Keys
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.db.tables.ChatEntity
import io.brasarel.sdk.domain.entity.Chat
import io.brasarel.sdk.types.DB
import io.brasarel.sdk.v2.domain.repos.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import io.brasarel.sdk.chat.domain.repo.ChatRepository as IChatRepository

/**
 * The signed-in user's chats: the chats table, kept from the chat REST calls.
 */
class ChatRepository(
    private val db: AppDatabase,
    private val remote: ChatRemote,
    private val users: UserRepository,
) : IChatRepository {

    /**
     * Throws IllegalStateException when getMe() gives null, so every remote call below fails the
     * same way before sign-in.
     */
    suspend fun me(): Long = checkNotNull(users.getMe()) { "No signed-in user" }.id

    /**
     * Reads only the stored row, and gives null when the chat is not in the table; unreadCount is
     * always 0 here because toChat sets it.
     */
    suspend fun getChatById(id: Long): Chat? = db.chatsDao().getChatById(id)?.toChat()

    /**
     * Unlike observeChats, each emitted chat has unreadCount 0.
     */
    fun getChatFlowById(id: Long): Flow<Chat?> = db.chatsDao().observeChat(id).map { it?.toChat() }

    /** The stored chats, each with its unread messages from the others (view chats_preview). */
    fun observeChats(): Flow<List<Chat>> = db.chatsDao().observeChats().combine(unread()) { chats, unread ->
        chats.map { chat -> chat.toChat().copy(unreadCount = unread[chat.id] ?: 0) }
    }

    /**
     * Maps each chat id to its unread count; the false argument runs the query outside a
     * transaction.
     */
    private fun unread(): Flow<Map<Long, Int>> = CoroutinesRoom.createFlow(db, false, arrayOf("chats_preview")) {
        // Columns are read by index, so c_id must stay first and c_unread second in the SELECT;
        // use closes the cursor.
        db.query("SELECT c_id, c_unread FROM chats_preview", null).use { c ->
            buildMap { while (c.moveToNext()) put(c.getLong(0), c.getInt(1)) }
        }
    }

    /** The chat as the server gives it, whether the user follows it or not; it is not stored. */
    suspend fun getChatByIdFromRemote(channelId: Long, id: Long): Chat? = remote.loadChat(id, me())

    /**
     * Saves the fetched chat, so getChatById and the observe flows see it afterwards.
     */
    suspend fun loadChatAndCache(channelId: Long, chatId: Long): Chat =
        remote.loadChat(chatId, me()).also { db.chatsDao().save(listOf(it.toEntity())) }

    /** Stores the user's chats, drops those the user no longer has, and gives the realtime keys. */
    suspend fun loadChats(): Pair<List<Chat>, Keys> = remote.loadChats(me()).also { (chats, _) ->
        val ids = chats.map { it.id }.toSet()
        // Takes one snapshot of the table, then deletes the stored chats missing from the server
        // list; for example, stored {1,2,3} with server {2,3,4} deletes 1 and saves 2, 3 and 4.
        val dao = db.chatsDao()
        dao.observeChats().first().filter { it.id !in ids }.forEach { dao.__delete(it.id) }
        dao.save(chats.map { it.toEntity() })
    }

    /**
     * Neither join nor leave writes the chats table; the stored list changes only on the next
     * loadChats.
     */
    suspend fun joinChat(chatId: Long) = remote.join(chatId, me())

    /**
     * The user id comes from me(), as in joinChat.
     */
    suspend fun leaveChat(channelId: Long, chatId: Long) = remote.leave(chatId, me())

    /**
     * The lambda passes a null row back as null, so update runs only on an existing row.
     */
    suspend fun updateChat(chatId: Long, update: (ChatEntity) -> ChatEntity) =
        db.chatsDao().updateOne(chatId) { it?.let(update) }
}

/**
 * Enums are mapped by constant name, and valueOf throws IllegalArgumentException when the stored
 * name has no Chat constant; unreadCount starts at 0.
 */
fun ChatEntity.toChat() = Chat(
    id = id,
    channelId = channelId,
    name = name,
    payload = description,
    type = Chat.Type.valueOf(type.name),
    accessType = Chat.AccessType.valueOf(accessType.name),
    access = Chat.Access.valueOf(access.name),
    created = created,
    updated = updated,
    receivePushes = pushEnabled,
    picture = image,
    unreadCount = 0,
    usersCount = usersCount,
    recipientId = recipientId,
)

/**
 * unreadCount is dropped, and each enum's valueOf throws when the DB type has no constant of that
 * name.
 */
fun Chat.toEntity() = ChatEntity(
    id = id,
    channelId = channelId,
    name = name,
    description = payload,
    type = DB.ChatType.valueOf(type.name),
    accessType = DB.ChatAccessType.valueOf(accessType.name),
    access = DB.MemberAccess.valueOf(access.name),
    created = created,
    updated = updated,
    pushEnabled = receivePushes,
    image = picture,
    usersCount = usersCount,
    recipientId = recipientId,
)
