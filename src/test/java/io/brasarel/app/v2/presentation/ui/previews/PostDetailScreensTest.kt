package io.brasarel.app.v2.presentation.ui.previews

import android.content.Intent
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import io.brasarel.app.v2.presentation.ui.forward.ForwardSheetDialog
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.google.android.exoplayer2.ui.PlayerView
import io.brasarel.app.R
import io.brasarel.app.media.AudioPlayer
import io.brasarel.app.media.AudioPlayerService
import io.brasarel.app.media.Track
import io.brasarel.app.v2.presentation.ui.DetailsKoin
import io.brasarel.app.v2.presentation.ui.comments.PostCommentsFragment
import io.brasarel.app.v2.presentation.ui.click
import io.brasarel.app.v2.presentation.ui.idleUntil
import io.brasarel.app.v2.presentation.ui.open
import io.brasarel.app.v2.presentation.ui.shows
import io.brasarel.app.v2.presentation.ui.pdf.PdfViewerFragment
import io.brasarel.app.v2.presentation.ui.previews.article.ArticleDetailFragment
import io.brasarel.app.v2.presentation.ui.previews.rich_text.RichTextDetailFragment
import io.brasarel.app.v2.presentation.ui.previews.social.SocialDetailFragment
import io.brasarel.app.v2.presentation.ui.previews.text.TextDetailFragment
import io.brasarel.app.v2.presentation.ui.screen
import io.brasarel.app.v2.ui.previews.gallery.GalleryViewer
import io.brasarel.navigation.Deeplinks
import io.brasarel.app.navigation.navToPostDetails
import io.brasarel.app.v2.presentation.navigation.Navigation
import io.brasarel.sdk.data.repo.ContentRepository
import io.brasarel.video_player.VideoPlayerActivity
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent.get
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/** Each post type opens its detail screen from its nav:// link and does that screen's job. */
@RunWith(RobolectricTestRunner::class)
class PostDetailScreensTest {
    @Before
    fun start() {
        DetailsKoin.start()
    }

    @After
    fun stop() {
        DetailsKoin.stop()
        AudioPlayerService.SharedTrackId = -1
        AudioPlayerService.SharedTrackState = AudioPlayer.State.Idle
    }

    private fun WebView.loaded() = (shadowOf(this) as ShadowWebView).lastLoadedUrl

    @Test
    fun anArticleOpensInTheWebViewAndItsBottomBarOpensTheComments() {
        val host = open(Deeplinks.Posts.Article(1, 101, "Top stories"))
        val screen = host.screen as ArticleDetailFragment
        val web = screen.requireView().findViewById<WebView>(R.id.wbBrowser)
        idleUntil { web.loaded() == "https://news.brasarel.example/bridge" }
        host.shows("City bridge opens after three years")
        host.shows("2")

        host.click(R.id.tvComments)
        assertTrue(host.screen is PostCommentsFragment)
        host.shows("Finally!")
    }

