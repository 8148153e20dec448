/*
 * Declares the story and post queries for Room: clears, one-shot reads and Flows over stories and
 * posts, and upserts for stories, posts and reactions. The open @Transaction methods chain several
 * abstract writes, so each chain runs as one transaction in which either every write commits or
 * none does. Comment counts are changed directly in SQL by post id.
 */
package io.brasarel.sdk.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.stories.StoryTable
import kotlinx.coroutines.flow.Flow

/**
 * Stories of the channels and the posts (cards) of each story.
 */
@Dao
abstract class StoriesDao {

    @Query("DELETE FROM stories")
    abstract suspend fun __clearStories()

    @Query("DELETE FROM posts")
    abstract suspend fun __clearPosts()

    @Transaction
    open suspend fun clear() {
        __clearStories()
        __clearPosts()
    }

    @Transaction
    @Query("SELECT * FROM posts WHERE id = :postId LIMIT 1")
    abstract suspend fun getPost(postId: Long): PostEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun savePosts(posts: List<PostTable>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun __saveStories(stories: List<StoryTable>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun __saveReactions(reactions: List<ReactionsTable>)

    @Query("SELECT * FROM stories ORDER BY position")
    abstract suspend fun getStories(): List<StoryTable>

    @Transaction
    @Query("SELECT * FROM posts WHERE story_id = :storyId ORDER BY position")
    abstract fun observePosts(storyId: Long): Flow<List<PostEntity>>

    @Query("SELECT * FROM stories WHERE channel_id = :channelId ORDER BY position")
    abstract fun observeStories(channelId: Long): Flow<List<StoryTable>>

    @Query("SELECT * FROM stories WHERE channel_id = :channelId AND id = :storyId")
    abstract fun observeStory(channelId: Long, storyId: Long): Flow<StoryTable?>

    /**
     * The number of stored items of a story, which is the offset of its next page.
     */
    @Query("SELECT COUNT(*) FROM posts WHERE channel = :channelId AND story_id = :storyId")
    abstract suspend fun getTotalStoryItems(channelId: Long, storyId: Long): Int

    /**
     * Writes posts before their reactions, all in one transaction.
     */
    @Transaction
    open suspend fun saveStoryItems(posts: List<PostTable>, reactions: List<ReactionsTable>) {
        savePosts(posts)
        __saveReactions(reactions)
    }

    /**
     * Follows the same order as saveStoryItems, with the stories written first.
     */
    @Transaction
    open suspend fun saveStoriesWithPosts(stories: List<StoryTable>, posts: List<PostTable>, reactions: List<ReactionsTable>) {
        __saveStories(stories)
        savePosts(posts)
        __saveReactions(reactions)
    }

    @Query("UPDATE posts SET comments_count = :count WHERE id = :postId")
    abstract suspend fun updateCommentsCount(postId: Long, count: Int)

    /**
     * Adds one to the stored count in SQL. An unknown id updates no row.
     */
    @Query("UPDATE posts SET comments_count = comments_count + 1 WHERE id = :postId")
    abstract suspend fun increateCommentsCount(postId: Long)
}
