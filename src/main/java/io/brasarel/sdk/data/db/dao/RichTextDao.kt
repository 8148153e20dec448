/*
 * Reads and writes rich text content by id. A save replaces any row with the same primary key, and
 * get returns null when no row matches.
 */
package io.brasarel.sdk.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.brasarel.sdk.data.db.tables.RichTextContentTable

/**
 * Rich text table dao - for storing and retrieving text content
 */
@Dao
abstract class RichTextDao {
    @Query("select * from richTextContent where id=:id")
    abstract suspend fun get(id: Long): RichTextContentTable?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun save(content: RichTextContentTable)
}
