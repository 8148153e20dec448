/*
 * Declares one Room write for the items table: save replaces any conflicting row with each given
 * PostTable.
 */
package io.brasarel.sdk.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import io.brasarel.sdk.data.db.tables.PostTable

/**
 * Chat attachments (the items table).
 */
@Dao
abstract class ItemsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun save(items: List<PostTable>)
}
