/*
 * Keeps a channel's feed, stories, pinned story, notes, reactions, translations and channel list
 * in the Room cache, filling it from the remote services. refresh fetches every section first and
 * then replaces the cached content in one transaction. It reports progress through three shared
 * LoadState flows that start as Success(false, false). Screens read data through the observe flows
 * and the feed PagingSource, so the network methods only need to write rows. Paging methods take
 * their next offset from the number of rows already stored. Attachments are kept in a map that
 * lives only as long as the repository.
 */
package io.brasarel.sdk.data.repo

import android.util.Log
import androidx.paging.PagingSource
import androidx.room.withTransaction
import io.brasarel.sdk.ErrorHandler
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.api.ContentApi
import io.brasarel.sdk.data.api.PostSearchRemote
import io.brasarel.sdk.data.api.beans.translate.TranslateRequest
import io.brasarel.sdk.data.api.beans.translate.TranslationTarget
import io.brasarel.sdk.data.api.notes.NotesRemotes
import io.brasarel.sdk.data.api.posts.PostsRemote
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.db.dto.FeedSectionDto
import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.data.db.notes.toTable
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.stories.StoryTable
import io.brasarel.sdk.data.mapping.channels.toEntity
import io.brasarel.sdk.domain.entity.Channel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * Channel reads for IChannelRepo go through the channel DAO and map each row with toEntity.
 */
