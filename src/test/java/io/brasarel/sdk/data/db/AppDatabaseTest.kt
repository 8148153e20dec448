/*
 * Exercises the Room database directly under Robolectric. Each test writes rows through one or
 * more DAOs, then reads them back through queries that join posts with reactions, translations,
 * read markers, chats or channel tabs. The top-level builders post and reactions keep the rows
 * short: an id drives the dates and headline. items unwraps a paging load into its list. JUnit
 * builds a new instance for each test, so every test opens its own database and close() shuts it
 * afterwards; reads only happen after the writes they depend on, and the feed test groups its
 * writes in one transaction.
 */
package io.brasarel.sdk.data.db

import androidx.paging.PagingSource
import androidx.room.withTransaction
import androidx.test.core.app.ApplicationProvider
import io.brasarel.chat_sdk.db.entity.types.MessageType
import io.brasarel.sdk.data.db.notes.NotesLocal
import io.brasarel.sdk.data.db.notes.NotesReadTimeTable
import io.brasarel.sdk.data.db.tables.*
import io.brasarel.sdk.data.db.tables.channels.ChannelTable
import io.brasarel.sdk.data.db.tables.channels.ChannelTabsEntity
import io.brasarel.sdk.data.db.tables.stories.StoryTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity
import io.brasarel.sdk.data.mapping.channels.toEntity
import io.brasarel.sdk.data.types.ChatAccessType
import io.brasarel.sdk.domain.entity.Channel
import io.brasarel.sdk.domain.entity.Message
import io.brasarel.sdk.model.notes.Note
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date
import java.util.Locale

/**
 * Builds a post whose three dates are multiples of the id (id 3 gives 3000, 6000 and 9000 ms since
 * the epoch) and whose author is always user 7, which the message test relies on; content defaults
 * to a text card and the channel to 1.
 */
fun post(id: Long, story: Long, position: Int, content: PostTableContent = PostTableContent.Text("src", "text $id", "abstract"), channel: Long = 1) =
    PostTable(id, position, channel, Date(1000 * id), Date(2000 * id), Date(3000 * id), "headline $id",
        PostTable.Options(true, true, false), PostTable.Story(story, "story $story"), PostTable.Author(7, "a@b.c", "Ann", null),
        content, emptyList(), 0, "en", "v1")

/** The loaded page's items; a load error is thrown. */
fun <K : Any, V : Any> PagingSource.LoadResult<K, V>.items(): List<V> =
    (this as? PagingSource.LoadResult.Page)?.data ?: throw (this as PagingSource.LoadResult.Error).throwable

/**
 * Only the like count is set, the other five counts are zero, and own is the current user's
 * reaction, null when omitted.
 */
