/*
 * Loads feed sections for one channel from the posts API into Room, and only ever appends. Initial
 * refresh is skipped, refresh reports success without fetching, and prepend reports the end at
 * once. On append, the number of composed-feed rows already stored is used as the request key. The
 * fetched batch is written across five DAOs in one transaction. An empty batch ends pagination.
 */
package io.brasarel.app.ui.main.feed

import android.util.Log
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import io.brasarel.sdk.data.api.posts.PostsRemote
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.db.dto.FeedSectionDto
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@OptIn(ExperimentalPagingApi::class)
class FeedRemoteMediator(private val channelId: Long) : RemoteMediator<Int, FeedSectionDto>(),
    KoinComponent {

    private val db: AppDatabase by inject()
    private val remote: PostsRemote by inject()

    /**
     * Skips the startup refresh so rows already cached are shown without a network call.
     */
    override suspend fun initialize(): InitializeAction = InitializeAction.SKIP_INITIAL_REFRESH

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, FeedSectionDto>
    ): MediatorResult {
        Log.d("FeedRemoteMediator", "load() called with: loadType = $loadType, state = $state")
        when (loadType) {
            // Refresh fetches nothing and keeps existing rows; returning false leaves appends
            // enabled.
            LoadType.REFRESH -> return MediatorResult.Success(endOfPaginationReached = false)
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            else -> Unit
        }

        // With 40 rows stored the request asks from 40. With none stored, pagination ends instead
        // of fetching, so an empty cache never triggers an append.
        val loadKey = db.feedDao().getComposedFeedCount(channelId).takeIf { it > 0 }
            ?: return MediatorResult.Success(endOfPaginationReached = true)
        Log.d("FeedRemoteMediator", "loadKey: $loadKey")

        // A failed request returns an error so paging can be retried.
        val response = remote.getComposedFeed(channelId, loadKey)
            .getOrElse { return MediatorResult.Error(it) }

        // All five writes commit together or not at all, so items never reference posts, reactions
        // or chats that are missing.
        db.withTransaction {
            db.feedDao().saveFeedItems(response.items)
            db.feedDao().savePosts(response.posts)
            db.reactionsDao().saveReactions(response.reactions)
            db.appChatsDao().insert(response.chats)
            db.feedChatsCrossRefDao().insert(response.feedChatRefs)
        }

        // Only an empty items list ends paging.
        return MediatorResult.Success(endOfPaginationReached = response.items.isEmpty())
    }
}
