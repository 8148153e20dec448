/*
 * Upgrades from version 12 to 13 by creating the feed_items table, unless it already exists.
 */
package io.brasarel.sdk.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration12to13 : Migration(12, 13) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Rows are keyed by id and type together, so one id can appear once for each type.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `feed_items` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`type` INTEGER NOT NULL, " +
                    "`post_id` INTEGER, " +
                    "`story_id` INTEGER, " +
                    "`story_title` TEXT, " +
                    "`story_count` INTEGER, " +
                    "PRIMARY KEY(`id`, `type`)" +
                    ")"
        )
    }
}
