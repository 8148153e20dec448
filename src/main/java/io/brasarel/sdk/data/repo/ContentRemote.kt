/*
 * Fetches channels, stories, feed pages and single posts through the content API and turns each
 * response into database rows, splitting every mapped post into a post row and a reactions row.
 * Post mapping goes through MapperUtil.Posts, and its null results are dropped, so the post and
 * reaction lists stay the same length and aligned by index. Before returning, the loaders stamp
 * posts with a channel, a position and, where relevant, a story id, so callers can store them in
 * display order.
 */
package io.brasarel.sdk.data.repo

import android.util.Log
import java.util.concurrent.CancellationException

import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.api.ContentApi
import io.brasarel.sdk.data.api.beans.posts.common.PostBean
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.channels.ChannelTable
import io.brasarel.sdk.data.db.tables.channels.ChannelTabsEntity
import io.brasarel.sdk.data.db.tables.stories.StoryTable

class ContentRemote(private val api: ContentApi) {
    data class StoryResult(val posts: List<PostTable>, val reactions: List<ReactionsTable>, val endOfPaginationReached: Boolean)

    /**
     * A null list yields two empty lists; otherwise posts the mapper rejects are dropped and the
     * remaining pairs are split in order.
     */
    private fun todb(list: List<PostBean>?): Pair<List<PostTable>, List<ReactionsTable>> {
        return list?.let{
            val data = list.mapNotNull { MapperUtil.Posts.map(it) }
            data.map { it.first } to data.map { it.second }
        } ?: Pair(listOf(), listOf())
    }

    /**
     * The index in the API's order is passed to the mapper with each channel, so the first channel
     * gets 0.
     */
    suspend fun loadChannels(): List<Pair<ChannelTable, List<ChannelTabsEntity>>> = api.loadChannels().mapIndexed { i, it -> MapperUtil.Channels.toDB(it, i) }

    suspend fun loadStoryItems(storyId: Long, offset: Int = 0): StoryResult {
        val (channelId, data) = api.loadStoryItems(storyId, offset)

        return data
                .mapNotNull { MapperUtil.Posts.map(it) }
                .let { it.map { it.first } to it.map { it.second } }
                .let { (posts, reactions) ->
                    posts.forEachIndexed { i, it ->
                        it.channel = Brasarel.activeChannel
                        // Positions continue from the offset, so a page fetched at offset 20
                        // numbers its posts 20, 21 and so on.
                        it.position = offset + i
                        it.story.id = storyId
                    }
                    // End of pagination depends on the raw response, so a non-empty page whose
                    // items all fail to map still reports more to load.
                    StoryResult(posts, reactions, data.isEmpty())
                }
    }

    suspend fun loadAttachment(chatId: Long, postId: Long): Pair<PostTable, ReactionsTable>? {
        return try {
            // An empty attachment list makes first() throw, and the catch turns that into null
            // just like a failed request.
            MapperUtil.Posts.map(api.getAttachments(chatId, listOf(postId)).first())
        } catch (e: Exception) {
            Log.e("API", "loadAttachment(chatId:$chatId,postId:$postId)")
            null
        }
    }

    suspend fun loadPost(storyId: Long, postId: Long): Pair<PostTable, ReactionsTable>? {
        return try {
            MapperUtil.Posts.map(api.getPost(storyId, postId))?.also {
                it.first.channel = Brasarel.activeChannel
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("API", "loadPost(storyId:$storyId,postId:$postId)", e)
            null
        }
    }

    suspend fun loadChannelStories(chatId: Long): Triple<List<StoryTable>, List<PostTable>, List<ReactionsTable>> {
        val stories = api.loadStories(chatId, false, false, includeComments = true)
        // ids of the stories that are marked as preview when stored
        val preview = api.loadStories2(chatId, true, false, includeComments = false).map { it.id }.toSet()

        val data = stories.map { it ->
            val story = MapperUtil.Stories.toDB(it, preview.contains(it.id))
            // Each story's items are mapped on their own, so positions below restart at 0 for
            // every story.
            val items = todb(it.items)
            items.first.forEachIndexed { i, post ->
                post.position = i
                post.channel = chatId
                post.story.id = story.id
            }
            Triple(story, items.first, items.second)
        }

        // Posts and reactions are flattened in story order, which keeps each post aligned with its
        // reaction.
        return Triple(
                data.map { it.first },
            data.map { it.second }.flatten(),
            data.map { it.third }.flatten()
        )
    }

    suspend fun loadFeed(channelId: Long, offset: Int = 0): Pair<List<PostTable>, List<ReactionsTable>> {
        // Requests pages of 20 items, so offset 40 gives positions starting at 40.
        val (_, data) = api.loadFeed(channelId, offset, 20)

        return data
                .mapNotNull { MapperUtil.Posts.map(it) }
                .let { it.map { it.first } to it.map { it.second } }
                .let {
                    it.first.forEachIndexed { i, post ->
                        post.channel = channelId
                        post.position = i + offset
                    }
                    it.first to it.second
                }
    }
}
