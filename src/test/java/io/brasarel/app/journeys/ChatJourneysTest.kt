/*
 * Runs the chat journeys of BrasarelApp as FromLauncher starts it: the chats tab and its unread
 * badge, a conversation with texts, mentions, pictures, read receipts, typing, reactions and
 * reports, then the chat details with members, leaving, joining and push settings, a new direct
 * chat found by search, and sharing into the app from SharingActivity. A second member is played
 * by another Messaging instance connected to StubServer under its own user id; it publishes to the
 * chat's channels, and the app sees that through its own subscription. The helpers on
 * FromLauncher, RecyclerView and ChatFragment use idleUntil until each view exists before touching
 * it, and close destroys both messaging clients after every test.
 */
package io.brasarel.app.journeys

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.pubnub.api.models.consumer.message_actions.PNMessageAction
import io.brasarel.abuse_reports.ui.AbuseReportDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.brasarel.app.BrasarelApp
import io.brasarel.app.FromLauncher
import io.brasarel.app.R
import io.brasarel.app.ui.adapter.hchats.HorizontalChatsSectionVH
import io.brasarel.app.ui.chat.ChatFragment
import io.brasarel.app.ui.chat_details.ChatDetailsFragment
import io.brasarel.app.ui.chat_members.ChatMembersFragment
import io.brasarel.app.ui.main.chats.ChatTabsFragment
import io.brasarel.app.ui.sharing.DraftEditDialog
import io.brasarel.app.ui.sharing.SharingActivity
import io.brasarel.app.v2.presentation.ui.await
import io.brasarel.app.v2.presentation.ui.idleUntil
import io.brasarel.app.v2.presentation.ui.main.MainFragment
import io.brasarel.app.v2.presentation.ui.texts
import io.brasarel.app.v2.presentation.ui.users.UsersFragment
import io.brasarel.chat_ui.ChatNotificationsSettings
import io.brasarel.messaging.Messaging
import io.brasarel.messaging.ui.models.Item
import io.brasarel.messaging.ui.models.MessageContent
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.chat.domain.entity.Keys
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.repo.ContentRepository
import io.brasarel.sdk.domain.entity.Chat
import io.brasarel.sdk.models.MessageReaction
import io.brasarel.stubs.StubServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** The chat jobs from the launcher: the chats tab, a conversation, its details, a new chat, sharing into the app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrasarelApp::class)
class ChatJourneysTest {
    /** Another member's device, when a test needs one. */
    private var other: Messaging? = null

    @After
    fun close() {
        // The other device's client and the app's PubNub client are both destroyed after each
        // test; runCatching keeps an error in the app client's teardown from failing the test.
        other?.destroy()
        runCatching { Brasarel.messaging.mPubNub.destroy() }
    }

    /** The chats tab's list on [page]: 0 the user's chats, 1 the public ones. */
    private fun FromLauncher.chatsTab(page: Int = 0): RecyclerView {
        // Selecting the chats tab and idling the main looper lets ChatTabsFragment be placed in
        // tab_container before the search below starts.
        main.requireView().findViewById<BottomNavigationView>(R.id.mainTabsNavigation).selectedItemId = R.id.nav_tab_chats
        shadowOf(Looper.getMainLooper()).idle()
        var list: RecyclerView? = null
        idleUntil {
            // Each pass looks the fragment and pager up again, sets the pager to the page, and
            // takes the pager's child at the same index as that page's list.
            val pager = (main.childFragmentManager.findFragmentById(R.id.tab_container) as? ChatTabsFragment)?.view?.findViewById<ViewPager>(R.id.chatPager)
            pager?.currentItem = page
            // A list with no children yet counts as not ready, so the wait also covers the rows
            // being loaded.
            list = (pager?.getChildAt(page) as? RecyclerView)?.takeIf { it.childCount > 0 }
            list != null
        }
        return list!!
    }

