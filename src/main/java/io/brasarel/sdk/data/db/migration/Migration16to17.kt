package io.brasarel.sdk.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration16to17 : Migration(16, 17) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // create view of feed chat cross refs whose chat is not joined
        val viewNotJoinedChats: String =
            "CREATE VIEW `feed_not_joined_chat_cross_ref_view` AS " +
                    "SELECT * FROM feed_chat_cross_ref " +
                    "WHERE chat_id NOT IN (" +
                    "SELECT id from chats" +
                    ")"
        database.execSQL(viewNotJoinedChats)
    }
}
