/*
 * Opens each kind of post from the signed-in feed and checks its detail screen, and then the
 * actions in a card's menu, against the stub server's data. start signs in before every test. stop
 * resets the audio service's static track fields, so playback in one test does not carry into the
 * next. The feed helpers find a shown text with scrolledTo and then climb the view tree, either to
 * the card, which is a direct child of the feed, or to the nearest view with a click listener.
 * opened waits for a screen type and back returns to MainFragment, so one test can visit several
 * posts in turn. The forward test reads the sent chat message back through a PubNub client pointed
 * at the stub server.
 */
package io.brasarel.app.journeys

import android.content.Intent
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.exoplayer2.ui.PlayerView
import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import com.pubnub.api.UserId
import io.brasarel.app.BrasarelApp
import io.brasarel.app.FromLauncher
import io.brasarel.app.R
import io.brasarel.app.media.AudioPlayer
import io.brasarel.app.media.AudioPlayerService
import io.brasarel.app.v2.presentation.ui.forward.ForwardSheetDialog
import io.brasarel.app.v2.presentation.ui.idleUntil
import io.brasarel.app.v2.presentation.ui.scrolledTo
import io.brasarel.app.v2.presentation.ui.main.MainFragment
import io.brasarel.app.v2.presentation.ui.pdf.PdfViewerFragment
import io.brasarel.app.v2.presentation.ui.previews.article.ArticleDetailFragment
import io.brasarel.app.v2.presentation.ui.previews.audio.AudioDetailFragment
import io.brasarel.app.v2.presentation.ui.previews.image.ImageDetailFragment
import io.brasarel.app.v2.presentation.ui.previews.pdf.PdfDetailFragment
import io.brasarel.app.v2.presentation.ui.previews.rich_text.RichTextDetailFragment
import io.brasarel.app.v2.presentation.ui.previews.social.SocialDetailFragment
import io.brasarel.app.v2.presentation.ui.previews.text.TextDetailFragment
import io.brasarel.app.v2.presentation.ui.previews.video.VideoDetailFragment
import io.brasarel.app.v2.presentation.ui.texts
import io.brasarel.app.v2.ui.previews.gallery.GalleryViewer
import io.brasarel.img_viewer.ui.ImageViewerFragment
import io.brasarel.sdk.data.repo.ContentRepository
import io.brasarel.stubs.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import java.io.File
import java.time.Duration

