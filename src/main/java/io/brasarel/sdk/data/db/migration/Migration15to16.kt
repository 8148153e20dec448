/*
 * Upgrades from version 15 to 16 by creating a table that links stories to posts with a position.
 * Each story and post pair is stored at most once.
 */
package io.brasarel.sdk.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration15to16 : Migration(15, 16) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `feed_h_story_post_cross_ref` (" +
                    "`story_id` INTEGER NOT NULL, " +
                    "`post_id` INTEGER NOT NULL, " +
                    "`position` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`story_id`, `post_id`)" +
                    ")"
        )
    }
}
