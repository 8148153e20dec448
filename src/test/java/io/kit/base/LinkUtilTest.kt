/*
 * Runs LinkUtil.navigate and typed Deeplinks requests against a test NavController whose
 * destinations each carry one deep-link pattern, then reads the outcome from the current
 * destination and its arguments. Koin holds only the Configuration and is stopped after each test
 * so the next setUp can start it again.
 */
package io.kit.base

import android.view.View
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import io.brasarel.app.ConfigurationImpl
import io.brasarel.config.Configuration
import io.brasarel.navigation.Deeplinks
import io.brasarel.testing.testNavController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LinkUtilTest {
    private lateinit var nav: NavHostController
    private lateinit var view: View

    @Before
    fun setUp() {
        // startKoin fails while a context is already running, which is why tearDown stops it.
        startKoin { modules(module { single<Configuration> { ConfigurationImpl } }) }
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        nav = testNavController(
            context,
            *listOf(
                "nav://main",
                "nav://user-profile/{userId}?enableCreateChat={enableCreateChat}",
                "nav://open-link?url={url}",
                "nav://web-page?title={title}&url={url}",
                "nav://story/{channelId}/{storyId}?title={title}",
                "https://deeplinks.example/p/{channel}/{story}/{post}",
                "nav://pdf-viewer?title={title}&url={url}",
                "nav://open-video-player?videoUrl={videoUrl}&previewUrl={previewUrl}",
            ).mapIndexed { i, link -> i + 1 to link }.toTypedArray()
        )
        view = View(context)
        // The tests give LinkUtil only the view, so the controller is tied to it here.
        Navigation.setViewNavController(view, nav)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Reads a string argument from the top back-stack entry. The !! operators fail the test if the
     * entry has no arguments.
     */
    private fun arg(name: String) = nav.currentBackStackEntry!!.arguments!!.getString(name)

    @Test
    fun linksInTextOpenTheirScreens() {
        assertTrue(LinkUtil.navigate(view, "user://42"))
        assertEquals(2, nav.currentDestination!!.id)
        assertEquals("42", arg("userId"))

        // This URL matches the deeplinks.example pattern directly, and the last path segment lands
        // in post.
        assertTrue(LinkUtil.navigate(view, "https://deeplinks.example/p/1/2/3"))
        assertEquals("3", arg("post"))

        // Any other https URL is expected to open open-link (id 3) with the whole URL as its url
        // argument.
        assertTrue(LinkUtil.navigate(view, "https://x.test/page"))
        assertEquals(3, nav.currentDestination!!.id)
        assertEquals("https://x.test/page", arg("url"))
    }

    @Test
    fun brokenOrUnknownLinksAreIgnored() {
        // A non-numeric user id and an unknown scheme both return false and leave the start
        // destination (id 1) current.
        assertFalse(LinkUtil.navigate(view, "user://someone"))
        assertFalse(LinkUtil.navigate(view, "ftp://x.test/file"))
        assertEquals(1, nav.currentDestination!!.id)
    }

    @Test
    fun deeplinkRequestsKeepTheirArgumentsWhole() {
        // Each request carries values containing & or ?. The asserts check that these arrive
        // intact instead of being split into extra query parameters.
        nav.navigate(Deeplinks.OpenLink("Doc", "https://x.test/a?b=1&c=2"))
        assertEquals("https://x.test/a?b=1&c=2", arg("url"))
        nav.navigate(Deeplinks.Stories.Story(5, 6, "Q&A news"))
        assertEquals("Q&A news", arg("title"))
        nav.navigate(Deeplinks.Posts.PdfViewer("Q&A", "https://x.test/a.pdf?sig=1&exp=2"))
        assertEquals("Q&A", arg("title"))
        assertEquals("https://x.test/a.pdf?sig=1&exp=2", arg("url"))
        nav.navigate(Deeplinks.VideoPlayer("https://x.test/v.mp4?sig=1&exp=2", "https://x.test/p.png"))
        assertEquals("https://x.test/v.mp4?sig=1&exp=2", arg("videoUrl"))
    }
}
