package io.brasarel.app.ui.chat_details

import android.widget.TextView
import io.brasarel.app.R
import io.brasarel.app.ui.chat.ChatFragment
import io.brasarel.app.ui.chat.awaitUi
import io.brasarel.app.ui.chat.chatScreens
import io.brasarel.app.ui.chat_members.ChatMembersFragment
import io.brasarel.app.v2.presentation.ui.openInAppGraph
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.repo.ChatRepository
import io.brasarel.sdk.domain.entity.Chat
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatDetailsFragmentTest {
    private val env = chatScreens("ben@brasarel.example", "ben-pass-2")

    @After
    fun close() {
        runCatching { Brasarel.messaging.mPubNub.destroy() }
        env.close()
    }

    @Test
    fun aReaderJoinsAPublicChatFromItsDetailsAndLandsInTheConversation() {
        runBlocking { env.koin.get<ChatRepository>().loadChatAndCache(1, 403) }
        val host = openInAppGraph(R.id.chat, ChatDetailsFragmentArgs(403L).toBundle())
        val view = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        awaitUi({ view.findViewById<TextView>(R.id.infoChatTitle).text.toString() }) { it == "Announcements" }
        assertEquals("Read only", view.findViewById<TextView>(R.id.infoChatDescription).text.toString())
        val action = view.findViewById<TextView>(R.id.btnAction)
        assertEquals(env.context.getString(R.string.action_chat_join), action.text.toString())
        action.performClick()
        awaitUi({ host.childFragmentManager.primaryNavigationFragment }) { it is ChatFragment }
        // a read-only chat takes the new member as a reader
        awaitUi({ runBlocking { env.koin.get<ChatRepository>().getChatById(403) }?.access }) { it == Chat.Access.Reader }
    }

    @Test
    fun aMemberSeesTheFirstMembersAndOpensTheWholeList() {
        runBlocking { env.koin.get<ChatRepository>().loadChats() }
        val host = openInAppGraph(R.id.chat, ChatDetailsFragmentArgs(401L).toBundle())
        val view = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        val members = view.findViewById<android.view.ViewGroup>(R.id.membersContainer)
        awaitUi({ (0 until members.childCount).map { members.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() } }) { it == listOf("Ann Archer", "Ben Brook") }
        assertEquals(env.context.getString(R.string.action_chat_leave), view.findViewById<TextView>(R.id.btnAction).text.toString())
        view.findViewById<android.view.View>(R.id.btnSeeAll).performClick()
        awaitUi({ host.childFragmentManager.primaryNavigationFragment }) { it is ChatMembersFragment }
    }
}
