/*
 * Moves the schema from version 10 to 11 by creating a channel_tabs table and adding a flag column
 * to stories.
 */
package io.brasarel.sdk.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration10to11 : Migration(10, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `channel_tabs` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`channel_id` INTEGER NOT NULL, " +
                    "`icon` TEXT NOT NULL, " +
                    "`title` TEXT NOT NULL, " +
                    "`action` TEXT NOT NULL, " +
                    "PRIMARY KEY(`id`, `channel_id`)" +
                    ")"
        )

        // SQLite needs a default when it adds a NOT NULL column, so existing story rows get 0.
        database.execSQL(
            "ALTER TABLE `stories` " +
                    "ADD `in_mix_tab2` INTEGER NOT NULL DEFAULT 0"
        )
    }
}
