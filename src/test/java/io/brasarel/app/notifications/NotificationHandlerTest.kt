package io.brasarel.app.notifications

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import io.brasarel.app.R
import io.brasarel.app.notifications.receivers.NotificationHandler
import io.brasarel.sdk.Brasarel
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
class NotificationHandlerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Destination ids are the values the assertions compare against, and each braced placeholder
     * becomes an argument readable from the back stack entry.
     */
    private val nav = testNavController(
        app,
        1 to "nav://splash",
        R.id.nav_main to "nav://main",
        3 to "nav://open-article/{storyId}/{itemId}?title={title}&showBottomBar={showBottomBar}",
        4 to "nav://post-comments/{mode}/{storyId}/{postId}",
        5 to "nav://web-page?title={title}&url={url}",
    )

    @Before
    fun setUp() {
        startKoin { modules(module { single<Context> { app } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Every pair becomes a String extra in one bundle, so a push here is just the keyed strings
     * the handler reads from the intent's extras.
     */
    private fun push(vararg data: Pair<String, String>) = Intent().putExtras(bundleOf(*data))

    @Test
    fun commentAndLinkPushesOpenTheirScreensOverMain() {
        NotificationHandler.handle(nav, push(
            "type" to "comment", "channelId" to "7", "storyId" to "11", "itemId" to "12", "itemType" to "thread"
        ))
        // Id 4 is the post-comments route, so the comment push opened its screen.
        assertEquals(4, nav.currentDestination!!.id)
        // The item URL carries its own query string; the assertions below check it arrives as the
        // url argument unchanged.
        NotificationHandler.handle(nav, push("itemType" to "url", "title" to "T", "message" to "M", "itemUrl" to "https://x.test/a?b=1"))
        assertEquals(5, nav.currentDestination!!.id)
        assertEquals("https://x.test/a?b=1", nav.currentBackStackEntry!!.arguments!!.getString("url"))
    }

    @Test
    fun aLinkIntentOrAnUnknownPushOpensNoPost() {
        // This intent has data but no extras, so it is a plain link rather than a push, and handle
        // reports that nothing was opened.
        assertFalse(NotificationHandler.handle(nav, Intent().setData(Uri.parse("brasarel://chat_list"))))
        assertFalse(NotificationHandler.handle(nav, push("title" to "only a title")))
        // Neither call moved the graph off main.
        assertEquals(R.id.nav_main, nav.currentDestination!!.id)
    }
}