/** Each post type's feed card opens its detail screen, and the card and detail actions do their jobs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrasarelApp::class)
class PostJourneysTest {
    /**
     * Replaced before every test by start; every helper reaches the screen and the feed through
     * it.
     */
    private lateinit var app: FromLauncher

    @Before
    fun start() {
        app = FromLauncher.signedIn()
    }

    @After
    fun stop() {
        // These static fields outlive each test in the same JVM; -1 and Idle are the values the
        // audio test expects once playback is stopped.
        AudioPlayerService.SharedTrackId = -1
        AudioPlayerService.SharedTrackState = AudioPlayer.State.Idle
    }

    /**
     * Moves the main looper's fake clock on by 100 ms and runs what was posted for that time, so
     * delayed work after a menu pick takes place.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** The shown text view reading [text] under [root]. */
    private fun find(root: View, text: String): TextView? = when {
        // A hidden view skips its whole subtree, so copies of a text that are not on screen never
        // match; the text must match in full.
        !root.isShown -> null
        root is TextView -> root.takeIf { it.text.toString() == text }
        // Searches depth-first in child order and returns the first match.
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    /** The text view reading [text] in an item of [list], scrolled into view. */
    private fun inList(list: RecyclerView, text: String): TextView = list.scrolledTo { find(it, text) }

    /**
     * A getter, so every use looks the list up again in the current main fragment's view.
     */
    private val feed get() = app.main.requireView().findViewById<RecyclerView>(R.id.newsList)

    /** The feed's card that shows [text]. */
    private fun card(text: String): View {
        // Waits for at least 12 items so the later posts are in the adapter before scrolling to
        // them.
        idleUntil { (feed.adapter?.itemCount ?: 0) >= 12 }
        var view: View = inList(feed, text)
        // Climbs by identity to the view whose parent is the feed, which is the card's root.
        while (view.parent !== feed) view = view.parent as View
        return view
    }

    /** Taps [text] in the feed as a finger does: the innermost view around it that takes clicks. */
    private fun tapInFeed(text: String) {
        idleUntil { (feed.adapter?.itemCount ?: 0) >= 12 }
        var view: View = inList(feed, text)
        // The text view itself is used when it has a listener; otherwise the nearest ancestor with
        // one gets the click.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /**
     * Reified so that the is T check works at run time; waiting for the view as well makes
     * requireView safe in callers, and the cast holds once the wait passes.
     */
    private inline fun <reified T> opened(): T {
        idleUntil { app.screen is T && app.screen.view != null }
        return app.screen as T
    }

    private fun back() {
        // Going through the dispatcher runs the same callbacks as the system back button, so a
        // detail screen's own back handling takes part.
        app.activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { app.screen is MainFragment }
    }

    /**
     * texts gives the strings shown under the view; the match is on a substring, not on the whole
     * string.
     */
    private fun shows(text: String) = idleUntil { texts(app.screen.requireView()).any { text in it } }

    private fun WebView.loaded() = (shadowOf(this) as ShadowWebView).lastLoadedUrl

    @Test
    fun anArticleAndASocialPostOpenTheirPagesInTheWebView() {
        tapInFeed("City bridge opens after three years")
        val article = opened<ArticleDetailFragment>()
        val web = article.requireView().findViewById<WebView>(R.id.wbBrowser)
        idleUntil { web.loaded() == "https://news.brasarel.example/bridge" }
        shows("2")
        back()

        tapInFeed("Small steps every day.")
        val social = opened<SocialDetailFragment>()
        val page = social.requireView().findViewById<WebView>(R.id.wbBrowser)
        idleUntil { page.loaded() == "https://social.brasarel.example/mia/1" }
    }

    @Test
    fun aTextPostIsMarkedReadOnOpenTakesAReactionAndIsTranslatedAndBack() {
        tapInFeed("From the editor")
        val screen = opened<TextDetailFragment>().requireView()
        shows("ahead to the elections")
        val repo = GlobalContext.get().get<ContentRepository>()
        // Opening the post stores a read mark in the repository; the check runs a blocking lookup
        // each time the wait polls.
        idleUntil { runBlocking { repo.getPost(1, 103) }?.read != null }

        // The reaction goes to the server and comes back as the bar's own reaction.
        val reaction = screen.findViewById<TextView>(R.id.tvReaction)
        idleUntil { reaction.isShown }
        reaction.performClick()
        // The reaction picker opens as a popup window, which Robolectric keeps as the
        // application's latest popup.
        shadowOf(app.activity.application).latestPopupWindow.contentView.findViewById<View>(R.id.imLove).performClick()
        idleUntil { reaction.text == "Love" }
        // The reaction reaches the analytics, which mark the user as one who reacted.
        idleUntil { app.activity.getSharedPreferences("${app.activity.packageName}.tracking", 0).getString("prop.retention_reacted", null) == "yes" }

        val translate = screen.findViewById<TextView>(R.id.translate)
        val headline = screen.findViewById<TextView>(R.id.tvHeadline)
        translate.performClick()
        // The check accepts any translated headline that starts with a bracket and ends with the
        // original; a second tap must restore the original exactly.
        idleUntil { headline.text.startsWith("[") && headline.text.endsWith("From the editor") }
        translate.performClick()
        idleUntil { headline.text.toString() == "From the editor" }

        // Back on the feed, the card shows the post as read.
        back()
        // A read card is drawn at alpha 0.7, which the feed shows once the detail screen is left.
        idleUntil { card("From the editor").alpha == 0.7f }
    }

    @Test
    fun anImagePostOpensTheGalleryViewerThatPagesThroughItsImages() {
        tapInFeed("Pictures of the day")
        opened<ImageDetailFragment>().requireView().findViewById<View>(R.id.imImage).performClick()
        val viewer = opened<GalleryViewer>()
        shows("1/3")
        // The pager is zero-based, so item 2 is the third image and the counter shows 3/3.
        viewer.requireView().findViewById<ViewPager2>(R.id.galleryPager).currentItem = 2
        shows("3/3")
    }

    @Test
    fun aPdfPostOpensThePdfViewerOnItsFile() {
        tapInFeed("Annual report")
        val link = opened<PdfDetailFragment>().requireView().findViewById<View>(R.id.pdf_link)
        shows("report-2023.pdf")
        link.performClick()
        val viewer = opened<PdfViewerFragment>()
        assertTrue(viewer.args.url.endsWith("/media/seed/107.pdf"))
        // The stub's document comes down; Robolectric can't open it for PdfRenderer, so the viewer shows the error.
        idleUntil { ShadowToast.getTextOfLatestToast() == "Something went wrong" }
        // The download is cached under a name built from the URL's hashCode; a leading %PDF shows
        // the file reached disk even though rendering failed.
        assertTrue(File(app.activity.cacheDir, "pdf-${viewer.args.url.hashCode()}.pdf").readText().startsWith("%PDF"))
    }

    @Test
    fun aVideoPostPlaysItsVideoInThePlayer() {
        tapInFeed("The bridge in one minute")
        val player = opened<VideoDetailFragment>().requireView().findViewById<ViewGroup>(R.id.pvPlayer)
        shows("The bridge in one minute")
        // The player layout holds the PlayerView at index 0 and a control at index 1, which the
        // test taps to start playback.
        player.getChildAt(1).performClick()
        val exo = (player.getChildAt(0) as PlayerView).player!!
        assertTrue(exo.currentMediaItem!!.playbackProperties!!.uri.toString().endsWith("/media/seed/105.mp4"))
        assertTrue(exo.playWhenReady)
    }

    @Test
    fun anAudioPostPlaysInTheFloatingPlayerThroughTheAudioService() {
        tapInFeed("Podcast: the week")
        val screen = opened<AudioDetailFragment>().requireView()
        shows("Podcast: the week")
        val application = shadowOf(app.activity.application)
        // The system runs the service on each intent the player sends it.
        val service = Robolectric.buildService(AudioPlayerService::class.java).create()
        // Takes the oldest unread start intent, so every UI action must be followed by exactly one
        // call, or intents are handed over out of step.
        fun delivered() = service.withIntent(application.nextStartedService).startCommand(0, 1)

        val play = screen.findViewById<ImageView>(R.id.trackPlayPause)
        // The play button shows the pause icon while playing; its source resource id tells the two
        // states apart.
        fun showsPause() = shadowOf(play.drawable).createdFromResId == R.drawable.ic_pause
        screen.findViewById<View>(R.id.trackPreviewPlayPauseBtn).performClick()
        delivered()
        // The track id is set as soon as the first intent is handled, before the playing state and
        // the icon catch up.
        assertEquals(106L, AudioPlayerService.SharedTrackId)
        idleUntil { AudioPlayerService.SharedTrackState == AudioPlayer.State.Playing && showsPause() }

        play.performClick()
        delivered()
        idleUntil { AudioPlayerService.SharedTrackState == AudioPlayer.State.Paused && !showsPause() }
        screen.findViewById<View>(R.id.trackForward).performClick()
        delivered()
        // The forward action moves the position on by at least 10 seconds.
        idleUntil { AudioPlayerService.SharedTrackPosition >= 10_000L }

        // Swiping the app away stops the playback.
        service.get().onTaskRemoved(null)
        assertEquals(-1L, AudioPlayerService.SharedTrackId)
        idleUntil { !showsPause() && AudioPlayerService.SharedTrackState == AudioPlayer.State.Idle }
    }

    @Test
    fun aRichTextPostShowsItsBlocksAndItsGalleryOpensTheImageViewer() {
        tapInFeed("A long read in blocks.")
        val screen = opened<RichTextDetailFragment>()
        shows("The plan")
        shows("Work started three years ago.")
        // Climbs from the caption to the block that holds the image pager.
        var gallery: View = inList(screen.requireView().findViewById(R.id.blocks), "The deck")
        while (gallery.findViewById<View>(R.id.images) == null) gallery = gallery.parent as View
        val images = gallery.findViewById<ViewPager2>(R.id.images)
        // The viewer opens at the image shown in the block.
        gallery.findViewById<View>(R.id.next).performClick()
        idleUntil { images.currentItem == 1 }
        // A ViewPager2's first child is its inner RecyclerView, and a page's holder exists only
        // once laid out, hence the wait below.
        val pages = images.getChildAt(0) as RecyclerView
        idleUntil { pages.findViewHolderForAdapterPosition(1) != null }
        // Tapping the second page opens the viewer at that image, which the title confirms as
        // image 2 of 2.
        pages.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val viewer = opened<ImageViewerFragment>()
        val title = viewer.requireView().findViewById<TextView>(R.id.title)
        idleUntil { title.text.toString() == "Image 2 of 2" }
        // Jumping without a smooth scroll updates the title straight away.
        viewer.requireView().findViewById<ViewPager2>(R.id.pager).setCurrentItem(0, false)
        idleUntil { title.text.toString() == "Image 1 of 2" }
        // Back from the image viewer returns to the rich-text screen, not to the feed.
        app.activity.onBackPressedDispatcher.onBackPressed()
        opened<RichTextDetailFragment>()
    }

    /** Opens the card's actions and picks [label]. */
    private fun View.cardAction(label: String) {
        findViewById<View>(R.id.more).performClick()
        // The card's menu opens as a popup whose content is a ListView of MenuItems.
        val list = shadowOf(app.activity.application).latestPopupWindow.contentView as ListView
        // The label must match a title exactly; with no match, first throws and the test fails.
        val index = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title == label }
        // Clicks by index with a null view, with the index as the item id.
        list.performItemClick(null, index, index.toLong())
        settle()
    }

    @Test
    fun aCardIsSharedForwardedToAChatAndReported() {
        val card = card("City bridge opens after three years")
        card.cardAction("Share")
        // Share starts a chooser that wraps a send intent carrying the post's URL as its text.
        val chooser = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("https://news.brasarel.example/bridge",
            chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        card.cardAction("Forward")
        val fragments = app.activity.supportFragmentManager
        idleUntil { fragments.findFragmentByTag("ForwardSheetDialog")?.view != null }
        val sheet = fragments.findFragmentByTag("ForwardSheetDialog") as ForwardSheetDialog
        val root = sheet.requireView() as ViewGroup
        // The sheet's views are read by position in its root: the channel spinner at 1, the filter
        // at 2, the message at 3 and the chat list at 4.
        val channels = root.getChildAt(1) as Spinner
        val filter = root.getChildAt(2) as EditText
        val chats = root.getChildAt(4) as ListView
        fun names() = (0 until chats.adapter.count).map { chats.adapter.getItem(it) as String }
        // The signed-in user has two channels and, in the first, four chats.
        idleUntil { channels.adapter?.count == 2 && chats.adapter.count == 4 }
        assertEquals("Newsroom", channels.selectedItem)
        // The other channel has no chats of Ann's.
        channels.setSelection(1)
        idleUntil { chats.adapter.count == 0 }
        channels.setSelection(0)
        idleUntil { chats.adapter.count == 4 }
        filter.setText("ann")
        // Both names start with a capital letter, so this shows the filter matches substrings
        // without regard to case.
        idleUntil { names().toSet() == setOf("Ann and Cleo", "Announcements") }
        filter.setText("news")
        idleUntil { names() == listOf("Newsroom chat") }
        (root.getChildAt(3) as EditText).setText("Worth a read")
        // Picks the only remaining chat; the typed note is sent with the post and the sheet
        // closes.
        chats.performItemClick(null, 0, 0)
        idleUntil { !sheet.isAdded }
        // A separate client with the stub's keys and host, without TLS, reads back the chat's
        // history.
        val pubnub = PubNub(PNConfiguration(UserId("1")).apply {
            subscribeKey = "sub-stub"
            publishKey = "pub-stub"
            origin = StubServer.host.removePrefix("http://")
            isSecure = false
        })
        // Fetches at most 25 messages of the chat and takes the newest; the test fails if the
        // channel is missing or empty.
        val last = pubnub.fetchMessages().channels(listOf("chat.401")).maximumPerChannel(25).sync()!!
            .channels["chat.401"]!!.last().message.asJsonObject
        // The client is shut down before the asserts, so its threads end even when an assert
        // fails.
        pubnub.forceDestroy()
        assertEquals("Worth a read", last["text"].asString)
        assertEquals("post", last["type"].asString)

        card.cardAction("Report")
        idleUntil { app.navigation.currentDestination?.id == R.id.abuseReport }
        // The report screen receives the card's post id as its target_id argument.
        assertEquals(101L, app.navigation.currentBackStackEntry!!.arguments!!.getLong("target_id"))
    }
}