    @Test
    fun eachPostTypeOpensItsOwnScreenAndFullscreenMediaTheirViewers() {
        val repo = get<ContentRepository>(ContentRepository::class.java)
        val host = open(Deeplinks.Posts.Editorial(1, 103, "Top stories"))
        val from = host.screen as Navigation
        fun route(storyId: Long, postId: Long, fullscreen: Boolean = false): Int {
            val post = runBlocking { repo.getPost(storyId, postId) }!!.post
            from.navToPostDetails(post, fullscreen)
            shadowOf(Looper.getMainLooper()).idle()
            val shown = host.navController.currentDestination!!.id
            host.navController.popBackStack(R.id.textDetail, false)
            idleUntil { (from as Fragment).view != null }
            return shown
        }
        assertEquals(R.id.articleDetail, route(1, 101))
        assertEquals(R.id.socialDetail, route(1, 102))
        assertEquals(R.id.galleryViewer, route(1, 102, true))
        assertEquals(R.id.imageDetail, route(1, 104))
        assertEquals(R.id.galleryViewer, route(1, 104, true))
        assertEquals(R.id.videoDetail, route(2, 105))
        assertEquals(R.id.audioDetail, route(2, 106))
        assertEquals(R.id.galleryViewer, route(2, 106, true))
        assertEquals(R.id.pdfDetail, route(1, 107))
        assertEquals(R.id.pdfViewer, route(1, 107, true))
        assertEquals(R.id.richTextDetail, route(1, 108))
        // A thread post has no screen of its own here.
        assertEquals(R.id.textDetail, route(3, 109))

        route(2, 105, true)
        val player = shadowOf(host.requireActivity()).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, player.component!!.className)
        assertTrue(player.data.toString().endsWith("/media/seed/105.mp4"))
    }

    /** Opens the bottom bar's card actions and picks [label]. */
    private fun NavHostFragment.cardAction(label: String) {
        screen.requireView().findViewById<View>(R.id.tvShare).performClick()
        val list = shadowOf(requireActivity().application).latestPopupWindow.contentView as ListView
        val index = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title == label }
        list.performItemClick(null, index, index.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theCardActionsShareForwardAndReportThePost() {
        val host = open(Deeplinks.Posts.Article(1, 101, "Top stories"))
        host.shows("City bridge opens after three years")

        host.cardAction("Share")
        val chooser = shadowOf(host.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("https://news.brasarel.example/bridge",
            chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        host.cardAction("Forward")
        idleUntil { host.requireActivity().supportFragmentManager.findFragmentByTag("ForwardSheetDialog") is ForwardSheetDialog }

        host.cardAction("Report")
        idleUntil { host.navController.currentDestination?.id == R.id.abuseReport }
    }

    @Test
    fun aSocialPostOpensItsPageInTheWebView() {
        val host = open(Deeplinks.Posts.Social(1, 102, "Worth reading"))
        val web = (host.screen as SocialDetailFragment).requireView().findViewById<WebView>(R.id.wbBrowser)
        idleUntil { web.loaded() == "https://social.brasarel.example/mia/1" }
    }

    @Test
    fun aTextPostShowsItsTextAndTakesAReaction() {
        val host = open(Deeplinks.Posts.Editorial(1, 103))
        assertTrue(host.screen is TextDetailFragment)
        host.shows("From the editor")
        host.shows("ahead to the elections")

        // The reaction goes to the server and comes back as the bar's own reaction.
        val reaction = host.screen.requireView().findViewById<TextView>(R.id.tvReaction)
        idleUntil { reaction.isShown }
        reaction.performClick()
        shadowOf(host.requireActivity().application).latestPopupWindow.contentView.findViewById<View>(R.id.imLove).performClick()
        idleUntil { reaction.text == "Love" }
    }

    @Test
    fun anImagePostOpensTheGalleryViewerThatPagesThroughItsImages() {
        val host = open(Deeplinks.Posts.Gallery(1, 104, "Pictures"))
        host.shows("Pictures of the day")
        host.click(R.id.imImage)
        val viewer = host.screen as GalleryViewer
        host.shows("1/3")
        viewer.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.galleryPager).currentItem = 2
        host.shows("3/3")
    }

    @Test
    fun aPdfPostOpensThePdfViewerOnItsFile() {
        val host = open(Deeplinks.Posts.Pdf(1, 107, "Reports"))
        host.shows("Annual report")
        host.click(R.id.pdf_link)
        val viewer = host.screen as PdfViewerFragment
        assertEquals("Reports", viewer.args.title)
        assertTrue(viewer.args.url.endsWith("/media/seed/107.pdf"))
    }

    @Test
    fun aVideoPostPlaysItsVideoInThePlayer() {
        val host = open(Deeplinks.Posts.Video(2, 105, "Media"))
        host.shows("The bridge in one minute")
        val player = host.screen.requireView().findViewById<ViewGroup>(R.id.pvPlayer)
        player.getChildAt(1).performClick()
        val exo = (player.getChildAt(0) as PlayerView).player!!
        assertTrue(exo.currentMediaItem!!.playbackProperties!!.uri.toString().endsWith("/media/seed/105.mp4"))
        assertTrue(exo.playWhenReady)
    }

    @Test
    fun anAudioPostPlaysInTheFloatingPlayerThroughTheAudioService() {
        val host = open(Deeplinks.Posts.Audio(2, 106, "Media"))
        host.shows("Podcast: the week")
        host.screen.requireView().findViewById<View>(R.id.trackPreviewPlayPauseBtn).performClick()
        val started = shadowOf(host.requireActivity().application).nextStartedService
        val track = started.getParcelableExtra<Track>("extra_track")!!
        assertTrue(track.url.endsWith("/media/seed/106.mp3"))
    }

    @Test
    fun aRichTextPostShowsItsBlocks() {
        val host = open(Deeplinks.Posts.RichText(1, 108))
        assertTrue(host.screen is RichTextDetailFragment)
        host.shows("The plan")
        host.shows("Work started three years ago.")
    }
}
