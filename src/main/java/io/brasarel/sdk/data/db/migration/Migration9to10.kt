/*
 * Moves the Room database from schema 9 to 10 by adding a `tabs` text column to `channels`.
 */
package io.brasarel.sdk.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration9to10 : Migration(9, 10) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing rows get NULL in `tabs`, as no default is set.
        database.execSQL("ALTER TABLE `channels` ADD `tabs` TEXT ")
    }
}
