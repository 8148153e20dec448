/*
 * Writes one fetched feed page to the database: it clears the table on refresh, assigns positions,
 * then saves posts, reactions and the next load key. It runs inside the mediator's transaction.
 */
package io.brasarel.sdk.data.repo.feed

import androidx.paging.LoadType
import io.brasarel.sdk.data.db.tables.FeedLoadKeys
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.ReactionsTable

internal suspend fun saveRows(
    loadType: LoadType,
    mediator: FeedRemoteMediator,
    rows: MutableList<Pair<PostTable, ReactionsTable>>,
    key: FeedLoadKeys,
    prevKey: Int?
) {
    if (loadType == LoadType.REFRESH) mediator.db.feedDao().clear()
    // Positions continue from the page offset, so with prevKey 20 the third row gets 22.
    rows.forEachIndexed { index, pair ->
        pair.first.position = index + (prevKey ?: 0)
    }
    mediator.db.feedDao().savePosts(rows.map {
        it.first
    })
    mediator.db.feedDao().saveReactions(rows.map {
        it.second
    })
    mediator.db.feedDao().saveLoadKey(key)
}
