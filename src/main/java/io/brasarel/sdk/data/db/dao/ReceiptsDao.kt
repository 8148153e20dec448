/*
 * Declares a suspend read of every read_receipts row and a batch save that replaces rows on
 * conflict, both implemented by Room.
 */
package io.brasarel.sdk.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.brasarel.sdk.data.db.tables.ReceiptsEntity

@Dao
abstract class ReceiptsDao {
    @Query("SELECT * FROM read_receipts")
    abstract suspend fun all(): List<ReceiptsEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun save(receipts: List<ReceiptsEntity>)
}