fun reactions(postId: Long, like: Int, own: ReactionsTable.Reaction? = null) =
    ReactionsTable(postId, ReactionsTable.Reactions(like, 0, 0, 0, 0, 0, own))

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    // Created per test instance and closed in close(), so no rows leak from one test into another.
    private val db = AppDatabase.create(ApplicationProvider.getApplicationContext())

    @After
    fun close() = db.close()

    // One image shared by several content kinds, so equality after the round trip also covers the
    // nested media.
    private val image = PostTableMedia.Image("holder", 640, 360, "http://img/1.png")

    @Test
    fun storyPostsRoundTripWithTheirRelations() = runBlocking {
        val story = StoryTable(1, 1, "Top", "sub", true, Date(0), Date(0), 0, true, true, false, false, false, StoryTable.Image(1, 2, "u"))
        // One content of each rich kind, so the test shows that every variant is stored and read
        // back equal.
        val contents = listOf(
            PostTableContent.Article("src", image, "title", "abs", "http://a", PostTableContent.Article.Style.Big, "Ann", 4),
            PostTableContent.Gallery("src", "t", "a", listOf(PostTableContent.Gallery.Page(image, "page"))),
            PostTableContent.Video("src", "t", "a", image, "cap", PostTableMedia.Video("h", 1, 2, "v.mp4", null, null)),
            PostTableContent.Pdf("src", "t", "a", null, "cap", PostTableMedia.Pdf("p.pdf", "name", "link")),
        )
        // Positions run downward: id 10 gets position 4 and id 13 gets position 1, which is why
        // observePosts returns 13, 12, 11, 10.
        val posts = contents.mapIndexed { i, c -> post(10L + i, 1, contents.size - i, c) }
        // Each post's like count equals its id, so post 12 carries 12 likes and every post has Wow
        // as its own reaction.
        db.storiesDao().saveStoriesWithPosts(listOf(story), posts, posts.map { reactions(it.id, it.id.toInt(), ReactionsTable.Reaction.Wow) })
        // A translation exists only for post 11 and a read marker only for post 12, so the other
        // posts must come back with nulls.
        db.translationDao().save(TranslationEntity(11, TranslationEntity.Type.Card, "v1", "de", true, TranslationEntity.Fields.Text("h", "t", "a")))
        db.postReadStatusDao().setPostRead(12)

        val stored = db.storiesDao().observePosts(1).first()
        // Index 1 is post 12 and index 2 is post 11, which the assertions below rely on.
        assertEquals(listOf(13L, 12L, 11L, 10L), stored.map { it.post.id })
        assertEquals(contents.reversed(), stored.map { it.post.content })
        assertEquals(12, stored[1].reactions.reactions.like)
        assertEquals(ReactionsTable.Reaction.Wow, stored[1].reactions.reactions.own)
        assertEquals("de", stored[2].translation?.to)
        assertNotNull(stored[1].read)
        // Post 13 has no read row, so its read relation is null rather than a default.
        assertNull(stored[0].read)
        assertEquals(story.title, db.storiesDao().observeStory(1, 1).first()?.title)
        // Four posts were saved under story 1 in channel 1; changing the first argument to 2
        // counts none.
        assertEquals(4, db.storiesDao().getTotalStoryItems(1, 1))
        assertEquals(0, db.storiesDao().getTotalStoryItems(2, 1))
    }

    @Test
    fun composedFeedPagesTheSectionsOfOneChannel() = runBlocking {
        val chat = ChatTable(5, 1, "chat", null, ChatTable.Type.Group, ChatTable.AccessType.PublicWrite, ChatTable.Access.None,
            Date(0), Date(0), true, null, 2, null)
        // All feed rows, cross references and the chat are written in one transaction before the
        // paging source is queried.
        db.withTransaction {
            db.feedDao().savePosts(listOf(post(1, 9, 0), post(2, 9, 1)))
            db.feedDao().saveReactions(listOf(reactions(1, 3), reactions(2, 0)))
            db.feedDao().saveFeedItems(listOf(
                FeedItemSectionEntity.post(1, 1, 0),
                FeedItemSectionEntity.story(1, 8, "side", 2, 2),
                FeedItemSectionEntity.chats(1, 1, 1),
                FeedItemSectionEntity.post(2, 2, 0),
            ))
            // The order index puts post 2 before post 1, so the story section lists 2 then 1.
            db.feedHStoryPostCrossRefDao().replaceStoryPostsRefs(listOf(FeedHStoryPostCrossRef(8, 2, 0), FeedHStoryPostCrossRef(8, 1, 1)))
            db.appChatsDao().insert(listOf(chat))
            db.feedChatsCrossRefDao().insert(listOf(FeedChatCrossRef(1, 5)))
        }
        // Loads one refresh page of up to 20 sections for channel 1 and unwraps it; a load error
        // is thrown.
        val sections = db.feedDao().getComposedFeed(1).load(PagingSource.LoadParams.Refresh(null, 20, false)).items()
        // Only three of the four saved sections come back, and getComposedFeedCount below agrees
        // with that number.
        assertEquals(listOf(FeedItemSectionEntity.TYPE_POST, FeedItemSectionEntity.TYPE_CHATS, FeedItemSectionEntity.TYPE_STORY), sections.map { it.item.type })
        // Post 1 was saved with 3 likes, and its section carries them through the join.
        assertEquals(3, sections[0].post?.reactions?.reactions?.like)
        assertEquals(listOf(chat), sections[1].chats)
        assertEquals(listOf(2L, 1L), sections[2].posts?.map { it.post.id })
        assertEquals(3, db.feedDao().getComposedFeedCount(1))
    }

    @Test
    fun activeChannelIsStoredWithItsTabs() = runBlocking {
        // Local builder whose order field equals the id.
        fun channel(id: Long) = ChannelTable(id, "c$id", ChannelTable.Role.EditorLimited, Date(0), "sub", null, 3, ChannelTable.Owner(1, "o", "e"),
            ChannelTable.Organisation(1, "org"), listOf(ChannelTable.Story(3, "s", true, true, false)), null, id.toInt(), null)
        // The single tab is stored alongside the channels and comes back as the active channel's
        // only tab.
        db.channelDao().saveChannelsWithTabs(listOf(channel(1), channel(2)),
            listOf(ChannelTabsEntity(1, 2, "icon", mapOf(Locale.ENGLISH to "Feed"), ChannelTabsEntity.Action.Stories2())))
        db.channelDao().setActiveChannelId(2)

        // toEntity maps the stored action Stories2 to the domain tab Channel.Tab.Stories2 and
        // keeps the localised name map.
        val active = db.channelDao().getActiveChannel()!!.toEntity()
        assertEquals(2L, active.id)
        assertTrue(active.tabs.single() is Channel.Tab.Stories2)
        assertEquals(mapOf(Locale.ENGLISH to "Feed"), active.tabs.single().name)
        assertEquals(3L, active.pinned)
        // The observed flow agrees with the one-shot read of the active channel.
        assertEquals(2L, db.channelDao().observeActiveChannel().first().channel.id)
    }

    @Test
    fun commentCountsChangeInFeedAndStoryCopies() = runBlocking {
        // The same post 4 is kept in the feed table and in the story table.
        db.feedDao().savePosts(listOf(post(4, 1, 0)))
        db.storiesDao().saveStoryItems(listOf(post(4, 1, 0)), listOf(reactions(4, 0)))
        // Setting to 5 and then adding -2 leaves 3, and that value must appear in both copies and
        // in the all-posts view.
        db.allPostsDao().updateCommentCount(4, 5)
        db.allPostsDao().updateCommentCountBy(4, -2)
        assertEquals(3, db.feedDao().getPost(4)!!.post.commentsCount)
        assertEquals(3, db.storiesDao().getPost(4)!!.post.commentsCount)
        assertEquals(3, db.allPostsDao().observePost(4).first()!!.post.commentsCount)
    }

    @Test
    fun translationIsFoundOnlyForItsVersionAndLanguage() = runBlocking {
        db.translationDao().save(TranslationEntity(4, TranslationEntity.Type.Card, "v1", "de", true, TranslationEntity.Fields.Thread("t", "x")))
        // A lookup matches only when the id, version and language all agree; changing either the
        // version or the language gives null.
        assertNotNull(db.translationDao().find(4, "v1", "de"))
        assertNull(db.translationDao().find(4, "v2", "de"))
        assertNull(db.translationDao().find(4, "v1", "fr"))
    }

    @Test
    fun unreadNotesCountFollowsTheLatestReadTime() = runBlocking {
        // NotesLocal wraps the notes DAO, and the test goes through it rather than through the
        // DAO.
        val local = NotesLocal(db.notesDao())
        // Three notes in channel 1, created at 1000, 2000 and 3000 ms.
        local.saveNotes((1..3L).map { Note.Text(it, 1, Date(it * 1000), "t", "m", Note.Text.Content.Post(1, it)) })
        // With a read time of 1500, the notes at 2000 and 3000 are newer, so two are unread.
        local.saveReadTime(1, Date(1500))
        assertEquals(2, local.getUnreadNotesCount(1).first())
        // A read time of 5000 lies after every note, so the unread count drops to 0 while the
        // total stays 3.
        local.saveReadTime(1, Date(5000))
        assertEquals(0, local.getUnreadNotesCount(1).first())
        assertEquals(3, local.getCount(1))
        // The paging source lists notes newest first.
        assertEquals(listOf(3L, 2L, 1L), local.source(1).load(PagingSource.LoadParams.Refresh(null, 10, false)).items().map { it.id })
    }

    @Test
    fun messagesViewGivesTheDomainMessage() = runBlocking {
        // With this user row stored, the message written by author 7 maps with self set to true.
        db.userInfoDao().insert(ChatUserInfo(1, 7, "Ann", null))
        // Item 50 is stored so that message 100 can join it as its attachment.
        db.itemsDao().save(listOf(post(50, 0, 0)))
        db.messagesDao().saveMessages(listOf(
            MessageEntity(100, 3, MessageType.Attachment, Date(5), "look", MessageEntity.Author(7, "Ann"), 50, null, null, null, null),
            MessageEntity(101, 3, MessageType.ChangeChatAccessType, Date(6), "", MessageEntity.Author(8, "Ben"), null,
                MessageEntity.ChatInfo("chat", null, ChatAccessType.PublicRead), null, null, null),
        ))
        // One Love action on message 100 turns into a love count of 1 on the domain message.
        db.actionsDao().save(MessageActionEntity(100, 8, MessageActionEntity.Type.Reactions, MessageActionEntity.Action.Love, 9))
        db.messagesDao().markMessageDeleted(101)

        val stored = db.messagingDao().getMessageById(100)!!
        val attachment = stored.toMessage() as Message.AttachmentMessage
        assertTrue(attachment.self)
        assertEquals(50L, attachment.attachment?.id)
        // The item shows comments but not reactions, and the message keeps both apart.
        assertFalse(stored.attachment!!.options.showReactions)
        assertEquals(1, attachment.reactions.love)
        val change = db.messagingDao().getMessageById(101)!!
        assertTrue(change.deleted)
        // The stored data-layer access type PublicRead is mapped to the domain enum of the same
        // name.
        assertEquals(io.brasarel.sdk.domain.entity.Chat.AccessType.PublicRead, (change.toMessage() as Message.ChangeChatAccessTypeMessage).accessType)
        // Message 101 is still the last id of chat 3 even after being marked deleted.
        assertEquals(101L, db.messagesDao().getLastMessageId(3))
    }
}
