/*
 * Declares Room access to message_actions: REPLACE saves for one or many actions, and a lookup of
 * a message's newest action among users listed in chat_user_info; insert, update and delete come
 * from BaseDao.
 */
package io.brasarel.sdk.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.brasarel.sdk.data.db.tables.MessageActionEntity

@Dao
abstract class MessageActionDao : BaseDao<MessageActionEntity> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun save(action: MessageActionEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun save(actions: List<MessageActionEntity>)

    /**
     * The signed-in user's latest action on the message.
     */
    @Query("SELECT * FROM message_actions WHERE message_id = :messageId AND user_id IN (SELECT user_id FROM chat_user_info) ORDER BY timetoken DESC LIMIT 1")
    abstract suspend fun getLastMessageReaction(messageId: Long): MessageActionEntity?
}
