package io.brasarel.sdk.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.brasarel.sdk.data.db.tables.FeedHStoryPostCrossRef

/**
 * Feed story post cross ref dao - methods for persisting story - post data for feed
 */
@Dao
abstract class FeedHStoryPostCrossRefDao : BaseDao<FeedHStoryPostCrossRef> {
    /**
     * Save list of posts for a story, replace stale values
     */
    @Transaction
    open suspend fun replaceStoryPostsRefs(refs: List<FeedHStoryPostCrossRef>) {
        // Each distinct story is wiped once before inserting, so dropped posts vanish; stories
        // absent from refs stay untouched.
        refs.map { it.storyId }
            .toSet()
            .forEach { storyId-> deleteAllByStoryId(storyId) }

        insert(refs)
    }

    /**
     * Delete all posts for story with ID
     */
    @Query("delete from FeedHStoryPostCrossRef where storyId=:storyId")
    abstract suspend fun deleteAllByStoryId(storyId: Long)
}
