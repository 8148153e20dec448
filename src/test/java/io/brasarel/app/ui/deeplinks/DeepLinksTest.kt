/*
 * Runs DeepLinksViewModel against SessionTestEnv's stub server and checks the state each
 * DeepLinkSource settles in. Koin gets extra definitions for the chats and content APIs and the
 * sign-in and channel use cases. open() builds a view model and spins the main looper until it
 * leaves Processing. A Processed state carries a nav destination URI. magicLink() asks the stub
 * server for a sign-in token. Call order within a test matters, because a sign-in changes what
 * later links resolve to. The last part shows DeepLinksFragment over a test NavController and
 * checks that the post is opened over main.
 */
package io.brasarel.app.ui.deeplinks

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import io.brasarel.app.R
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.v2.SessionTestEnv
import io.brasarel.sdk.v2.data.api.chat.ChatsApi
import io.brasarel.sdk.v2.data.api.content.ContentService
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import io.brasarel.sdk.v2.domain.usecases.channels.SaveActiveChannel
import io.brasarel.stubs.StubServer
import io.brasarel.testing.testNavController
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class DeepLinksTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        SessionTestEnv.start()
        loadKoinModules(module {
            // Both APIs come from the Retrofit registered under the "retrofit_jackson" qualifier;
            // factory builds a new one on every lookup.
            factory { get<Retrofit>(StringQualifier("retrofit_jackson")).create(ChatsApi::class.java) }
            factory { get<Retrofit>(StringQualifier("retrofit_jackson")).create(ContentService::class.java) }
            // All four of SignInOld's constructor arguments are resolved from Koin by type.
            factory { SignInOld(get(), get(), get(), get()) }
            factory { SaveActiveChannel() }
        })
    }

    @After
    fun stop() = SessionTestEnv.stop()

    /**
     * Polls for up to 10 seconds. Each round runs pending main-looper tasks, then sleeps 10 ms so
     * work on other threads can post back. At the deadline it returns without failing, and the
     * assertion that follows reports the outcome.
     */
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun open(source: DeepLinkSource): DeepLinksViewModel.State {
        val vm = DeepLinksViewModel(source, app)
        // Processing is the state until the view model finishes, so any other value counts as
        // done.
        waitFor { vm.state.value != DeepLinksViewModel.State.Processing }
        return vm.state.value
    }

    /**
     * Only a Processed state has a destination; any other state makes the cast throw and fails the
     * test.
     */
    private fun DeepLinksViewModel.State.uri() = (this as DeepLinksViewModel.State.Processed).destination.uri.toString()

    /** The link of the sign-in email that the stand-in server would send to [email]. */
    private fun magicLink(email: String): DeepLinkSource {
        // A synchronous POST of the email to the stub endpoint. It answers with JSON holding a
        // token, and use closes the response after reading it.
        val request = Request.Builder().url(StubServer.host + "/_stub/magic-link")
            .post(FormBody.Builder().add("email", email).build()).build()
        val token = OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()).getString("token") }
        // The token goes in as the magicLink argument with source "magic-link", the same path
        // fragment arguments would take.
        return DeepLinkSource.fromArgs(DeepLinksFragmentArgs(source = "magic-link", magicLink = token))
    }

    @Test
    fun aSignedOutUserGoesToSplashAndAMagicLinkSignsIn() {
        // With nobody signed in, even a post link resolves to splash.
        assertEquals("nav://splash", open(DeepLinkSource.Content.Posts(1, 1, 101)).uri())
        // The magic link signs in, leads to main and sets the active channel to 1.
        assertEquals("nav://main", open(magicLink("ben@brasarel.example")).uri())
        assertEquals(1L, Brasarel.activeChannel)
        // A registered user is not signed in again.
        assertTrue(open(magicLink("ben@brasarel.example")) is DeepLinksViewModel.State.Failed)
    }

    @Test
    fun postAndChatLinksOpenTheirScreensInTheirChannel() {
        // This address ends on the channel-selection route rather than main.
        assertEquals("nav://select-channels-list", open(magicLink("ann@brasarel.example")).uri())
        assertEquals("nav://app.com/chat/401", open(DeepLinkSource.Content.Chat(1, 401)).uri())
        // Chat 404 is refused with the app's private-chat message, read through the application's
        // resources.
        assertEquals(app.getString(R.string.error_chat_deeplink_chat_is_private),
            (open(DeepLinkSource.Content.Chat(1, 404)) as DeepLinksViewModel.State.Failed).message)
        // Links into a channel the user can't open are refused, and the active channel stays.
        Brasarel.activeChannel = 2
        // Channel 9 is not one the user can open, so the link fails before the channel is
        // switched.
        assertTrue(open(DeepLinkSource.Content.Posts(9, 1, 101)) is DeepLinksViewModel.State.Failed)
        assertEquals(2L, Brasarel.activeChannel)

        // The screen: main first, then the post over it, in the link's channel.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val nav = testNavController(activity, 1 to "nav://splash", R.id.nav_main to "nav://main",
            3 to "nav://open-article/{storyId}/{itemId}?title={title}&showBottomBar={showBottomBar}")
        // Arguments with channel 1, story 1 and post 101; showNow commits the dialog
        // synchronously, so its window exists on the next line.
        val screen = DeepLinksFragment().apply { arguments = DeepLinksFragmentArgs(source = "p", channelId = 1, storyId = 1, postId = 101).toBundle() }
        screen.showNow(activity.supportFragmentManager, "links")
        // Attaching the test controller to the dialog's decor view makes
        // Navigation.findNavController return it for any view inside the dialog.
        Navigation.setViewNavController(screen.requireDialog().window!!.decorView, nav)
        waitFor { nav.currentDestination!!.id == 3 }
        assertEquals(3, nav.currentDestination!!.id)
        // Main sits directly under the post on the back stack.
        assertEquals(R.id.nav_main, nav.previousBackStackEntry!!.destination.id)
        // The post id travels as the string argument itemId of the open-article route.
        assertEquals("101", nav.currentBackStackEntry!!.arguments!!.getString("itemId"))
        assertEquals(1L, Brasarel.activeChannel)
    }
}
