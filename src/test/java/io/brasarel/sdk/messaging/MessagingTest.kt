/*
 * Drives the messaging client against the stub server inside a ChatTestEnv, which supplies the
 * database, context, Koin graph and signed-in user. Many results arrive asynchronously, so several
 * tests poll the database with eventually until a condition holds or 30 seconds pass, instead of
 * asserting right after the call. The helpers read message texts and attachment ids straight from
 * messages_view with SQL. Every access to messaging also calls StubServer.start(), and teardown
 * destroys the mPubNub client before closing the environment.
 */
package io.brasarel.sdk.messaging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import android.net.Uri
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.chat.ChatTestEnv
import io.brasarel.sdk.data.db.tables.MessageActionEntity
import io.brasarel.sdk.data.db.views.FullMessageView
import io.brasarel.sdk.data.repo.ChatRepository
import io.brasarel.sdk.messaging.internal.attachment.PostAttachmentBody
import io.brasarel.sdk.model.sharing.Destination
import io.brasarel.sdk.net.apis.PostUploadService
import io.brasarel.sdk.sharing.drafts.MediaDraft
import io.brasarel.sdk.messaging.actions.featchReadReceipts
import io.brasarel.sdk.models.MessageReaction
import io.brasarel.stubs.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalPagingApi::class)
@RunWith(RobolectricTestRunner::class)
class MessagingTest {
    /**
     * A var, so a test can close it and reopen as another user.
     */
    private var env = ChatTestEnv()
    private val messaging get() = Brasarel.messaging.also { StubServer.start() }

    @After
    fun close() {
        // runCatching lets env.close() run even if destroying the client throws.
        runCatching { messaging.mPubNub.destroy() }
        env.close()
    }

    /**
     * Polls every 50 ms for up to 30 s, then asserts on the last value, so a timeout fails with
     * that value in the message.
     */
    private fun <T> eventually(get: suspend () -> T, accept: (T) -> Boolean): T = runBlocking {
        val until = System.currentTimeMillis() + 30_000
        var value = get()
        while (!accept(value) && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            value = get()
        }
        value.also { assertTrue("condition not met: $it", accept(it)) }
    }

    /**
     * Texts of the chat's messages that are not deleted, ordered by id.
     */
    private fun texts(chatId: Long): List<String> = env.db.query(
        "SELECT text FROM messages_view WHERE chatId = ? AND deleted = 0 ORDER BY id", arrayOf(chatId)
    ).use { c -> List(c.count) { c.moveToPosition(it); c.getString(0) } }

    private suspend fun message(id: Long): FullMessageView? = env.db.messagingDao().getMessageById(id)

    @Test
    fun openingAChatPagesItsHistoryIntoTheMessageTable() = runBlocking {
        // Mediator for chat 401.
        val mediator = MessagesMediator(401L)
        val empty = PagingState<Int, FullMessageView>(emptyList(), null, PagingConfig(20), 0)
        val first = mediator.load(LoadType.REFRESH, empty)
        assertTrue(first is RemoteMediator.MediatorResult.Success)
        // The first refresh stores the three messages of the stub history.
        assertEquals(listOf("Welcome to the newsroom chat", "Hi all", "Have a look"), texts(401L))
        val oldest = env.db.query("SELECT min(id) FROM message WHERE chatId = 401", null).use { it.moveToFirst(); it.getLong(0) }
        val attachment = env.db.query("SELECT attachment_id FROM messages_view WHERE type = 'attachment'", null).use { it.moveToFirst(); it.getLong(0) }
        assertEquals(501L, attachment)
        assertEquals(1L, message(oldest)!!.author.id)

        // A fake last page holding only the oldest message, from which an append asks for anything
        // older.
        val page = PagingSource.LoadResult.Page<Int, FullMessageView>(listOf(message(oldest)!!), null, null)
        // nothing older: the end of the history, so the list stops asking
        val older = mediator.load(LoadType.APPEND, PagingState(listOf(page), null, PagingConfig(20), 0))
        assertTrue((older as RemoteMediator.MediatorResult.Success).endOfPaginationReached)
        // The empty append adds no rows.
        assertEquals(3, texts(401L).size)
    }

    @Test
    fun aReactionIsAddedReplacedAndRemoved() {
        // sendMessage returns the new message's id, which the reactions are posted against.
        val id = runBlocking { messaging.sendMessage(401L, "React to me") }
        val actions = env.db.actionsDao()
        runBlocking { messaging.postReaction(401L, id, MessageReaction.Like) }
        eventually({ actions.getLastMessageReaction(id)?.action }) { it == MessageActionEntity.Action.Like }
        // A second reaction replaces the first rather than adding to it: wow becomes 1 and like
        // goes back to 0.
        runBlocking { messaging.postReaction(401L, id, MessageReaction.Wow) }
        eventually({ actions.getLastMessageReaction(id)?.action }) { it == MessageActionEntity.Action.Wow }
        eventually({ message(id)?.reactions }) { it?.wow == 1 && it.like == 0 }
        // Sending the same reaction again removes it.
        runBlocking { messaging.postReaction(401L, id, MessageReaction.Wow) }
        eventually({ actions.getLastMessageReaction(id) }) { it == null }
    }

