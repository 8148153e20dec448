package io.brasarel.search.domain.use_cases

import androidx.paging.PagingSource
import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.data.repo.ContentRepository
import io.brasarel.search.data.PostSearchDataSource

/**
 * Pages the posts of a channel that match the query; userId is the channel searched.
 */
class SearchPosts(private val repo: ContentRepository) {
    operator fun invoke(userId: Long, query: String, sort: Int): PagingSource<Int, PostEntity> =
        PostSearchDataSource(userId, query) { channel, text, limit, offset ->
            repo.seachPosts(channel, text, offset, limit)
        }
}
