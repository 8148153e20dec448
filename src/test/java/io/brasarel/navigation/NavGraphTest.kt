/*
 * Inflates R.xml.main with graph, activity, fragment, dialog and web navigators on a resumed
 * FragmentActivity, then matches deep link requests against it. open() asserts the matched
 * destination id. It returns the match's arguments merged with the destination's defaults, which
 * the tests read through each screen's generated Args class. The first test covers the start
 * destination and the Deeplinks builders. The second covers an outside https link reaching the
 * resolver screen and the openLink action.
 */
package io.brasarel.navigation

import android.os.Bundle
import androidx.browser.customtabs.CustomTabsService
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import io.brasarel.app.MainDirections
import io.brasarel.app.R
import io.brasarel.app.WebNavigator
import io.brasarel.app.ui.deeplinks.DeepLinksFragmentArgs
import io.brasarel.app.v2.presentation.ui.comments.PostCommentsFragmentArgs
import io.brasarel.app.v2.presentation.ui.previews.image.ImageDetailFragmentArgs
import io.brasarel.app.v2.presentation.ui.user.UserProfileFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's graph, inflated with the navigators MainActivity gives it, takes each request that
 * Deeplinks builds to the screen it names, with the arguments that screen's Args class reads.
 */
@RunWith(RobolectricTestRunner::class)
class NavGraphTest {
    private lateinit var graph: NavGraph

    @Before
    fun inflate() {
        // No browser answers the Custom Tabs binding here.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        // setup() brings the activity to resumed, so its FragmentManager is ready to back the
        // fragment and dialog navigators.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        // Inflation needs a navigator registered for every destination type the XML uses; a
        // missing one makes inflate throw.
        val provider = NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this))
            addNavigator(ActivityNavigator(activity))
            // Fragment destinations would be placed in android.R.id.content, though these tests
            // only match links and never navigate.
            addNavigator(FragmentNavigator(activity, fm, android.R.id.content))
            addNavigator(DialogFragmentNavigator(activity, fm))
            // WebNavigator receives a lambda that returns the activity.
            addNavigator(WebNavigator { activity })
        }
        graph = NavInflater(activity, provider).inflate(R.xml.main)
    }

    private fun open(request: NavDeepLinkRequest, destination: Int): Bundle {
        // matchDeepLink returns null when nothing matches; the AssertionError then names the uri
        // that failed.
        val match = graph.matchDeepLink(request) ?: throw AssertionError("no destination for ${request.uri}")
        // The uri string is the failure message, so a wrong match shows which request went astray.
        assertEquals(request.uri.toString(), destination, match.destination.id)
        // Arguments the link leaves out are filled from the destination's declared defaults before
        // the Args class reads them.
        return match.destination.addInDefaultArgs(match.matchingArgs)!!
    }

    @Test
    fun theRequestsReachTheirScreensWithTheirArguments() {
        // The graph starts at splash.
        assertEquals(R.id.splash, graph.startDestinationId)
        open(Deeplinks.Splash(), R.id.splash)
        open(Deeplinks.Main.Open(), R.id.nav_main)

        // Callers pass (story id, post id); attachments carry the chat id instead.
        ImageDetailFragmentArgs.fromBundle(open(Deeplinks.Posts.Gallery(12, 34, "Q"), R.id.imageDetail)).run {
            // Gallery(12, 34, "Q") gives storyId 12 and itemId 34; no chat id is passed, so chatId
            // is -1.
            assertEquals(listOf(12L, 34L, -1L, "Q", true), listOf(storyId, itemId, chatId, title, showBottomBar))
        }
        // a title keeps its ampersand and equals sign
        ImageDetailFragmentArgs.fromBundle(open(Deeplinks.Posts.Gallery(12, 34, "Q&A = the bridge"), R.id.imageDetail)).run {
            assertEquals("Q&A = the bridge", title)
        }
        // Attachments.Gallery(5, 6) puts 5 in chatId and 6 in itemId, leaves storyId at -1 and
        // turns the bottom bar off.
        ImageDetailFragmentArgs.fromBundle(open(Deeplinks.Attachments.Gallery(5, 6), R.id.imageDetail)).run {
            assertEquals(listOf(-1L, 6L, 5L, false), listOf(storyId, itemId, chatId, showBottomBar))
        }
        // Comments get (channel, story, post): the path names them storyId and postId.
        PostCommentsFragmentArgs.fromBundle(open(Deeplinks.Comments.Reply(1, 2, 3, 4), R.id.postComments)).run {
            // Reply(1, 2, 3, 4) sets mode "reply" with story 2, post 3 and comment 4; the channel
            // 1 has no Args field checked here.
            assertEquals(listOf("reply", 2L, 3L, 4L), listOf(mode, storyId, postId, commentId))
        }
        UserProfileFragmentArgs.fromBundle(open(Deeplinks.Users.Profile(9, false), R.id.userProfile)).run {
            assertEquals(listOf(9L, false), listOf(userId, enableCreateChat))
        }
        // The target url carries its own query string, which must come back whole in "url".
        val link = open(Deeplinks.OpenLink("T", "https://x.test/a?b=1&c=2"), R.id.web)
        assertEquals("https://x.test/a?b=1&c=2", link.getString("url"))
    }

    @Test
    fun outsideLinksOpenTheResolverAndTheWebActionCarriesItsUrl() {
        // The path /p/1/2/3 is expected to split into source "p", channel 1, story 2 and post 3.
        val post = NavDeepLinkRequest.Builder.fromUri(android.net.Uri.parse("https://deeplinks.example/p/1/2/3")).build()
        DeepLinksFragmentArgs.fromBundle(open(post, R.id.deepLinks)).run {
            assertEquals(listOf("p", 1L, 2L, 3L), listOf(source, channelId, storyId, postId))
        }
        // openLink builds an action id plus an arguments bundle; the graph must hold that action
        // and point it at web.
        val action = MainDirections.openLink("https://x.test", "X")
        assertEquals(R.id.web, graph.getAction(action.actionId)!!.destinationId)
        assertEquals("https://x.test", action.arguments.getString("url"))
    }
}
