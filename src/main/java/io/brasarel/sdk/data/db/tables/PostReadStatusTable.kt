/*
 * Records, per post id, the last time that post was opened, with one row per post since post_id is
 * the primary key.
 */
package io.brasarel.sdk.data.db.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "post_read_status_table")
data class PostReadStatusTable (

    @PrimaryKey
    @ColumnInfo(name = "post_id")
    val postId: Long,

    @ColumnInfo(name = "last_opened")
    val lastOpened: Date
)
