/*
 * Runs the REST remotes against the stub server and writes their results into a Room AppDatabase
 * made per test instance, then reads them back. @Before signs in through TestApi, which resets the
 * server and keeps the session token its client sends. @After closes the database. The tests cover
 * sign-in and a composed feed page saved across several DAOs and paged back. They also cover the
 * comment actions and the stored count, notes with unread counting, rich text caching, and search
 * with read marks.
 */
package io.brasarel.sdk.data.api

import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import io.brasarel.config.Configuration
import io.brasarel.sdk.DataResponse
import io.brasarel.sdk.TestApi
import io.brasarel.sdk.data.api.auth.AuthRemote
import io.brasarel.sdk.data.api.comments.CommentsRemote
import io.brasarel.sdk.data.api.notes.NotesRemotes
import io.brasarel.sdk.data.api.posts.PostsRemote
import io.brasarel.sdk.data.api.remotes.rich_text.RichTextRemote
import io.brasarel.sdk.data.comments.CommentsCache
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.db.local.RichTextLocal
import io.brasarel.sdk.data.db.notes.NotesLocal
import io.brasarel.sdk.data.db.items
import io.brasarel.sdk.data.db.post
import io.brasarel.sdk.data.db.reactions
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.usecases.comments.*
import io.brasarel.sdk.data.usecases.post.GetRichTextUseCaseImpl
import io.brasarel.sdk.data.usecases.post.SetPostReadUseCaseImpl
import io.brasarel.sdk.domain.entity.RichText
import io.brasarel.sdk.domain.entity.Role
import io.brasarel.sdk.model.notes.Note
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import java.lang.reflect.Proxy
import java.util.Date

