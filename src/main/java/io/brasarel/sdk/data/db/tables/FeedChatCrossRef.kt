/*
 * Links channels to chats many-to-many. The composite key allows each channel and chat pair once,
 * and the chat_id index serves lookups by chat alone.
 */
package io.brasarel.sdk.data.db.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "feed_chat_xref",
    primaryKeys = [
        "channel_id",
        "chat_id"
    ],
    indices = [Index("chat_id", name = "chat_id")]
)
data class FeedChatCrossRef(
    @ColumnInfo(name = "channel_id")
    val channelId: Long,
    @ColumnInfo(name = "chat_id")
    val chatId: Long
)