    /** The list's rows, scrolled into view one by one. */
    private fun RecyclerView.rows(): Sequence<View> = (0 until adapter!!.itemCount).asSequence().map { i ->
        scrollToPosition(i)
        // The sequence is lazy: each row is scrolled to and waited for only when a caller reaches
        // it, so first() stops scrolling at the match.
        idleUntil { findViewHolderForAdapterPosition(i) != null }
        findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** The list's row that shows [text]. */
    private fun RecyclerView.row(text: String): View = rows().first { text in texts(it) }

    private fun FromLauncher.openChat(name: String): ChatFragment {
        // The row is found by its text in the chats list and clicked; the wait ends when the
        // current screen is a ChatFragment.
        chatsTab().row(name).performClick()
        idleUntil { screen is ChatFragment }
        return screen as ChatFragment
    }

    /**
     * Only the message items of the adapter's current snapshot, newest first, which is why the
     * asserts read first() as the latest message.
     */
    private fun ChatFragment.items() = adapter.snapshot().items.filterIsInstance<Item.Message>()

    private fun FromLauncher.openDetails(chat: ChatFragment): View {
        // Clicking the conversation's toolbar opens its details screen.
        chat.requireView().findViewById<Toolbar>(R.id.toolbar).performClick()
        idleUntil { screen is ChatDetailsFragment }
        return screen.requireView()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theChatsTabOpensAConversationWhereTheUserSendsAText() {
        val app = FromLauncher.signedIn()
        val chats = app.chatsTab()
        // The user is a member of four chats, compared as a set because the row order is not
        // checked.
        idleUntil { chats.adapter!!.itemCount == 4 }
        assertEquals(setOf("Newsroom chat", "Ann and Cleo", "Announcements", "Editors"), chats.rows().map { it.text(R.id.chatTitle) }.toSet())

        val chat = app.openChat("Newsroom chat")
        idleUntil { chat.items().size == 3 }
        // The three seeded messages arrive newest first; self marks the ones the signed-in user
        // wrote, and the newest one holds an article.
        assertEquals(listOf("Have a look", "Hi all", "Welcome to the newsroom chat"), chat.items().map { it.message })
        assertEquals(listOf(true, false, true), chat.items().map { it.self })
        assertTrue(chat.items().first().content is MessageContent.Article)
        val view = chat.requireView()
        assertEquals("Newsroom chat", view.findViewById<Toolbar>(R.id.toolbar).title)
        // the day's date stands above its first message only
        val list = view.findViewById<RecyclerView>(R.id.messages)
        // Each row's top decoration height, capped at 1, becomes 0 or 1; only the last row, the
        // oldest message in this newest-first list, carries a date header.
        assertEquals(listOf(0, 0, 1), list.rows().map { list.layoutManager!!.getTopDecorationHeight(it).coerceAtMost(1) }.toList())

        val input = view.findViewById<EditText>(R.id.input)
        assertTrue(input.isShown)
        input.setText("   ")
        view.findViewById<Button>(R.id.send).performClick()
        // A text of blanks only is not sent, and it stays in the input.
        assertEquals("   ", input.text.toString())
        // an @ inside a word is no mention; one after a blank offers the matching members
        val suggestions = view.findViewById<RecyclerView>(R.id.suggestions)
        input.setText("mail@be")
        // The wait for the two members makes sure the hidden suggestions come from the rule about
        // @ inside a word, not from members still loading.
        idleUntil { chat.viewModel.members.value.size == 2 }
        assertFalse(suggestions.isShown)
        input.setText("")
        input.append(" Hi @be")
        // After a blank, @be matches exactly one member.
        idleUntil { suggestions.isShown && suggestions.adapter!!.itemCount == 1 }
        suggestions.row("Ben Brook").performClick()
        // Picking the suggestion replaces the partial mention with the member's full name followed
        // by a blank.
        assertEquals(" Hi @Ben Brook ", input.text.toString())
        view.findViewById<Button>(R.id.send).performClick()
        assertEquals("", input.text.toString())
        // it comes back through the subscription, without its outer blanks; the blank one was not sent
        idleUntil { chat.items().first().message == "Hi @Ben Brook" }
        assertTrue(chat.items().first().self)
        // The count rises from 3 to 4 with only the mention message, so the blank-only text
        // earlier never went out.
        assertEquals(4, chat.items().size)
        // a text that can't go out, here for want of a publish key, is told of and kept
        Brasarel.messaging.mPubNub.pubnub.configuration.publishKey = null
        input.setText("Still there?")
        view.findViewById<Button>(R.id.send).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == app.activity.getString(R.string.chat_send_failed) }
        assertEquals("Still there?", input.text.toString())
    }

    @Test
    fun aPickedPictureIsSentIntoTheConversationAndAFileOfAnotherTypeIsRefused() {
        val app = FromLauncher.signedIn()
        val chat = app.openChat("Newsroom chat")
        idleUntil { chat.items().size == 3 }
        val view = chat.requireView()
        fun pick(name: String, content: ByteArray) {
            // FileProvider gives the type by the name; the content is served by the test
            val uri = Uri.parse("content://io.brasarel.app.fileprovider/cache/$name")
            // The content behind the uri is registered with Robolectric's content resolver before
            // attach is clicked.
            shadowOf(app.activity.contentResolver).registerInputStream(uri, content.inputStream())
            view.findViewById<Button>(R.id.attach).performClick()
            // attach must start a GET_CONTENT picker for a result, which is answered with
            // RESULT_OK and the uri, as if the file had been picked.
            val picker = shadowOf(app.activity).nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
            shadowOf(app.activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))
        }
        view.findViewById<EditText>(R.id.input).setText("Our photo")
        // An 8 by 8 bitmap compressed to PNG gives real image bytes; the text typed before picking
        // is sent together with the picture.
        pick("photo.png", ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray())
        // it comes back through the subscription, and shows as a picture once its item is loaded
        idleUntil { chat.items().first().let { it.message == "Our photo" && it.content is MessageContent.Image } }
        // A file whose name gives a type other than an image must be refused with the
        // chat_attach_failed toast.
        pick("notes.txt", "Not a picture".toByteArray())
        idleUntil { ShadowToast.getTextOfLatestToast() == app.activity.getString(R.string.chat_attach_failed) }
    }