/** The content jobs that run from the REST remotes into Room, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class ContentRemotesTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val db = AppDatabase.create(context)

    @Before
    fun signIn() = TestApi.signIn()

    @After
    fun close() = db.close()

    @Test
    fun signInIsRefusedForAWrongPasswordAndGivesTheUserOtherwise() = runBlocking {
        val remote = AuthRemote(TestApi.api())
        val refused = remote.signInWithEmail("ann@brasarel.example", "wrong", null).exceptionOrNull()
        // signInWithEmail returns a Result; the refusal is an HttpException with status 401, and
        // any other exception type makes the cast fail.
        assertEquals(401, (refused as HttpException).code())
        val user = remote.signInWithEmail("ann@brasarel.example", "ann-pass-1", null).getOrThrow()
        assertEquals("Ann Archer", user.name)
        assertEquals(Role.Admin, user.majorUserRole)
        // TestApi.signIn depends on this token to authorise later requests.
        assertFalse(user.token.isNullOrBlank())
    }

    @Test
    fun composedFeedPageGoesIntoRoomAndPagesBack() = runBlocking {
        // Every Configuration method on this proxy returns null.
        val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Configuration::class.java)) { _, _, _ -> null } as Configuration
        val page = PostsRemote(TestApi.api(), config).getComposedFeed(1, 0).getOrThrow()
        // The page is split across six DAOs; getComposedFeed below reads the sections back from
        // what they stored.
        db.feedDao().saveFeedItems(page.items)
        db.feedDao().savePosts(page.posts)
        db.reactionsDao().saveReactions(page.reactions)
        db.appChatsDao().insert(page.chats)
        db.feedChatsCrossRefDao().insert(page.feedChatRefs)
        db.feedHStoryPostCrossRefDao().replaceStoryPostsRefs(page.feedStoriesRefs)

        // A refresh load with no key and a load size of 50, enough to hold the whole page.
        val sections = db.feedDao().getComposedFeed(1).load(PagingSource.LoadParams.Refresh(null, 50, false)).items()
        assertEquals(page.items.size, sections.size)
        // Cards are each section's single post plus the posts inside multi-post sections.
        val cards = sections.mapNotNull { it.post?.post } + sections.flatMap { it.posts.orEmpty().map { p -> p.post } }
        // Compared as a set of content class names, so every post kind on the page must survive
        // the round trip.
        assertEquals(setOf("Article", "Social", "Text", "Gallery", "Video", "Audio", "Pdf", "RichTextPost", "Thread"),
            cards.map { it.content.javaClass.simpleName }.toSet())
        val article = cards.first { it.id == 101L }
        assertEquals("City bridge opens after three years", (article.content as PostTableContent.Article).title)
        assertEquals(1, sections.first { it.post?.post?.id == 101L }.post!!.reactions.reactions.love)
        // Chat references come back in section order: 401, then 403.
        assertEquals(listOf(401L, 403L), sections.flatMap { it.chats.orEmpty() }.map { it.chatId })
        assertTrue(cards.all { it.channel == 1L })
    }

    @Test
    fun commentsAreLoadedPostedRepliedEditedLikedAndDeleted() = runBlocking {
        val remote = CommentsRemote(TestApi.api())
        val cache = CommentsCache(context)
        // The post row and its reactions are stored first, so count() has a row to read.
        db.feedDao().savePosts(listOf(post(101, 1, 0)))
        db.feedDao().saveReactions(listOf(reactions(101, 0)))
        // getPost(101)!! throws if the post row has gone, so every count() call also checks the
        // row still exists.
        suspend fun count() = db.feedDao().getPost(101)!!.post.commentsCount

        // Loading the comments writes the server's count, 2, into the stored post.
        val comments = LoadComments(remote, cache, db)(1, 101).getOrThrow()
        assertEquals(2, count())
        // Replying to the first comment raises the stored count to 3.
        val reply = PostComment(remote, db)(1, 101, comments.first().id, "me too").getOrThrow()
        assertEquals(comments.first().id, reply.parentId)
        assertEquals(3, count())
        assertTrue(UpdateComment(remote)(1, 101, reply.id, "me too!").getOrThrow())
        // LikeComment is expected to return the pair (1, true).
        assertEquals(1 to true, LikeComment(remote)(1, 101, reply.id).getOrThrow())
        // Deleting the first comment brings the stored count to 0, and a new load returns nothing,
        // so the reply goes with its parent.
        DeleteComment(remote, db)(1, 101, comments.first().id, 2).getOrThrow()
        assertEquals(0, count())
        assertEquals(emptyList<Any>(), LoadComments(remote, cache, db)(1, 101).getOrThrow())

        // The draft is read through a new CommentsCache on the same context, so it must be
        // persisted, not held in memory.
        SaveCommentDraft(cache)(101, "draft")
        assertEquals("draft", GetCommentDraft(CommentsCache(context))(101))
    }

    @Test
    fun notesAreLoadedAndReadUpToTheReadTime() = runBlocking {
        // getNotes returns a pair; only the second part, the notes, is used.
        val (_, notes) = NotesRemotes(TestApi.api()).getNotes(1).getOrThrow()
        assertEquals(listOf(302L, 301L), notes.map { it.id })
        assertEquals(Note.Text.Content.Post(1, 101), (notes[0] as Note.Text).content)
        assertTrue((notes[1] as Note.Text).content is Note.Text.Content.Link)
        val local = NotesLocal(db.notesDao())
        local.saveNotes(notes)
        // Read time is set to note 301's postedAt, which is expected to leave one note unread.
        local.saveReadTime(1, notes[1].postedAt)
        assertEquals(1, local.getUnreadNotesCount(1).first())
    }

    @Test
    fun richTextComesFromTheServerThenFromTheCache() = runBlocking {
        val useCase = GetRichTextUseCaseImpl(RichTextRemote(TestApi.api()), RichTextLocal(db))
        // toList collects until the flow completes: first Loading, then a Success that is not
        // cached.
        val first = useCase(1, 108).toList()
        assertTrue(first[0] is DataResponse.Loading)
        val remote = (first[1] as DataResponse.Success).also { assertFalse(it.cached) }.data
        // Post 108 has the same eleven blocks that RichTextBlocksTest renders.
        assertEquals(11, remote.blocks.size)
        val again = useCase(1, 108).toList()
        // The second run's Success is marked cached and carries the same blocks as the first.
        assertEquals(remote.blocks, (again[1] as DataResponse.Success<RichText, *>).also { assertTrue(it.cached) }.data.blocks)
        // For post 101, an article in the feed test, the flow's last emission is Failure.
        assertTrue(useCase(1, 101).toList().last() is DataResponse.Failure)
    }

    @Test
    fun searchFindsTheChannelsPostsAndReadMarksAreStored() = runBlocking {
        // Both posts mentioning the term are found; a call with 20 in place of 0 returns nothing.
        val found = PostSearchRemote(TestApi.api()).search(1, "bridge", 0, 20)
        assertTrue(found.map { it.first.id }.containsAll(listOf(101L, 108L)))
        assertTrue(PostSearchRemote(TestApi.api()).search(1, "bridge", 20, 20).isEmpty())

        // The post is saved through the stories DAO first, so the read mark has a post to attach
        // to.
        db.storiesDao().saveStoryItems(listOf(post(101, 1, 0)), listOf(reactions(101, 0)))
        SetPostReadUseCaseImpl(db)(101)
        // lastOpened must not lie after the moment of this check.
        assertTrue(db.storiesDao().getPost(101)!!.read!!.lastOpened <= Date())
    }
}
