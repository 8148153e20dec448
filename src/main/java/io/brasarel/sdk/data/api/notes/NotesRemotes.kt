/*
 * Fetches a channel's published notifications with comments and maps them through toEntity; any
 * exception from the request becomes a failed Result.
 */
package io.brasarel.sdk.data.api.notes

import io.brasarel.sdk.model.notes.Note

class NotesRemotes(private val api: NotesAPI) {
    suspend fun getNotes(channelId: Long, offset: Int = 0): Result<Pair<Int?, List<Note>>> {
        val result = runCatching { api.getNotes(channelId, true, true, offset) }
        return if (result.isSuccess) {
            Result.success(result.getOrThrow().toEntity())
        } else {
            Result.failure(result.exceptionOrNull()!!)
        }
    }
}
