package io.brasarel.sdk.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import io.brasarel.sdk.data.db.views.FullMessageView

@Dao
abstract class MessagingDao {
    @Query("SELECT * FROM messages_view WHERE id = :id LIMIT 1")
    abstract suspend fun getMessageById(id: Long): FullMessageView?
}
