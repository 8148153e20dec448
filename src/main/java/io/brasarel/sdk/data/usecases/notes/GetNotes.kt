/*
 * Fetches notes starting from fromNoteId, up to limit, by passing both arguments unchanged to the
 * remote source.
 */
package io.brasarel.sdk.data.usecases.notes

import io.brasarel.sdk.data.api.notes.NotesRemotes
import io.brasarel.sdk.model.notes.Note

class GetNotes(private val remotes: NotesRemotes) {
    suspend operator fun invoke(
        fromNoteId: Long,
        limit: Int
    ): Result<Pair<Int?, List<Note>>> = remotes.getNotes(fromNoteId, limit)
}