    /** Another user's device. */
    private fun device(userId: Long) = Messaging(Keys(null, "pub-stub", "sub-stub"), userId, StubServer.host).also { other = it }

    /** Ben Brook, a member of the newsroom chat, on his own device. */
    private fun ben() = device(2)

    /**
     * Publishes on channel chat.401 a text message shaped like the app's own, with user 2 as
     * author, and blocks with sync; the result's timetoken names the message later.
     */
    private fun Messaging.says(text: String) =
        publish("chat.401", mapOf("type" to "text", "text" to text, "chatId" to 401, "author" to mapOf("id" to 2, "name" to "Ben Brook"))).sync()

    /**
     * The number on the chats tab's badge, or 0 when the badge is missing or hidden.
     */
    private fun FromLauncher.chatsBadge() =
        main.requireView().findViewById<BottomNavigationView>(R.id.mainTabsNavigation).getBadge(R.id.nav_tab_chats)?.takeIf { it.isVisible }?.number ?: 0

    private fun FromLauncher.back() {
        // Back goes through the activity's dispatcher, and the wait ends when MainFragment is the
        // current screen again.
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { screen is MainFragment }
    }

    @Test
    fun theChatsTabCountsTheOthersNewMessagesUntilTheUserReadsThem() {
        val app = FromLauncher.signedIn()
        val chat = app.openChat("Newsroom chat")
        idleUntil { chat.items().size == 3 }
        app.back()
        // Cleo's unread question in "Ann and Cleo" stays counted
        idleUntil { app.chatsBadge() == 1 }
        ben().says("Coffee?")
        // A new message from the other device raises the badge from 1 to 2.
        idleUntil { app.chatsBadge() == 2 }
        val again = app.openChat("Newsroom chat")
        idleUntil { again.items().firstOrNull()?.message == "Coffee?" }
        app.back()
        // Reading the new message in the conversation and going back brings the badge down to 1
        // again.
        idleUntil { app.chatsBadge() == 1 }
    }

    @Test
    fun messagesPublishedBeforeTheStartAreCounted() {
        // The before hook runs ahead of the app's start, so these three messages must be found in
        // history and counted: three plus the two unread ones already seeded makes 5.
        val app = FromLauncher.signedIn(before = { ben().apply { repeat(3) { says("News $it") } } })
        // with the unread "Hi all" and Cleo's question of the seeded history
        idleUntil { app.chatsBadge() == 5 }
    }

