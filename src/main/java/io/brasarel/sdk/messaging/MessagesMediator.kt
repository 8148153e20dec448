/*
 * Feeds the paging library with chat messages by asking the messaging layer to load history older
 * than a timetoken. Refresh starts from the current time, append continues from the last loaded
 * item's id, and prepend is never loaded. The end of pagination is reported when a load returns no
 * messages.
 */
package io.brasarel.sdk.messaging

import android.util.Log

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator

import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.db.views.FullMessageView
import io.brasarel.sdk.messaging.actions.loadHistory

@OptIn(ExperimentalPagingApi::class)
class MessagesMediator(
    private val chatId: Long
): RemoteMediator<Int, FullMessageView>() {

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, FullMessageView>
    ): MediatorResult {
        Log.d("MessagesMediator", "load() called with: loadType = $loadType")
        val endTimetoken = when(loadType) {
            // Timetokens count 100-nanosecond units, so milliseconds are multiplied by 10,000: 1
            // ms becomes 10,000.
            LoadType.REFRESH -> System.currentTimeMillis() * 10_000
            // Only older messages are paged, so there is never anything to prepend.
            LoadType.PREPEND -> return MediatorResult.Success(true)
            LoadType.APPEND -> {
                // The last item's id doubles as the end timetoken; with no items yet, it reports
                // success without claiming the end.
                state.lastItemOrNull()?.id ?: return MediatorResult.Success(false)
            }
        }

        val count = Brasarel.messaging.loadHistory(chatId, endTimetoken)

        Log.d("MessagesMediator", "load messages before :$endTimetoken, count=$count")

        // A page with no older messages is the end of the history.
        return MediatorResult.Success(count <= 0)
    }
}
