/*
 * Adds a query that empties chats_table to the generic insert, update and delete methods.
 */
package io.brasarel.sdk.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import io.brasarel.sdk.data.db.tables.ChatTable

@Dao
abstract class AppChatsDao : BaseDao<ChatTable> {
    @Query("DELETE from chats_table")
    abstract suspend fun deleteAll()
}