    @Test
    fun aMessageDeletedBeforeTheStartIsNotShown() {
        val app = FromLauncher.signedIn(before = {
            ben().apply {
                val oops = says("Oops")!!.timetoken
                // The delete change names the message by its timetoken and is given an id one
                // above it.
                publish("chat.401.changes", mapOf("id" to oops + 1, "type" to "delete", "messageId" to oops)).sync()
            }
        })
        val chat = app.openChat("Newsroom chat")
        idleUntil { chat.items().size == 3 }
        // The deleted message must not appear: the chat keeps its seeded three, with Have a look
        // still newest.
        assertEquals("Have a look", chat.items().first().message)
    }

    @Test
    fun inAConversationTheUserSeesWhatAnotherMemberDoesAndReacts() {
        val app = FromLauncher.signedIn()
        val chat = app.openChat("Newsroom chat")
        idleUntil { chat.items().size == 3 }
        val ben = ben()
        val mine = chat.items().first()

        // the user's own reading does not mark the message seen; the other member's does
        val receipts = GlobalContext.get().get<AppDatabase>().receiptsDao()
        // Waits until the app has stored its own read receipt for the newest message of chat 401.
        idleUntil { runBlocking { receipts.all() }.any { it.chatId == 401L && it.self == mine.id } }
        // Twenty rounds of advancing the looper by 50 ms and sleeping 25 ms give about a second of
        // looper time and half a second of real time for work to act, and the message must still
        // not be marked seen.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(25) }
        assertFalse(chat.items().first().isSeen)
        // A readReceipt from the other member naming that message id must mark it seen.
        ben.publish("read-receipts.401", mapOf("serviceType" to "readReceipt", "chatId" to 401, "lastReadMessage" to mine.id)).sync()
        idleUntil { chat.items().first().isSeen }

        // Presence state with isTyping true from the other member shows the typing label with that
        // member's name.
        ben.setPresenceState(listOf("chat.401"), mapOf("isTyping" to true)).sync()
        val typing = chat.requireView().findViewById<TextView>(R.id.typing)
        idleUntil { typing.isShown && typing.text.toString() == "Ben Brook typing…" }

        ben.says("Coffee?")
        idleUntil { chat.items().first().message == "Coffee?" }
        assertFalse(chat.items().first().self)

        // a long press offers the reactions; the picked one is counted on the message, and taken back
        chat.pressNewest("Coffee?").performIdentifierAction(0, 0)
        idleUntil { chat.items().first().reactions.like == 1 }
        // the other member's reactions arrive too, in order; the user's change of reaction leaves them
        val coffee = chat.items().first().id
        // A reaction is a message action of type reaction on the message's timetoken; sync returns
        // the added action, whose actionTimetoken is needed to remove it again.
        fun Messaging.reacts(value: String) = addMessageAction("chat.401", PNMessageAction().setType("reaction").setValue(value).setMessageTimetoken(coffee)).sync()!!
        val like = ben.reacts("like")
        idleUntil { chat.items().first().reactions.like == 2 }
        // Choosing Wow moves the user's own reaction from like to wow while the other member's
        // like stays.
        chat.pressNewest("Coffee?").performIdentifierAction(MessageReaction.Wow.ordinal, 0)
        idleUntil { chat.items().first().reactions.let { it.like == 1 && it.wow == 1 } }
        // Choosing Wow a second time takes the user's reaction back.
        chat.pressNewest("Coffee?").performIdentifierAction(MessageReaction.Wow.ordinal, 0)
        // the other member changes his reaction twice in a row: the screen ends on the last one
        ben.removeMessageAction("chat.401", coffee, like.actionTimetoken).sync()
        ben.removeMessageAction("chat.401", coffee, ben.reacts("love").actionTimetoken).sync()
        ben.reacts("haha")
        // The other member removes like, adds love and removes it at once, then adds haha, so haha
        // alone must be left at 1.
        idleUntil { chat.items().first().reactions.let { it.like == 0 && it.wow == 0 && it.love == 0 && it.haha == 1 } }
    }

    /** The menu of a long press on the newest message, once the list shows it with [text]. */
    private fun ChatFragment.pressNewest(text: String): android.view.Menu {
        val list = requireView().findViewById<RecyclerView>(R.id.messages)
        // Position 0 is scrolled to on every pass until its row shows the text, since the newest
        // message sits at position 0 of the list.
        idleUntil { list.scrollToPosition(0); list.findViewHolderForAdapterPosition(0)?.itemView?.let { text in texts(it) } == true }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        // The long press opens a PopupMenu, and Robolectric's shadow keeps the latest one shown,
        // whose menu is returned.
        return ShadowPopupMenu.getLatestPopupMenu().menu
    }

