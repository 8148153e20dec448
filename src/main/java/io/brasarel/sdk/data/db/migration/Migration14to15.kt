/*
 * Upgrades from version 14 to 15 by adding a position column to feed_items, set to 0 on existing
 * rows.
 */
package io.brasarel.sdk.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration14to15 : Migration(14, 15) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE `feed_items` " +
                    "ADD `position` INTEGER NOT NULL DEFAULT 0"
        )
    }
}