class  ContentRepository(
    val api: ContentApi,
    val db: AppDatabase,
    val searchRemote: PostSearchRemote,
    val postsRemote: PostsRemote,
    val notesRemote: NotesRemotes,
):IChannelRepo {

    companion object {
        const val TAG = "ContentRepository"
    }

    /**
     * Built on the same ContentApi that reactions and translations call directly.
     */
    private val remote = ContentRemote(api)

    /**
     * Success.empty says whether the section has nothing to show, and endOfPagination says whether
     * no further page can be requested.
     */
    sealed class LoadState {
        object Loading : LoadState()
        class Success(val empty: Boolean, val endOfPagination: Boolean) : LoadState()
        class Error(e: Throwable) : LoadState()
    }

    /**
     * Reads only the database, so the feed shows new content only after refresh or loadFeed has
     * written it.
     */
    fun getFeed(channelId: Long): PagingSource<Int, FeedSectionDto> = db.feedDao().getComposedFeed(channelId)

    /**
     * Before the first refresh, each section reads as not empty, with more pages to load.
     */
    val pinnedState = MutableStateFlow<LoadState>(LoadState.Success(false, false))
    val feedState = MutableStateFlow<LoadState>(LoadState.Success(false, false))
    val storiesState = MutableStateFlow<LoadState>(LoadState.Success(false, false))

    /**
     * Marks all three sections as loading before any I/O; a failure ends all three in Error, which
     * lifts their veils, and still reaches the caller.
     */
    suspend fun refresh(channelId: Long) = runCatching { withContext(Dispatchers.IO + ErrorHandler { Log.e(TAG, "refresh failed", it) }) {
        pinnedState.value = LoadState.Loading
        feedState.value = LoadState.Loading
        storiesState.value = LoadState.Loading

        // Each entry pairs a channel with its list of internal channels, and the lists are
        // flattened into one.
        val channelsData = remote.loadChannels()

        val channels = channelsData.map { it.first }
        val internalChannels = channelsData.map { it.second }.flatten()

        // An empty channel list is treated as an expired session: nothing is written and no state
        // is set after Loading.
        if (channels.isEmpty()) {
            Brasarel.onSessionExpired()
            return@withContext
        }

        // Fall back to the first channel when the requested one is no longer available
        val channel = channels.find { it.id == channelId } ?: channels.firstOrNull()

        // Persists the fallback channel as active when the requested one was not in the list,
        // before the loads below stamp their posts with the active channel.
        if (channel != null && channel.id != channelId) {
            Brasarel.setActiveChannel(channel.id)
        }


        val stories = remote.loadChannelStories(channel?.id ?: channelId)

        // getOrThrow rethrows a failed feed load, so the runCatching below turns it into Error for
        // all three sections.
        val (feedPosts, feedReactions, feedComments, feedReposts, feedAttachments, feedLinks) =
            postsRemote.getComposedFeed(channel?.id ?: channelId, 0).getOrThrow()

        // Loaded only when the channel has a pinned story, starting at offset 0.
        val pinnedStory = channel?.pinnedStoryId?.let { remote.loadStoryItems(it, 0) }




        // A failed notes load does not stop the refresh: getOrNull yields null and the notes
        // become an empty list.
        val notes = notesRemote.getNotes(channel?.id ?: channelId)
            .map { it.second }
            .map { list -> list.map { it.toTable() } }
            .getOrNull() ?: emptyList()



        // The old content is cleared and all fetched data is written in one transaction, so
        // observers never see one section updated without the others, and a failed load above
        // leaves the old content in place.
        db.withTransaction {
            clearFeedStoriesAndNotes()
            this@ContentRepository.replaceCachedContent(
                channels,
                internalChannels,
                stories,
                pinnedStory,
                feedPosts,
                feedReactions,
                feedComments,
                feedReposts,
                feedAttachments,
                feedLinks,
                notes
            )
        }

        // Runs after the transaction has committed, with the freshly fetched channels.
        Brasarel.updateUserState { it.copy(channels = channels) }

        // Only page 0 was fetched, so the feed never reports its end here, and later pages come
        // from loadFeed.
        feedState.value = LoadState.Success(
            feedPosts.isEmpty(),
            false
        )

        // All stories come from one call, so this section always reports its end.
        storiesState.value = LoadState.Success(
            stories.first.isEmpty(),
            true
        )

        // With no pinned story, or an empty first page, the section is both empty and ended: a
        // null pinnedStory gives Success(true, true).
        pinnedState.value = LoadState.Success(
            pinnedStory?.posts?.isEmpty() ?: true,
            pinnedStory?.posts?.isEmpty() ?: true
        )
    } }.onFailure { e ->
        LoadState.Error(e).let { pinnedState.value = it; feedState.value = it; storiesState.value = it }
    }.getOrThrow()


    /**
     * Runs loadFeedWork on the IO dispatcher and passes inBackground through unchanged.
     */
    suspend fun loadFeed(channelId: Long, inBackground: Boolean) = withContext(Dispatchers.IO) {
        loadFeedWork(inBackground, remote, channelId)
    }

    /**
     * Checks the feed cache, then the stories cache, then the network. A post fetched from the
     * network has only its reactions saved, and the post itself is returned without being stored.
     */
    suspend fun getPost(storyId: Long, postId: Long): PostEntity? = db.feedDao().getPost(postId) ?: db.storiesDao().getPost(postId) ?: remote.loadPost(storyId, postId)?.let {
        db.reactionsDao().saveReactions(listOf(it.second))
        PostEntity(it.first, it.second, null, null)
    }

    /**
     * Loads every stored story and matches the id in memory.
     */
    suspend fun getStory(storyId: Long): StoryTable? = db.storiesDao().getStories().find { it.id.toLong() == storyId }

    /**
     * Keyed by attachment id alone. Nothing in this class removes entries.
     */
    private val attachments = mutableMapOf<Long, PostEntity>()

    /**
     * A null from the remote is not cached, so the next call tries the network again.
     */
    suspend fun getAttachment(channelId: Long, attachmentId: Long): PostEntity? = attachments[attachmentId] ?: remote.loadAttachment(channelId, attachmentId)?.let {
        PostEntity(it.first, it.second, null, null).also {
            attachments[attachmentId] = it
        }
    }


    /**
     * Searches the whole stored channel list in memory.
     */
    override suspend fun getChannel(channelId: Long): Channel? = getChannels().find { it.id == channelId }

    override suspend fun getChannels(): List<Channel> = db.channelDao().getChannels().map { it.toEntity() }

    suspend fun setActiveChannel(channelId: Long) = db.channelDao().setActiveChannelId(channelId)
    /**
     * Returns -1 when no active channel is stored.
     */
    suspend fun setActiveChannelId(): Long = db.channelDao().getActiveChannelId() ?: -1L

    override suspend fun getActiveChannel(): Channel? = db.channelDao().getActiveChannel()?.toEntity()

    /**
     * Unlike refresh, this writes only channels and leaves the feed, stories and load states
     * alone. It then re-reads the table, so the result matches the stored rows.
     */
    suspend fun updateChannels(): List<Channel> {
        val channelsData = remote.loadChannels()

        val channels = channelsData.map { it.first }
        val internalChannels = channelsData.map { it.second }.flatten()

        db.withTransaction {
            saveChannels(this@ContentRepository, channels, internalChannels)
        }

        return db.channelDao().getChannels().map { it.toEntity() }
    }

    /**
     * The server's reaction totals in the response replace the stored reactions for this post.
     */
    suspend fun postReaction(channelId: Long, postId: Long, value: ReactionsTable.Reaction) {
        val body = MapperUtil.toBean(value)
        val result = api.postReaction(channelId, postId, body)
        val table = ReactionsTable(postId, MapperUtil.todb(result.reactions))

        db.feedDao().saveReactions(
            reactions = listOf(table)
        )
    }

    /**
     * Always sends "like", then copies the returned counts into every cached copy of the post.
     */
    suspend fun postCommentReaction(storyId: Long, postId: Long, commentId: Long) = withContext(Dispatchers.IO) {
        val reaction = api.postReactionOnComment(storyId, postId, commentId, "like")
        // Only the comment with the matching id changes. It counts as liked when the response has
        // an own reaction.
        fun updatePost(post: PostTable) = post.copy(
            comments = post.comments.map { comment ->
                if (comment.id == commentId) comment.copy(likes = reaction.reactions.like, liked = reaction.reactions.own != null) else comment
            }
        )
        Log.d(TAG, reaction.toString())

        // The post may be stored in the feed, in the stories, or in both, and each copy is updated
        // on its own.
        db.feedDao().getPost(postId)?.let {
            db.feedDao().savePosts(listOf(updatePost(it.post)))
        }

        db.storiesDao().getPost(postId)?.let {
            db.storiesDao().savePosts(listOf(updatePost(it.post)))
        }

    }


    /**
     * Each emission maps the DAO rows to domain channels.
     */
    override fun observeChannels(): Flow<List<Channel>> = db.channelDao().observeChannels().map { channels -> channels.map { it.toEntity() } }
    override fun observeActiveChannel(): Flow<Channel?> = db.channelDao().observeActiveChannel().map { it?.toEntity() }

    fun observeReactions(): Flow<List<ReactionsTable>> = db.reactionsDao().observeReactions()
    fun observeReactions(postId: Long): Flow<ReactionsTable?> = db.reactionsDao().observeReactions(postId)

    fun observePosts(channelId: Long) = db.storiesDao().observePosts(channelId)

    fun observeStories(channelId: Long) = db.storiesDao().observeStories(channelId)
    fun observeStory(channelId: Long, storyId: Long) = db.storiesDao().observeStory(channelId, storyId)

    /**
     * The offset is the number of items already stored: with 20 stored, the request starts at 20.
     * Empty is then always false, and the end flag comes from the response.
     */
    suspend fun loadMorePinnedItems(channelId: Long, storyId: Long) = withContext(Dispatchers.IO) {
        val total = db.storiesDao().getTotalStoryItems(channelId, storyId)
        val response = remote.loadStoryItems(storyId, total)
        db.storiesDao().saveStoryItems(response.posts,response.reactions)
        Log.d(TAG, "end of pagination: ${response.endOfPaginationReached}")
        pinnedState.value = LoadState.Success(false, response.endOfPaginationReached)
    }

    fun observeTranslation() = db.translationDao().observe()

    fun observeTranslation(postId: Long) = db.translationDao().observe(postId)

    /**
     * Same paging as loadMorePinnedItems, but leaves pinnedState unchanged.
     */
    suspend fun loadMoreStoryItems(channelId: Long, storyId: Long) = withContext(Dispatchers.IO) {
        val total = db.storiesDao().getTotalStoryItems(channelId, storyId)
        val response = remote.loadStoryItems(storyId, total)
        db.storiesDao().saveStoryItems(response.posts,response.reactions)
        Log.d(TAG, "end of pagination: ${response.endOfPaginationReached}")
    }

    /**
     * Both tables are written in one transaction, so the feed and story copies show the same
     * count.
     */
    suspend fun updateCommentsCount(postId: Long, count: Int)
    {
        db.withTransaction {
            db.feedDao().updateCommentsCount(id = postId, count = count)
            db.storiesDao().updateCommentsCount(postId = postId, count = count)
        }
    }

    /**
     * Results are not cached as posts. Only their reactions are saved, so reaction observers can
     * see them.
     */
    suspend fun seachPosts(channelId: Long, query: String, skip: Int, limit: Int): List<PostEntity> {
        val posts = searchRemote.search(channelId, query, skip, limit)
        db.reactionsDao().saveReactions(posts.map { it.second })
        return posts.map { (post, reactions) -> PostEntity(post, reactions, null, null) }
    }

    suspend fun translate(
        post: PostTable,
        language: String
    ){
        withContext(Dispatchers.IO){
            // A stored translation matches on post id, post version and language, so a new post
            // version needs a new request.
            val existed = db.translationDao().find(post.id.toLong(), post.version, language)

            // An already stored translation is only toggled between shown and hidden
            if (existed != null){
                // The found record is changed in place and saved back, which flips whether it is
                // shown.
                existed.show = !existed.show
                db.translationDao().save(existed)
                return@withContext
            }

            val body = TranslateRequest(
                id = post.id.toLong(),
                target = TranslationTarget.Card,
                language = language,
                version = post.version
            )

            // A new translation asks for the Card target and is stored through the mapper.
            val response = api.translate(body)

            val dbTranslation = MapperUtil.Translations.toDb(response)

            db.translationDao().save(dbTranslation)
        }
    }
    /**
     * Both tables change in one transaction, so the feed and story counts stay equal.
     */
    suspend fun increaseCommentsCount(postId: Long) {
        db.withTransaction {
            db.feedDao().increaseCommentsCount(postId)
            db.storiesDao().increateCommentsCount(postId)
        }
    }

    /**
     * Reads through allPostsDao rather than the feed or stories DAOs.
     */
    fun observePost(postId: Long): Flow<PostEntity?> {
        return db.allPostsDao().observePost(postId)
    }
}