    @Test
    fun anotherMembersMessageIsReportedOnce() {
        val app = FromLauncher.signedIn()
        val chat = app.openChat("Newsroom chat")
        idleUntil { chat.items().size == 3 }
        // The user's own message offers no Report item.
        assertFalse(chat.pressNewest("Have a look").children.any { it.title == "Report" })
        ben().says("Cheap watches, DM me")
        // Each call long-presses the message again and performs the Report item found by its
        // title.
        val report = { chat.pressNewest("Cheap watches, DM me").let { menu -> menu.performIdentifierAction(menu.children.single { it.title == "Report" }.itemId, 0) } }
        report()
        var form: AbuseReportDialog? = null
        // The form is looked for among the host's child fragments with a view, the same way the
        // shown helper in AppWideJourneysTest does.
        idleUntil { form = app.host.childFragmentManager.fragments.filterIsInstance<AbuseReportDialog>().firstOrNull { it.view != null }; form != null }
        (form!!.requireDialog().findViewById<RadioGroup>(R.id.abuseReasons).getChildAt(7) as RadioButton).isChecked = true
        form!!.requireDialog().findViewById<View>(R.id.abuseSend).performClick()
        idleUntil { !form!!.isAdded }
        val sent = StubServer.reports()
        // One report reaches StubServer, carrying the message text, the author's id and name, the
        // chat id and the message type.
        assertEquals(1, sent.length())
        val message = sent.getJSONObject(0)
        assertEquals(listOf("message", "Cheap watches, DM me", "2", "Ben Brook", "401", "Text"),
            listOf("type", "messageText", "messageAuthorId", "messageAuthorName", "chatId", "messageType").map(message::getString))
        report()
        // Reporting the same message a second time shows the abuse_report_already_sent toast.
        idleUntil { ShadowToast.getTextOfLatestToast() == app.activity.getString(R.string.abuse_report_already_sent) }
    }

    @Test
    fun chatDetailsShowTheChatAndItsMembersAndTheUserLeaves() {
        val app = FromLauncher.signedIn()
        val details = app.openDetails(app.openChat("Newsroom chat"))
        idleUntil { details.text(R.id.infoChatTitle) == "Newsroom chat" }
        assertEquals("Talk about the news", details.text(R.id.infoChatDescription))
        val members = details.findViewById<android.view.ViewGroup>(R.id.membersContainer)
        // The details list the chat's title, its description and its two members in this order.
        idleUntil { members.children.map { it.text(R.id.name) }.toList() == listOf("Ann Archer", "Ben Brook") }

        // See all opens the full members list with the same two members, and back returns to the
        // details.
        details.findViewById<View>(R.id.btnSeeAll).performClick()
        idleUntil { app.screen is ChatMembersFragment }
        val all = app.screen.requireView().findViewById<RecyclerView>(R.id.members)
        idleUntil { all.children.map { it.text(R.id.name) }.toList() == listOf("Ann Archer", "Ben Brook") }
        app.activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { app.screen is ChatDetailsFragment }
        val action = app.screen.requireView().findViewById<TextView>(R.id.btnAction)
        // For a member the action button reads leave; clicking it returns to the main screen, and
        // the user's chats drop from 4 to 3 without this one.
        idleUntil { action.text.toString() == action.context.getString(R.string.action_chat_leave) }
        action.performClick()
        idleUntil { app.screen is MainFragment }
        val chats = app.chatsTab()
        idleUntil { chats.adapter!!.itemCount == 3 }
        assertFalse("Newsroom chat" in chats.rows().map { it.text(R.id.chatTitle) })
    }

