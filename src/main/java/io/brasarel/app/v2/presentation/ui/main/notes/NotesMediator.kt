/*
 * Fills local storage with one channel's notes page by page from the remote source. Refresh
 * fetches nothing and reports more data, and prepend reports the end at once. Append uses the
 * local note count as the offset, saves the fetched page, and ends paging on an empty page.
 */
package io.brasarel.app.v2.presentation.ui.main.notes

import android.util.Log
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import io.brasarel.sdk.data.api.notes.NotesRemotes
import io.brasarel.sdk.data.db.notes.NotesLocal
import io.brasarel.sdk.data.db.notes.NotesTable

@ExperimentalPagingApi
class NotesMediator(
    private val channelId: Long, private val local: NotesLocal, private val remote: NotesRemotes
) : RemoteMediator<Int, NotesTable>() {

    override suspend fun load(loadType: LoadType, state: PagingState<Int, NotesTable>): MediatorResult {
        Log.d("NotesMediator", "load() called with: loadType = $loadType, state = $state")
        // Notes already stored locally serve as the offset for the next page
        val offset: Int = when (loadType) {
            // Reporting not-ended keeps appends possible after a refresh.
            LoadType.REFRESH -> return MediatorResult.Success(endOfPaginationReached = false)
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            LoadType.APPEND -> local.getCount(channelId)
        }

        // Only the second element of each returned pair is kept as the page of notes.
        val result = remote.getNotes(channelId, offset).map { it.second }

        // Failures go back to Paging as an Error, which shows up in the adapter's load states.
        return result.fold(onSuccess = {
            local.saveNotes(it)
            MediatorResult.Success(endOfPaginationReached = it.isEmpty())
        }, onFailure = {
            MediatorResult.Error(it)
        })
    }
}
