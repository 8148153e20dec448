/*
 * Pages a channel's feed from the network into the local database for Paging. Each load fetches a
 * page at an offset, maps the posts with their reactions, and stores them in one transaction
 * together with the next offset. That offset is kept as a FeedLoadKeys row, so APPEND resumes
 * where the last page ended. REFRESH starts from no offset and clears the old rows.
 */
package io.brasarel.sdk.data.repo.feed

import android.util.Log
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import io.brasarel.sdk.data.api.ContentApi
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.data.db.tables.FeedLoadKeys
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.repo.MapperUtil

@OptIn(ExperimentalPagingApi::class)
class FeedRemoteMediator(
    val channel: Long, val api: ContentApi, val db: AppDatabase
) : RemoteMediator<Int, PostEntity>() {


    override suspend fun load(
        loadType: LoadType, state: PagingState<Int, PostEntity>
    ): MediatorResult {
        return try {

            // REFRESH asks for no offset. PREPEND reports the end of pagination at once, so
            // nothing is ever loaded before the first page. APPEND uses the stored offset, or 0 if
            // none is stored.
            val prevKey = when (loadType) {
                LoadType.REFRESH -> null
                LoadType.PREPEND -> {
                    return MediatorResult.Success(true)
                }
                LoadType.APPEND -> {
                    db.feedDao()
                        .getLoadKey()?.offset ?: 0
                }
            }
            val response = api.loadFeed(channel, prevKey, state.config.pageSize)

            val totalPosts = response.count
            val posts = response.data
            val postsAndReactions = mutableListOf<Pair<PostTable, ReactionsTable>>()
            posts.forEach {
                // Posts that the mapper returns null for are skipped, so fewer rows than
                // posts.size may be saved.
                MapperUtil.Posts.map(it)?.let { postsAndReactions += it }
            }
            // The next offset advances by the page size, not by the number of rows received. For
            // example, prevKey 20 with a page size of 20 gives 40.
            val key = FeedLoadKeys(
                offset = (prevKey ?: 0) + state.config.pageSize
            )
            Log.d(
                "FeedRemoteMediator",
                "load: ${posts.size} of $totalPosts posts, offset:$prevKey"
            )
            db.withTransaction {
                saveRows(loadType, this@FeedRemoteMediator, postsAndReactions, key, prevKey)
            }
            // The end is reached once the next offset covers the reported total. For example,
            // offset 40 with a count of 35 stops further appends.
            return MediatorResult.Success(
                key.offset >= totalPosts
            )
        } catch (e: Exception) {
            Log.e("FeedRemoteMediator", "load: error", e)
            return MediatorResult.Error(e)
        }
    }
}
