/*
 * Upgrades from version 1 to 2 by adding five nullable image columns to channels, one ALTER per
 * column because SQLite adds one column per statement. Existing rows get null in each new column.
 */
package io.brasarel.sdk.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration1to2 : Migration(1, 2) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `channels` ADD `image_rightholder` TEXT")
        database.execSQL("ALTER TABLE `channels` ADD `image_width` INTEGER")
        database.execSQL("ALTER TABLE `channels` ADD `image_height` INTEGER")
        database.execSQL("ALTER TABLE `channels` ADD `image_url` TEXT")
        database.execSQL("ALTER TABLE `channels` ADD `image_thumb` TEXT")
    }
}
