/*
 * Upgrades from version 13 to 14. It adds app_chats and a table linking channels to chats, then
 * rebuilds feed_items with a channel column. The drop discards every existing feed_items row.
 */
package io.brasarel.sdk.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration13to14 : Migration(13, 14) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Each chat is keyed by chat_id alone, and channel_id and recipient_id may be null.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `app_chats` (" +
                    "`chat_id` INTEGER NOT NULL, " +
                    "`channel_id` INTEGER, " +
                    "`title` TEXT NOT NULL, " +
                    "`description` TEXT, " +
                    "`type` TEXT NOT NULL, " +
                    "`access_type` TEXT NOT NULL, " +
                    "`access` TEXT NOT NULL, " +
                    "`created` INTEGER NOT NULL, " +
                    "`updated` INTEGER NOT NULL, " +
                    "`receive_push` INTEGER NOT NULL, " +
                    "`image` TEXT, " +
                    "`user_count` INTEGER NOT NULL, " +
                    "`recipient_id` INTEGER, " +
                    "PRIMARY KEY(`chat_id`)" +
                    ")"
        )

        // The composite key keeps each channel and chat pair from being stored twice.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `feed_chat_cross_ref` (" +
                    "`channel_id` INTEGER NOT NULL, " +
                    "`chat_id` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`channel_id`, `chat_id`)" +
                    ")"
        )

        // SQLite's ALTER TABLE cannot change a primary key, so the table is dropped and recreated
        // to add channel_id to its key.
        database.execSQL("DROP TABLE `feed_items`")
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `feed_items` (" +
                    "`channel_id` INTEGER NOT NULL, " +
                    "`id` INTEGER NOT NULL, " +
                    "`type` INTEGER NOT NULL, " +
                    "`post_id` INTEGER, " +
                    "`story_id` INTEGER, " +
                    "`story_title` TEXT, " +
                    "`story_count` INTEGER, " +
                    "`chats_channel_id` INTEGER, " +
                    "`chats_count` INTEGER, " +
                    "PRIMARY KEY(`channel_id`, `id`, `type`)" +
                    ")"
        )
    }
}
