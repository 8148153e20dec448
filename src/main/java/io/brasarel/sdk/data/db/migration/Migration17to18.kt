/*
 * Upgrades from version 17 to 18 by creating the notes table, keyed by id. The channel may be
 * null, but posted_at and content are required.
 */
package io.brasarel.sdk.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration17to18 : Migration(17, 18) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `notes` " +
                    "(" +
                    "`id` INTEGER NOT NULL, " +
                    "`channel` INTEGER, " +
                    "`posted_at` INTEGER NOT NULL, " +
                    "`content` TEXT NOT NULL, " +
                    "PRIMARY KEY(`id`)" +
                    ")"
        )
    }
}
