package io.brasarel.app.ui.chat

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.R
import io.brasarel.app.v2.presentation.ui.openInAppGraph
import io.brasarel.messaging.ui.models.Item
import io.brasarel.messaging.ui.models.MessageContent
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.chat.ChatTestEnv
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class ChatFragmentTest {
    private val env: ChatTestEnv = chatScreens()

    @After
    fun close() {
        runCatching { Brasarel.messaging.mPubNub.destroy() }
        env.close()
    }

    private fun open(chatId: Long): ChatFragment {
        val host = openInAppGraph(R.id.nav_chat, ChatFragmentArgs(chatId).toBundle())
        return host.childFragmentManager.primaryNavigationFragment as ChatFragment
    }

    private fun ChatFragment.items() = adapter.snapshot().items

    @Test
    fun aConversationShowsItsHistoryAndWhatTheUserSendsAndDoes() {
        val chat = open(401L)
        val history = awaitUi({ chat.items() }) { it.size == 3 }
        assertEquals(listOf("Have a look", "Hi all", "Welcome to the newsroom chat"), history.map { (it as Item.Message).message })
        assertTrue((history[0] as Item.Message).content is MessageContent.Article)
        assertEquals(listOf(true, false, true), history.map { (it as Item.Message).self })
        assertEquals("Ben Brook", (history[1] as Item.Message).createdBy.name)
        // the newest message is marked read
        awaitUi({ runBlocking { env.db.receiptsDao().all() }.firstOrNull { it.chatId == 401L }?.self }) { it == history[0].let { m -> (m as Item.Message).id } }

        val view = chat.requireView()
        val input = view.findViewById<EditText>(R.id.input)
        input.setText("   ")
        view.findViewById<Button>(R.id.send).performClick()
        assertEquals("   ", input.text.toString())
        input.setText(" See you at ten ")
        view.findViewById<Button>(R.id.send).performClick()
        assertEquals("", input.text.toString())
        val sent = awaitUi({ chat.items().firstOrNull() as Item.Message }) { it.message == "See you at ten" }
        assertTrue(sent.self)
        assertEquals(4, chat.items().size)

        // a long press offers the reactions; the picked one is counted on the message
        val list = view.findViewById<RecyclerView>(R.id.messages)
        awaitUi({ list.findViewHolderForAdapterPosition(0) }) { it != null }!!.itemView.performLongClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(0, 0)
        awaitUi({ (chat.items().first() as Item.Message).reactions.like }) { it == 1 }

        // another member typing shows under the list
        Brasarel.messaging.typing.add(401L, 2L)
        val typing = view.findViewById<TextView>(R.id.typing)
        awaitUi({ typing.text.toString() }) { it == "Ben Brook typing…" }
        assertFalse(Brasarel.messaging.typing.list(401L).isEmpty())
    }

    @Test
    fun aMentionIsPickedFromTheChatMembers() {
        val chat = open(401L)
        awaitUi({ chat.viewModel.members.value.size }) { it == 2 }
        val view = chat.requireView()
        val input = view.findViewById<EditText>(R.id.input)
        val suggestions = view.findViewById<RecyclerView>(R.id.suggestions)
        input.append("mail@be")
        assertFalse(awaitUi({ suggestions.isShown }) { true })
        input.setText("")
        input.append("Hi @be")
        awaitUi({ suggestions.adapter!!.itemCount }) { it == 1 }
        awaitUi({ suggestions.findViewHolderForAdapterPosition(0) }) { it != null }!!.itemView.performClick()
        assertEquals("Hi @Ben Brook ", input.text.toString())
        assertFalse(suggestions.isShown)
    }
}
