/*
 * Checks which destination navToPostDetails reaches for each seeded post, with and without
 * fullscreen, inside the signed-in app. The route helper navigates from the main screen's tab
 * container and runs the main looper. It records the current destination, then pops back to
 * nav_main and waits for MainFragment, so every case starts from the same screen. The final case
 * reads the started video player activity instead of a destination.
 */
package io.brasarel.app.v2.presentation.ui.previews

import android.os.Looper
import io.brasarel.app.BrasarelApp
import io.brasarel.app.FromLauncher
import io.brasarel.app.R
import io.brasarel.app.navigation.navToPostDetails
import io.brasarel.app.v2.presentation.navigation.Navigation
import io.brasarel.app.v2.presentation.ui.idleUntil
import io.brasarel.app.v2.presentation.ui.main.MainFragment
import io.brasarel.sdk.data.repo.ContentRepository
import io.brasarel.video_player.VideoPlayerActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The route from a post to its screen, by post type, for a card's body and for its media. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrasarelApp::class)
class PostDetailScreensTest {
    @Test
    fun eachPostTypeOpensItsOwnScreenAndFullscreenMediaTheirViewers() {
        val app = FromLauncher.signedIn()
        val repo = get<ContentRepository>(ContentRepository::class.java)
        val from = app.main.childFragmentManager.findFragmentById(R.id.tab_container) as Navigation
        // The !! fails the test if the story and post ids do not match a seeded post.
        fun post(storyId: Long, postId: Long) = runBlocking { repo.getPost(storyId, postId) }!!.post
        fun route(storyId: Long, postId: Long, fullscreen: Boolean = false): Int {
            from.navToPostDetails(post(storyId, postId), fullscreen)
            // Running the main looper lets the navigation take effect before the destination is
            // read.
            shadowOf(Looper.getMainLooper()).idle()
            val shown = app.navigation.currentDestination!!.id
            app.navigation.popBackStack(R.id.nav_main, false)
            idleUntil { app.screen is MainFragment }
            return shown
        }
        assertEquals(R.id.articleDetail, route(1, 101))
        assertEquals(R.id.socialDetail, route(1, 102))
        // The same post can lead to two screens: social post 102, image post 104 and audio post
        // 106 open the gallery viewer in fullscreen, and PDF post 107 opens pdfViewer.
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
        val top = app.navigation.currentBackStackEntry
        from.navToPostDetails(post(3, 109))
        assertSame(top, app.navigation.currentBackStackEntry)

        // The returned destination is ignored here; fullscreen video starts VideoPlayerActivity,
        // whose data ends with post 105's seeded file.
        route(2, 105, true)
        val player = shadowOf(app.activity).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, player.component!!.className)
        assertTrue(player.data.toString().endsWith("/media/seed/105.mp4"))
    }
}
