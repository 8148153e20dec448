/*
 * Pages post search results for one channel and query through an injected suspend loader, keyed by
 * row offset in pages of 20. Every loaded entity has its post's channel set to this source's
 * channel, and paging stops only at the first empty page.
 */
package io.brasarel.search.data

import androidx.paging.PagingSource
import androidx.paging.PagingState

import io.brasarel.sdk.data.db.dto.PostEntity

class PostSearchDataSource(
    private val channel: Long,
    private val query: String,
    private val load: suspend (channel: Long, text: String, limit: Int, offset: Int) -> List<PostEntity>
) : PagingSource<Int, PostEntity>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PostEntity> {
        return try {
            // A blank query returns an empty final page without calling the loader.
            if (query.isBlank()) {
                return LoadResult.Page(emptyList(), null, null)
            }
            val offset = params.key ?: 0
            val list = load(channel, query, 20, offset)
            LoadResult.Page(
                data = list.onEach { it.post.channel = channel },
                prevKey = null,
                nextKey = if (list.isEmpty()) null else offset + list.size
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, PostEntity>): Int? {
        // Refresh always restarts from offset 0 instead of near the current scroll position.
        return 0
    }

}
