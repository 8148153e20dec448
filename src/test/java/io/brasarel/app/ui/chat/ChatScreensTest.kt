package io.brasarel.app.ui.chat

import android.content.Intent
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.R
import io.brasarel.app.ui.chat_details.ChatDetailsViewModel
import io.brasarel.app.ui.chat_members.ChatMembersFragment
import io.brasarel.app.ui.chat_members.ChatMembersFragmentArgs
import io.brasarel.app.ui.sharing.DraftEditDialog
import io.brasarel.app.ui.sharing.SharingActivity
import io.brasarel.app.v2.presentation.ui.openInAppGraph
import io.brasarel.chat_ui.ChatNotificationsSettings
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.repo.ChatRepository
import io.brasarel.sdk.data.repo.ContentRepository
import io.brasarel.sdk.messaging.Timetoken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatScreensTest {
    private val env = chatScreens()

    @After
    fun close() {
        runCatching { Brasarel.messaging.mPubNub.destroy() }
        env.close()
    }

    @Test
    fun chatDetailsShowTheChatAndItsMembersUntilTheUserLeaves() {
        runBlocking { env.koin.get<ChatRepository>().loadChats() }
        val model = ChatDetailsViewModel(401L)
        val scope = CoroutineScope(Dispatchers.Main)
        var members: List<String>? = null
        model.members.onEach { list -> members = list.map { it.name } }.launchIn(scope)
        var chat: String? = null
        model.chat.onEach { chat = it?.let { c -> "${c.name}: ${c.payload}" } }.launchIn(scope)
        awaitUi({ chat to members }) { it == "Newsroom chat: Talk about the news" to listOf("Ann Archer", "Ben Brook") }
        assertTrue(runBlocking { Brasarel.messaging.leaveChat(401L) }.isSuccess)
        // the next refresh of the user's chats drops it, and the members go with it
        runBlocking { env.koin.get<ChatRepository>().loadChats() }
        awaitUi({ members }) { it == emptyList<String>() }
        scope.cancel()
    }

    @Test
    fun theMembersScreenListsEveryMember() {
        val host = openInAppGraph(R.id.chatMembers, ChatMembersFragmentArgs(401L).toBundle())
        val screen = host.childFragmentManager.primaryNavigationFragment as ChatMembersFragment
        val list = screen.requireView().findViewById<RecyclerView>(R.id.members)
        awaitUi({ list.childCount }) { it == 2 }
        assertEquals(listOf("Ann Archer", "Ben Brook"), (0 until 2).map { list.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() })
    }

    @Test
    fun pushSettingsOfAChatAreSaved() {
        runBlocking { env.koin.get<ChatRepository>().loadChats() }
        val intent = Intent(env.context, ChatNotificationsSettings::class.java)
            .putExtra("chat_id", 401L).putExtra("push_enabled", true)
        val screen = Robolectric.buildActivity(ChatNotificationsSettings::class.java, intent).setup().get()
        assertTrue(screen.findViewById<RadioButton>(R.id.optionReceiveAll).isChecked)
        screen.findViewById<RadioButton>(R.id.optionReceiveNone).performClick()
        screen.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_save, 0)
        awaitUi({ runBlocking { env.db.chatsDao().getChatById(401L)!!.pushEnabled } }) { !it }
    }

    @Test
    fun sharedTextIsPublishedIntoAChat() {
        runBlocking { env.koin.get<ContentRepository>().refresh(1) }
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "The bridge is open")
        val activity = Robolectric.buildActivity(SharingActivity::class.java, intent).setup().get()
        val editor = awaitUi({ activity.supportFragmentManager.findFragmentByTag("draft-edit") as DraftEditDialog? }) { it?.destinations?.isNotEmpty() == true }!!
        val view = editor.requireView()
        assertEquals("The bridge is open", view.findViewById<EditText>(R.id.draftText).text.toString())
        val picker = view.findViewById<RadioGroup>(R.id.draftDestinations)
        val chat = (0 until picker.childCount).map { picker.getChildAt(it) as RadioButton }.first { it.text == "Newsroom chat" }
        chat.performClick()
        view.findViewById<EditText>(R.id.draftComment).setText("For the newsroom")
        view.findViewById<android.widget.Button>(R.id.draftPublish).performClick()
        awaitUi({ activity.isFinishing }) { it }
        runBlocking { Brasarel.messaging.loadHistory(401L, Timetoken.now().timetoken) }
        val shared = env.db.query("SELECT attachment_id FROM messages_view WHERE chatId = 401 AND text = 'For the newsroom'", null)
            .use { it.moveToFirst() && !it.isNull(0) }
        assertTrue(shared)
        assertFalse(editor.isAdded)
    }

    @Test
    fun aSharedImageIsPublishedIntoAStory() {
        runBlocking { env.koin.get<ContentRepository>().refresh(1) }
        val storyPosts = { env.db.query("SELECT count(*) FROM posts WHERE story_id = 2", null).use { it.moveToFirst(); it.getInt(0) } }
        val before = storyPosts()
        val image = java.io.File.createTempFile("shared", ".png")
            .apply { outputStream().use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) } }
        val intent = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, android.net.Uri.fromFile(image))
        val activity = Robolectric.buildActivity(SharingActivity::class.java, intent).setup().get()
        val editor = awaitUi({ activity.supportFragmentManager.findFragmentByTag("draft-edit") as DraftEditDialog? }) { it?.destinations?.isNotEmpty() == true }!!
        val picker = editor.requireView().findViewById<RadioGroup>(R.id.draftDestinations)
        (0 until picker.childCount).map { picker.getChildAt(it) as RadioButton }.first { it.text == "Media" }.performClick()
        editor.requireView().findViewById<android.widget.Button>(R.id.draftPublish).performClick()
        awaitUi({ activity.isFinishing }) { it }
        runBlocking { env.koin.get<ContentRepository>().refresh(1) }
        assertEquals(before + 1, storyPosts())
    }
}
