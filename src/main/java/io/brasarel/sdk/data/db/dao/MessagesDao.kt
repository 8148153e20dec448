/*
 * Declares Room access to stored chat messages: REPLACE inserts, clearing one chat, reading its
 * highest message id and recording ids in deleted_messages.
 */
package io.brasarel.sdk.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.brasarel.sdk.data.db.tables.MessageEntity

@Dao
abstract class MessagesDao {

    @Query("DELETE FROM message WHERE chatId = :chatId")
    abstract suspend fun deleteMesssagesInChat(chatId: Long)

    /**
     * Returns null when the chat has no messages, because MAX over no rows is NULL.
     */
    @Query("SELECT MAX(id) FROM message WHERE chatId = :chatId")
    abstract suspend fun getLastMessageId(chatId: Long): Long?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(messages: List<MessageEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveMessages(messages: List<MessageEntity>)

    @Query("INSERT OR REPLACE INTO deleted_messages (message_id) VALUES (:id)")
    abstract suspend fun markMessageDeleted(id: Long)
}