    @Test
    fun readReceiptsMoveForward() {
        val id = runBlocking { messaging.sendMessage(401L, "Read me") }
        runBlocking { messaging.markRead(401L, id) }
        // the user's own receipt moves what the user read, not what the others saw
        eventually({ env.db.receiptsDao().all().firstOrNull { it.chatId == 401L } }) { it?.self == id && it.other == null }
        // The message counts as read by the user but not as seen by anyone else.
        eventually({ message(id) }) { it?.isRead == true && !it.isSeen }
        // Fetching receipts for chats 401 and 402 yields only 401, with the user's receipt at the
        // new message.
        val fetched = runBlocking { messaging.featchReadReceipts(env.me, listOf(401L, 402L)) }
        assertEquals(listOf(401L to id), fetched.map { it.chatId to it.self })
    }

    @Test
    fun joinAndLeaveAChat() = runBlocking {
        // The first environment is closed before another user signs in.
        env.close()
        env = ChatTestEnv("ben@brasarel.example", "ben-pass-2")
        // On success, joinChat returns the joined chat's id.
        assertEquals(Result.success(403L), messaging.joinChat(403L))
        val chats = env.koin.get<ChatRepository>()
        assertEquals(listOf("Office closed on Friday"), texts(403L).take(1))
        // The joined chat gives this user Reader access.
        assertEquals(io.brasarel.sdk.domain.entity.Chat.Access.Reader, chats.getChatById(403L)!!.access)
        assertTrue(messaging.leaveChat(403L).isSuccess)
        // Leaving removes the chat's messages from the local view and the chat from loadChats.
        assertEquals(emptyList<String>(), texts(403L))
        assertFalse(403L in chats.loadChats().first.map { it.id })
        // Leaving chat 404 reports a failure.
        assertTrue(messaging.leaveChat(404L).isFailure)
    }

    @Test
    fun aForwardedCardArrivesAsAnAttachment() {
        // Connects first, then forwards card 101 into chat 401 with a comment; the test passes
        // once a message with that text carries an attachment id.
        runBlocking { messaging.connect(); Brasarel.forwardService.forwardCard(401L, 101L, "Worth a read") }
        eventually({
            env.db.query("SELECT attachment_id FROM messages_view WHERE text = 'Worth a read'", null)
                .use { if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else null }
        }) { it != null }
    }

    @Test
    fun pushesOfAChatAreSwitchedOff() = runBlocking {
        messaging.connect()
        // The switch is written to the stored chat row and shows up in loadChats as receivePushes.
        messaging.toglePushNotifications(401L, false)
        assertFalse(env.db.chatsDao().getChatById(401L)!!.pushEnabled)
        assertFalse(env.koin.get<ChatRepository>().loadChats().first.single { it.id == 401L }.receivePushes)
    }

    /**
     * Returns null when there is no message with that text or its attachment id is null.
     */
    private fun attachmentOf(text: String): Long? =
        env.db.query("SELECT attachment_id FROM messages_view WHERE text = ?", arrayOf(text))
            .use { if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else null }

    @Test
    fun aPostAndAPickedFileAreUploadedIntoAChat() {
        // A 4096-byte file of repeating bytes stands in for the video.
        val clip = File(env.context.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        runBlocking {
            messaging.connect()
            // Uploads a video draft with a comment into chat 401.
            PostUploadService().uploadPost(MediaDraft.baseVideoDraft(clip).copy(comment = "Our clip"), Destination(401L, Destination.Type.Chat), "", true)
        }
        eventually({ attachmentOf("Our clip") }) { it != null }

        // Collects errors reported by the postAttachment callbacks.
        val failures = mutableListOf<Throwable>()
        val photo = File(env.context.cacheDir, "photo.jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        // Written out rather than got from FileProvider, which keeps the roots of the first test in the JVM that asked.
        val picked = Uri.parse("content://io.brasarel.app.fileprovider/cache/photo.jpg")
        // Makes the content resolver serve the photo's bytes for the written-out content URI.
        shadowOf(env.context.contentResolver).registerInputStream(picked, photo.inputStream())
        messaging.postAttachment(401L, PostAttachmentBody(picked, "Our photo")) { failures += it }
        // Only a Long passes, so an early failure keeps the polling going and shows up in the
        // timeout message.
        eventually({ attachmentOf("Our photo") ?: failures.firstOrNull() }) { it is Long }
        // A file of no known type is refused before anything is sent.
        messaging.postAttachment(401L, PostAttachmentBody(Uri.fromFile(photo), "Not sent")) { failures += it }
        // Exactly one failure, the refused file; the photo upload before it reported none.
        assertEquals(listOf("wrong file mimeType: none"), failures.map { it.message })
    }
}
