/*
 * Lays chat items out in a real RecyclerView using MsgAdapter and DateDecorator inside a themed
 * activity. It checks which holder class draws each item, where date separators add top space, and
 * how MessageMapper turns SDK messages into UI items. shown() submits the items as paging data and
 * idles the main looper so they reach the adapter. It then measures and lays out a very tall list
 * so every position has a holder. The layout is reversed, so position 0, the newest item, sits at
 * the bottom.
 */
package io.brasarel.app.ui.chat

import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.R
import io.brasarel.messaging.ui.adapter.MsgAdapter
import io.brasarel.messaging.ui.adapter.decorator.DateDecorator
import io.brasarel.messaging.ui.models.Item
import io.brasarel.messaging.ui.models.Media
import io.brasarel.messaging.ui.models.MessageAuthor
import io.brasarel.messaging.ui.models.MessageContent
import io.brasarel.messaging.ui.models.MessageReactions
import io.brasarel.sdk.data.types.ChatAccess
import io.brasarel.sdk.domain.entity.Member
import io.brasarel.sdk.domain.entity.Message
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessageListRulesTest {
    /**
     * One hour in milliseconds, used to place messages around noon.
     */
    private val hour = 3_600_000L
    /**
     * The deprecated Date constructor counts years from 1900 and months from zero and uses local
     * time. From noon, one hour later stays on the same day and 24 hours earlier lands on the day
     * before.
     */
    private val noon = Date(2024 - 1900, 4, 20, 12, 0).time

    /**
     * Every message is in chat 401 with zero reactions and text "m" plus its id. self picks author
     * id 1 or 2 and the outgoing or incoming side.
     */
    private fun message(id: Long, self: Boolean, content: MessageContent = MessageContent.Text, at: Long = noon) =
        Item.Message(id, 401, self, false, Date(at), MessageAuthor(if (self) 1 else 2, "Ann", null), MessageReactions(0, 0, 0, 0, 0, 0), "m$id", content)

    private fun shown(items: List<Item>): RecyclerView {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup creates the activity, because AppCompat views need an
        // AppCompat theme at inflation.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val adapter = MsgAdapter {}
        val list = RecyclerView(activity).apply {
            // The third argument reverses the layout, so adapter position 0 is drawn at the
            // bottom, as in a chat.
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, true)
            this.adapter = adapter
            addItemDecoration(DateDecorator(adapter))
        }
        activity.setContentView(list)
        adapter.submitData(activity.lifecycle, PagingData.from(items))
        // Runs the main-looper work that the submit posted, so the items are in the adapter before
        // the measure and layout.
        shadowOf(Looper.getMainLooper()).idle()
        // tall enough for every row to be laid out
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20_000)
        return list
    }

    /**
     * The !! fails the test if a position got no holder, meaning it was never laid out.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!

    @Test
    fun eachMessageIsShownByTheHolderOfItsKindAndSide() {
        val image = MessageContent.Image(11, 401, null, null, null, Media.Image(640, 360, "https://x.example/1.png"))
        val article = MessageContent.Article(12, 401, null, "Brasarel News", "Bridge opens", null, "https://x.example/a")
        val list = shown(listOf(Item.Info(1, "Ann joined the chat", Date(noon)), message(2, false), message(3, true),
            message(4, false, image), message(5, true, article), message(6, true, MessageContent.Loading), Item.Debug("?")))
        // Image, article and loading contents still use the in or out text holder of their side.
        // What tells them apart is the child views checked below.
        assertEquals(listOf("InfoMessageVH", "InTextMessageVH", "OutTextMessageVH", "InTextMessageVH", "OutTextMessageVH", "OutTextMessageVH", "DebugMessageVH"),
            (0..6).map { list.row(it)::class.simpleName })
        assertNotNull(list.row(3).itemView.findViewById(R.id.msgImage))
        assertNotNull(list.row(4).itemView.findViewById(R.id.msgTitle))
        // The attachment container's first child must be a ProgressBar; the cast throws otherwise.
        assertNotNull(list.row(5).itemView.findViewById<android.view.ViewGroup>(R.id.attachmentContainer).getChildAt(0) as ProgressBar)
    }

    @Test
    fun aDateSeparatorStandsAboveTheFirstMessageOfEachDay() {
        // newest first: two messages of today, then one of the day before
        val list = shown(listOf(message(3, true, at = noon + hour), message(2, false, at = noon), message(1, false, at = noon - 24 * hour)))
        // Tops hold the inset DateDecorator gives each row. Position 1 is the older of today's two
        // messages, so it is the first of its day and drawn above position 0. Position 2 is the
        // only message of the day before. Position 0 follows a message from the same day and gets
        // no separator.
        val tops = (0..2).map { list.layoutManager!!.getTopDecorationHeight(list.row(it).itemView) }
        assertEquals(0, tops[0])
        assertEquals(listOf(tops[1], tops[1]), tops.drop(1))
        assert(tops[1] > 0)
    }

    @Test
    fun chatEventsBecomeInfoLinesAndPendingAttachmentsLoadingCells() {
        val context = RuntimeEnvironment.getApplication()
        val ann = Member(1, "Ann Archer", "", null, false, ChatAccess.None)
        // A join event maps to an Info item whose text uses the member's full name.
        val joined = MessageMapper.map(context, Message.JoinMessage(7, 401, "Newsroom chat", Date(noon), ann, false, false, false))
        assertEquals("Ann Archer joined the chat", (joined as Item.Info).text)
        val pending = Message.AttachmentMessage(8, 401, "Newsroom chat", Date(noon), ann, false, false, true, "Look", null, Message.Reactions(1, 0, 0, 0, 0, 0))
        // The pending attachment maps to a message cell with Loading content in place of an
        // attachment. The cell keeps the text "Look" and the like count 1 and is marked as self.
        val cell = MessageMapper.map(context, pending) as Item.Message
        assertEquals(listOf(MessageContent.Loading, "Look", 1, true), listOf(cell.content, cell.message, cell.reactions.like, cell.self))
    }
}
