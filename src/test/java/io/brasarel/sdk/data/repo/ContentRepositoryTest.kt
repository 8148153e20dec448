/*
 * Runs ContentRepository and the Brasarel facade against the TestApi stub server through a real
 * Koin graph. Before each test the user signs in and Koin starts with the data and post modules
 * plus a module binding the stub Retrofit and the app configuration; the repository under test is
 * then resolved from Koin. After each test the repository's database is closed and Koin is
 * stopped, so the next start finds no running context. The tests check what network calls leave
 * behind in the database, in the facade's state and in the repository's load-state flows.
 */
package io.brasarel.sdk.data.repo

import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import io.brasarel.app.ConfigurationImpl
import io.brasarel.config.Configuration
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.TestApi
import io.brasarel.sdk.data.dataModule
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.db.items
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity
import io.brasarel.sdk.data.mapping.toPost
import io.brasarel.sdk.data.postModule
import io.brasarel.sdk.domain.entity.Post
import io.brasarel.sdk.domain.usecases.channel.GetUserChannelsFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/** The content jobs of ContentRepository and the Brasarel facade, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class ContentRepositoryTest {
    /**
     * Set in start() from Koin before every test.
     */
    private lateinit var repo: ContentRepository

    @Before
    fun start() {
        TestApi.signIn()
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(dataModule, postModule, module {
                // Binds the Retrofit built by TestApi, so the repository's requests reach the stub
                // server.
                single(StringQualifier("retrofit_jackson")) { TestApi.retrofit() }
                single<Configuration> { ConfigurationImpl }
            })
        }
        repo = get(ContentRepository::class.java)
    }

    @After
    fun stop() {
        // The database is closed while the repository is still reachable, then Koin is torn down.
        repo.db.close()
        stopKoin()
    }

    @Test
    fun channelsAreLoadedAndTheActiveOneSwitches() = runBlocking {
        // updateChannels returns the stub's channels in server order.
        assertEquals(listOf("Newsroom", "Sports"), repo.updateChannels().map { it.name })
        Brasarel.setActiveChannel(2)
        // The flow may emit null before the switch is stored, so the test waits for the first
        // non-null value.
        assertEquals(2L, repo.observeActiveChannel().first { it != null }!!.id)
        assertEquals(2L, Brasarel.activeChannel)
        val channels = get<GetUserChannelsFlow>(GetUserChannelsFlow::class.java)().first()
        // Exactly one channel is marked active, the second one.
        assertEquals(listOf(false, true), channels.map { it.active })
    }

    @Test
    fun refreshStoresStoriesPinnedItemsFeedAndNotes() = runBlocking {
        // Asked to refresh channel 99, the refresh leaves channel 1 active, as the next line
        // checks.
        repo.refresh(99)
        assertEquals(1L, Brasarel.activeChannel)
        assertEquals(listOf("Pinned", "Top stories", "Media", "Drafts"), repo.observeStories(1).first().map { it.title })
        // Story 3 holds posts 109 and 110 in that order.
        assertEquals(listOf(109L, 110L), repo.observePosts(3).first().map { it.post.id })
        val feed = repo.getFeed(1).load(PagingSource.LoadParams.Refresh(null, 50, false)).items()
        assertEquals(10, feed.size)
        assertEquals(2, repo.db.notesDao().countByChannel(1))
        assertEquals(listOf("Newsroom", "Sports"), Brasarel.userState.value.channels.map { it.name })
        // Pinned items report more pages until loadMorePinnedItems fetches the rest.
        assertFalse((repo.pinnedState.value as ContentRepository.LoadState.Success).endOfPagination)
        repo.loadMorePinnedItems(1, 3)
        assertTrue((repo.pinnedState.value as ContentRepository.LoadState.Success).endOfPagination)
        repo.loadMoreStoryItems(1, 1)
        // Loading more for story 1 brings its stored total to 7.
        assertEquals(7, repo.db.storiesDao().getTotalStoryItems(1, 1))
        // A refresh that fails, here for a lost session, keeps what the last one stored and ends loading.
        TestApi.token = null
        // runCatching keeps a thrown refresh from ending the test, so the stored data and states
        // can be checked afterwards.
        runCatching { repo.refresh(1) }
        assertEquals(10, repo.getFeed(1).load(PagingSource.LoadParams.Refresh(null, 50, false)).items().size)
        // All three load states end as Error, not stuck in loading.
        assertTrue(listOf(repo.pinnedState, repo.feedState, repo.storiesState).all { it.value is ContentRepository.LoadState.Error })
    }

    @Test
    fun onePostOfEachTypeOpensFromTheServer() = runBlocking {
        // Posts 101–104, 107, 108 and 112 are opened in channel 1, 105 and 106 in channel 2, and
        // 109 in channel 3; the ten results map to the ten classes in that order.
        val posts = listOf(101L, 102, 103, 104, 107, 108, 112).map { repo.getPost(1, it)!!.post.toPost() } +
            listOf(105L, 106).map { repo.getPost(2, it)!!.post.toPost() } + repo.getPost(3, 109)!!.post.toPost()
        assertEquals(listOf(Post.Article::class, Post.Social::class, Post.Text::class, Post.Gallery::class, Post.Pdf::class,
            Post.RichText::class, Post.Text::class, Post.Video::class, Post.Audio::class, Post.Thread::class), posts.map { it::class })
        assertEquals(1, repo.observeReactions(101).first()!!.reactions.love)
        val attachment = repo.getAttachment(401, 501)!!.post
        assertEquals("Shared into the chat", attachment.headline)
        // The second lookup returns the very same object as the first.
        assertSame(attachment, repo.getAttachment(401, 501)!!.post)
    }

    @Test
    fun reactionTranslationAndCommentLikeReachTheStoredPost() = runBlocking {
        // Refresh first, so post 101 is stored before it is reacted to.
        repo.refresh(1)
        repo.postReaction(1, 101, ReactionsTable.Reaction.Haha)
        assertEquals(ReactionsTable.Reaction.Haha, repo.observeReactions(101).first()!!.reactions.own)

        val post = repo.getPost(1, 101)!!.post
        // The first translate stores the translation with show set to true; calling it again for
        // the same language turns show off.
        repo.translate(post, "de")
        val translation = repo.observeTranslation(101).first()!!
        assertEquals("[de] City bridge opens after three years", (translation.fields as TranslationEntity.Fields.Article).title)
        assertTrue(translation.show)
        repo.translate(post, "de")
        assertFalse(repo.observeTranslation(101).first()!!.show)

        // Reads the post again on every call, so each check sees the stored state after the last
        // change.
        suspend fun comment() = repo.getPost(1, 101)!!.post.comments.single { it.id == 201L }
        assertTrue(comment().liked)
        // Comment 201 starts liked; posting the comment reaction unlikes it and its likes fall to
        // 0.
        repo.postCommentReaction(1, 101, 201)
        assertFalse(comment().liked)
        assertEquals(0, comment().likes)
        val found = repo.seachPosts(1, "bridge", 0, 20)
        assertTrue(found.any { it.post.content is PostTableContent.Article })
    }
}
