package io.brasarel.sdk.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * An empty step still lets Room find a migration path from 8 to 9.
 */
class Migration8to9 : Migration(8, 9) {

    // No schema changes between versions 8 and 9.
    override fun migrate(database: SupportSQLiteDatabase) {
    }
}
