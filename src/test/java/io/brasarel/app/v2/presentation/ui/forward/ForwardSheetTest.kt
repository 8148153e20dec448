package io.brasarel.app.v2.presentation.ui.forward

import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import com.pubnub.api.UserId
import io.brasarel.app.v2.presentation.ui.DetailsKoin
import io.brasarel.app.v2.presentation.ui.idleUntil
import io.brasarel.app.v2.presentation.ui.themedActivity
import io.brasarel.stubs.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The forward sheet: a channel's followed chats, a name filter, and a card sent with a comment. */
@RunWith(RobolectricTestRunner::class)
class ForwardSheetTest {
    @Before
    fun start() {
        DetailsKoin.start()
    }

    @After
    fun stop() = DetailsKoin.stop()

    private fun ListView.names() = (0 until adapter.count).map { adapter.getItem(it) as String }

    @Test
    fun aCardGoesToTheChosenChatWithItsComment() {
        val activity = themedActivity()
        ForwardSheetDialog.show(activity.supportFragmentManager, 101)
        idleUntil { activity.supportFragmentManager.findFragmentByTag("ForwardSheetDialog")?.view != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("ForwardSheetDialog") as ForwardSheetDialog
        val root = sheet.requireView() as ViewGroup
        val channels = root.getChildAt(1) as Spinner
        val filter = root.getChildAt(2) as EditText
        val comment = root.getChildAt(3) as EditText
        val chats = root.getChildAt(4) as ListView
        idleUntil { channels.adapter?.count == 2 && chats.adapter.count == 4 }
        assertEquals("Newsroom", channels.selectedItem)

        // The other channel has no chats of Ann's.
        channels.setSelection(1)
        idleUntil { chats.adapter.count == 0 }
        channels.setSelection(0)
        idleUntil { chats.adapter.count == 4 }

        filter.setText("ann")
        idleUntil { chats.names().toSet() == setOf("Ann and Cleo", "Announcements") }
        filter.setText("news")
        idleUntil { chats.names() == listOf("Newsroom chat") }
        comment.setText("Worth a read")
        chats.performItemClick(null, 0, 0)
        idleUntil { !sheet.isAdded }

        val pubnub = PubNub(PNConfiguration(UserId("1")).apply {
            subscribeKey = "sub-stub"
            publishKey = "pub-stub"
            origin = StubServer.host.removePrefix("http://")
            isSecure = false
        })
        val last = pubnub.fetchMessages().channels(listOf("chat.401")).maximumPerChannel(25).sync()!!
            .channels["chat.401"]!!.last().message.asJsonObject
        pubnub.forceDestroy()
        assertEquals("Worth a read", last["text"].asString)
        assertEquals("post", last["type"].asString)
    }
}
