/*
 * Declares two Room queries over messages_view: a suspending lookup of one message by id that
 * yields null when no row matches, and a paging source over one chat's undeleted messages.
 */
package io.brasarel.sdk.data.db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import io.brasarel.sdk.data.db.views.FullMessageView

@Dao
abstract class MessagingDao {
    @Query("SELECT * FROM messages_view WHERE id = :id LIMIT 1")
    abstract suspend fun getMessageById(id: Long): FullMessageView?

    /** A chat's messages, the newest first, deleted ones left out. */
    @Query("SELECT * FROM messages_view WHERE chatId = :chatId AND deleted = 0 ORDER BY id DESC")
    abstract fun getMessages(chatId: Long): PagingSource<Int, FullMessageView>
}
