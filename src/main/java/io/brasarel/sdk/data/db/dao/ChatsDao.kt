package io.brasarel.sdk.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.brasarel.sdk.data.db.tables.ChatEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class ChatsDao {

    @Query("SELECT * FROM chats WHERE id = :id")
    abstract suspend fun getChatById(id: Long): ChatEntity?

    @Query("SELECT * FROM chats WHERE id = :id")
    abstract fun observeChat(id: Long): Flow<ChatEntity?>

    /** The followed chats, the latest changed first. */
    @Query("SELECT * FROM chats ORDER BY updated DESC")
    abstract fun observeChats(): Flow<List<ChatEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun save(chats: List<ChatEntity>)

    @Query("DELETE FROM chats WHERE id = :chatId")
    abstract suspend fun __delete(chatId: Long)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun __insert(chat: ChatEntity)

    /**
     * Stores what update makes of the chat's row; a null result leaves the row as it is.
     */
    @Transaction
    open suspend fun updateOne(chatId: Long, update: (ChatEntity?) -> ChatEntity?) {
        update(getChatById(chatId))?.let { __insert(it) }
    }
}
