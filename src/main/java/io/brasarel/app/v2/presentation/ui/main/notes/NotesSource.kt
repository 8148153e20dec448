/*
 * Loads one channel's notes into the Paging library, using integer offsets as keys. load asks
 * GetNotes for the page at an offset and sorts that page newest first. It then works out the next
 * offset and how many items remain. A null key gives an empty placeholder page whose next key is
 * 0.
 */
package io.brasarel.app.v2.presentation.ui.main.notes

import androidx.paging.PagingSource
import androidx.paging.PagingState
import io.brasarel.sdk.data.usecases.notes.GetNotes
import io.brasarel.sdk.model.notes.Note

class NotesSource(
    private val getNotes: GetNotes,
    private val channelId: Long
) : PagingSource<Int, Note>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Note> {
        val offset = params.key ?: return LoadResult.Page(
            data = listOf(),
            nextKey = 0,
            prevKey = null,
            itemsBefore = 0,
            itemsAfter = 75
        )
        val result = getNotes(channelId, offset)
        return if (result.isSuccess) {
            val data = requireNotNull(result.getOrNull())
            val count = data.second.count()
            // An empty page ends paging because its next key is null.
            val nextOffset = if (count == 0) null else offset + count
            // Example: offset 20, 20 notes and data.first 100 give nextOffset 40 and itemsAfter
            // 60; a null data.first gives 0.
            val countAfter = if (nextOffset == null) 0 else (data.first ?: nextOffset) - nextOffset
            LoadResult.Page(
                data = data.second.sortedByDescending { it.postedAt.time },
                prevKey = null,
                nextKey = nextOffset,
                itemsBefore = 0,
                itemsAfter = countAfter
            )
        } else {
            LoadResult.Error(requireNotNull(result.exceptionOrNull()))
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Note>): Int? {
        // Reloads start again from offset 0, so no earlier notes are lost.
        return 0
    }
}