    @Test
    fun aReaderJoinsAPromotedChatFromTheFeed() {
        // This user is signed in with another address and password, and for this user the
        // Announcements chat shows join.
        val app = FromLauncher.signedIn("ben@brasarel.example", "ben-pass-2")
        val feed = app.main.requireView().findViewById<RecyclerView>(R.id.newsList)
        // The feed row holding the horizontal chats section is found by its view holder type.
        val section = feed.rows().first { feed.getChildViewHolder(it) is HorizontalChatsSectionVH }
        idleUntil { section.viewWithText("Announcements") != null }
        var row: View = section.viewWithText("Announcements")!!
        // Climbs from the title's TextView until its parent is a RecyclerView other than the feed,
        // so the click lands on the chat's row in the section's inner list.
        while ((row.parent as View) !is RecyclerView || row.parent === feed) row = row.parent as View
        row.performClick()
        idleUntil { app.screen is ChatDetailsFragment }
        val details = app.screen.requireView()
        idleUntil { details.text(R.id.infoChatTitle) == "Announcements" }
        // For a non-member the action button reads join, and clicking it opens the conversation.
        details.findViewById<TextView>(R.id.btnAction).apply { assertEquals(context.getString(R.string.action_chat_join), text.toString()) }.performClick()
        idleUntil { app.screen is ChatFragment }
        val chat = app.screen as ChatFragment
        idleUntil { chat.items().map { it.message } == listOf("Office closed on Friday") }
        // a read-only chat takes the new member as a reader
        assertEquals(Chat.Access.Reader, chat.viewModel.chat.await { it?.access == Chat.Access.Reader }?.access)
        // and offers a reader no input
        idleUntil { !chat.requireView().findViewById<View>(R.id.input).isShown }
        // The send button is hidden for a reader as well.
        assertFalse(chat.requireView().findViewById<View>(R.id.send).isShown)
    }

    @Test
    fun aReaderJoinsAChatFromThePublicPage() {
        val app = FromLauncher.signedIn("ben@brasarel.example", "ben-pass-2")
        val public = app.chatsTab(page = 1)
        // The public page, index 1, lists two chats.
        idleUntil { public.adapter!!.itemCount == 2 }
        public.row("Announcements").performClick()
        idleUntil { app.screen is ChatDetailsFragment }
        val action = app.screen.requireView().findViewById<TextView>(R.id.btnAction)
        idleUntil { action.text.toString() == action.context.getString(R.string.action_chat_join) }
        action.performClick()
        idleUntil { app.screen is ChatFragment }
        app.back()
        val mine = app.chatsTab()
        idleUntil { mine.adapter!!.itemCount == 2 }
        // After joining and going back, the user's own page lists Announcements next to the chat
        // already joined.
        assertEquals(setOf("Newsroom chat", "Announcements"), mine.rows().map { it.text(R.id.chatTitle) }.toSet())
    }

    /**
     * Depth-first search for the first TextView whose text equals the given one, or null if there
     * is none.
     */
    private fun View.viewWithText(text: String): TextView? = when {
        this is TextView && this.text.toString() == text -> this
        this is android.view.ViewGroup -> children.firstNotNullOfOrNull { it.viewWithText(text) }
        else -> null
    }

