package io.brasarel.sdk.data.db.notes

import androidx.paging.PagingSource
import io.brasarel.sdk.model.notes.Note
import kotlinx.coroutines.flow.Flow
import java.util.Date

class NotesLocal(private val notesDao: NotesDao) {


    fun source(channelId: Long): PagingSource<Int, NotesTable> = notesDao.source(channelId)

    suspend fun getCount(channelId: Long) = notesDao.countByChannel(channelId)

    fun getUnreadNotesCount(channelId: Long): Flow<Int> {
        return notesDao.unreadNotesCount(channelId)
    }

    suspend fun saveNotes(notes: List<Note>) {
        notesDao.insert(notes.map { it.toTable() })
    }

    suspend fun saveReadTime(channelId: Long, lastViewTime: Date) {
        notesDao.saveReadTime(
            NotesReadTimeTable(
                channelId = channelId,
                readTime = lastViewTime
            )
        )
    }
}
