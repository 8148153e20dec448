package io.brasarel.sdk.data.db.notes

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity
class NotesReadTimeTable(
    @PrimaryKey val channelId: Long,
    val readTime: Date
)