    @Test
    fun pushSettingsOfAChatAreSavedFromItsDetails() {
        val app = FromLauncher.signedIn()
        val details = app.openDetails(app.openChat("Newsroom chat"))
        val status = details.findViewById<TextView>(R.id.notificationsStatus)
        // The chat's notifications start as enabled.
        idleUntil { status.text.toString() == details.context.getString(R.string.chat_notifications_enabled) }
        details.findViewById<View>(R.id.pushSettings).performClick()
        // The push settings click starts ChatNotificationsSettings from the application; that
        // intent is used to build a real activity, whose receive-all option must start checked.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val settings = Robolectric.buildActivity(ChatNotificationsSettings::class.java, started).setup().get()
        assertTrue(settings.findViewById<RadioButton>(R.id.optionReceiveAll).isChecked)
        settings.findViewById<RadioButton>(R.id.optionReceiveNone).performClick()
        settings.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_save, 0)
        // Picking none and saving must update the details' status to disabled.
        idleUntil { status.text.toString() == details.context.getString(R.string.chat_notifications_disabled) }
    }

    @Test
    fun aNewChatWithAUserFoundBySearchOpens() {
        val app = FromLauncher.signedIn()
        app.chatsTab()
        // The chats tab is opened first, then the create-chat item of the main toolbar menu opens
        // the users screen.
        app.main.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menuCrateChat, 0)
        idleUntil { app.screen is UsersFragment }
        val users = app.screen.requireView().findViewById<RecyclerView>(R.id.usersList)
        // Six users are listed before any search.
        idleUntil { users.adapter!!.itemCount == 6 }
        // a user outside the channel gets no chat: the screen stays, with an error
        users.row("Dan Doe").performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == app.activity.getString(R.string.error_unknown_error) }
        // The users screen must still be the current one after the error.
        assertTrue(app.screen is UsersFragment)
        app.screen.requireView().findViewById<EditText>(R.id.usersSearch).setText("ev")
        // Search text ev narrows the list to one user.
        idleUntil { users.adapter!!.itemCount == 1 }
        users.row("Eve East").performClick()
        idleUntil { app.screen is ChatFragment }
        val chat = (app.screen as ChatFragment).viewModel.chat.await { it != null }!!
        // The new chat must be a direct one, with user 6 as recipient, in channel 1.
        assertEquals(Triple(Chat.Type.Direct, 6L, 1L), Triple(chat.type, chat.recipientId, chat.channelId))
        // the user's text and the other user's reply arrive in the new chat
        val view = app.screen.requireView()
        view.findViewById<EditText>(R.id.input).setText("Hi Eve, welcome to the newsroom")
        view.findViewById<Button>(R.id.send).performClick()
        idleUntil { (app.screen as ChatFragment).items().firstOrNull()?.message == "Hi Eve, welcome to the newsroom" }
        // A second device signed in as user 6 publishes into the new chat's channel, and that
        // reply must become the newest item.
        device(6).publish("chat.${chat.id}", mapOf("type" to "text", "text" to "Thanks Ann!", "chatId" to chat.id, "author" to mapOf("id" to 6, "name" to "Eve East"))).sync()
        idleUntil { (app.screen as ChatFragment).items().firstOrNull()?.message == "Thanks Ann!" }
    }

    private fun share(intent: Intent, destination: String, comment: String? = null): SharingActivity {
        // SharingActivity is built from the share intent; the wait ends once its draft-edit dialog
        // lists destinations.
        val activity = Robolectric.buildActivity(SharingActivity::class.java, intent).setup().get()
        var editor: DraftEditDialog? = null
        idleUntil { editor = activity.supportFragmentManager.findFragmentByTag("draft-edit") as DraftEditDialog?; editor?.destinations?.isNotEmpty() == true }
        val view = editor!!.requireView()
        val picker = view.findViewById<RadioGroup>(R.id.draftDestinations)
        // The destination is picked by its label among the RadioGroup's buttons; the comment is
        // set only when one is given.
        picker.children.map { it as RadioButton }.first { it.text == destination }.performClick()
        comment?.let { view.findViewById<EditText>(R.id.draftComment).setText(it) }
        view.findViewById<Button>(R.id.draftPublish).performClick()
        // Publishing must finish the sharing activity.
        idleUntil { activity.isFinishing }
        return activity
    }

    @Test
    fun sharedTextIsPublishedIntoAChat() {
        val app = FromLauncher.signedIn()
        share(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "The bridge is open"), "Newsroom chat", "For the newsroom")
        val chat = app.openChat("Newsroom chat")
        // The newest item shows the comment rather than the shared text, and it is marked as the
        // user's own.
        idleUntil { chat.items().firstOrNull()?.message == "For the newsroom" }
        assertTrue(chat.items().first().self)
    }

    @Test
    fun aSharedImageIsPublishedIntoAStory() {
        FromLauncher.signedIn()
        val db = GlobalContext.get().get<AppDatabase>()
        // Counts the rows of the posts table for story 2 straight from the AppDatabase, on the IO
        // dispatcher off the test thread.
        val storyPosts = { runBlocking(Dispatchers.IO) { db.query("SELECT count(*) FROM posts WHERE story_id = 2", null).use { it.moveToFirst(); it.getInt(0) } } }
        val before = storyPosts()
        val image = File.createTempFile("shared", ".png")
            .apply { outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // An image shared to the Media destination, followed by ContentRepository.refresh(1), must
        // add exactly one post to story 2.
        share(Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image)), "Media")
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<ContentRepository>().refresh(1) }
        assertEquals(before + 1, storyPosts())
    }
}
