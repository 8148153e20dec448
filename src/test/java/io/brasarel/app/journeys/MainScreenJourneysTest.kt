/*
 * Drives the main screen under Robolectric: its bottom tabs, the channel switcher in the header,
 * toolbar actions, the feed's refresh, and post search. The app is built in a field initializer,
 * and JUnit creates a new instance of the class for each test, so every test starts from its own
 * signed-in app. The tab helper selects a bottom-bar item and waits until the tab container holds
 * a fragment of the wanted type with a view. The rows helper waits for enough adapter items, then
 * lays the list out tall so their views exist before texts reads them. Assertions check which tabs
 * each channel shows, where each action navigates, and the visible texts.
 */
package io.brasarel.app.journeys

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import io.brasarel.app.BrasarelApp
import io.brasarel.app.FromLauncher
import io.brasarel.app.R
import io.brasarel.app.ui.main.chats.ChatTabsFragment
import io.brasarel.app.ui.main.feed.FeedFragment
import io.brasarel.app.ui.main.stories.StoriesFragment
import io.brasarel.app.ui.main.stories2.Stories2Fragment
import io.brasarel.app.ui.pinned.PinnedFragment
import io.brasarel.app.ui.search.SearchFragment
import io.brasarel.app.ui.story.StoryFragment
import io.brasarel.app.ui.web.WebActivity
import io.brasarel.app.v2.presentation.ui.idleUntil
import io.brasarel.app.v2.presentation.ui.main.MainFragment
import io.brasarel.app.v2.presentation.ui.main.MainViewModel
import io.brasarel.app.v2.presentation.ui.main.me.MeTabFragment
import io.brasarel.app.v2.presentation.ui.texts
import io.brasarel.sdk.Brasarel
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The main screen and its tabs, signed in from the launcher as Ann in her channel Newsroom. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrasarelApp::class)
class MainScreenJourneysTest {
    private val app = FromLauncher.signedIn()
    /**
     * Getters, so they keep pointing at the current main fragment after it is rebuilt.
     */
    private val main get() = app.main
    private val bar get() = main.binding.mainTabsNavigation

    /**
     * Ids of the visible bar items in menu order; hidden items are dropped, so the list shows
     * which tabs the channel enables.
     */
    private fun visibleTabs() = (0 until bar.menu.size()).map { bar.menu.getItem(it) }.filter { it.isVisible }.map { it.itemId }

    /**
     * Reified so the wait can test the found fragment with is T.
     */
    private inline fun <reified T> tab(id: Int): T {
        // A rebuilt main screen fills its tab items from the channel as it starts.
        idleUntil { bar.menu.findItem(id)?.isVisible == true }
        // Setting selectedItemId runs the bar's selection handling as a tap on the item would.
        bar.selectedItemId = id
        idleUntil { main.childFragmentManager.findFragmentById(R.id.tab_container).let { it is T && it!!.view != null } }
        return main.childFragmentManager.findFragmentById(R.id.tab_container) as T
    }

    /**
     * Runs the toolbar menu item's action as if it were tapped.
     */
    private fun menu(id: Int) = main.binding.toolbar.menu.performIdentifierAction(id, 0)

    /** The texts of [list] once its adapter holds at least [count] items, laid out tall enough to show them all. */
    private fun rows(list: RecyclerView, count: Int = 1): List<String> {
        // A missing adapter counts as zero items, so the wait simply continues.
        idleUntil { (list.adapter?.itemCount ?: 0) >= count }
        // Measures unconstrained, then lays out 1080 by 20000 pixels so the list attaches views
        // for every item; texts only reads views that exist.
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        return texts(list)
    }

    @Test
    fun theTabsFollowTheirPositionsAndTheHeaderSwitchesTheChannel() {
        // The first channel shows exactly five tabs, in this order.
        idleUntil { visibleTabs().size == 5 }
        assertEquals(listOf(R.id.nav_tab_feed, R.id.nav_tab_stories, R.id.nav_tab_pinned, R.id.nav_tab_chats, R.id.nav_tab_profile), visibleTabs())
        assertEquals("Newsroom", main.binding.toolbarContent.tvHeaderTopChannel.text.toString())

        // Tapping the header opens the channel list.
        main.binding.toolbarContent.root.performClick()
        assertTrue(main.binding.channelsListContainer.visibility == View.VISIBLE)
        val channels = main.binding.channelsRecyclerRv
        rows(channels, 2)
        (0 until channels.childCount).map { channels.getChildAt(it) }.first { "Sports" in texts(it) }.performClick()
        // Picking Sports updates the header, sets Brasarel.activeChannel to 2, and hides the list.
        idleUntil { main.binding.toolbarContent.tvHeaderTopChannel.text.toString() == "Sports" }
        assertEquals(2L, Brasarel.activeChannel)
        assertTrue(main.binding.channelsListContainer.visibility != View.VISIBLE)
        // The second channel shows only three tabs, with the second stories tab in place of the
        // first.
        idleUntil { visibleTabs() == listOf(R.id.nav_tab_feed, R.id.nav_tab_stories2, R.id.nav_tab_profile) }
        val stories = tab<Stories2Fragment>(R.id.nav_tab_stories2).requireView().findViewById<RecyclerView>(R.id.storiesList)
        // Only the two story names are kept, so Results must appear and the first channel's Top
        // stories must not.
        assertEquals(listOf("Results"), rows(stories).filter { it in listOf("Results", "Top stories") })
    }

    @Test
    fun theToolbarsChannelButtonOpensTheDashboardForAnAdmin() {
        // For this account the navigation icon opens the dashboard page in WebActivity, with its
        // URL and title passed as extras.
        main.binding.toolbar.getNavigationIconButton()!!.performClick()
        val page = shadowOf(app.activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component?.className)
        assertEquals("https://newsroom.localhost", page.getStringExtra(WebActivity.ARG_URL))
        assertEquals("Dashboard", page.getStringExtra(WebActivity.ARG_TITLE))
    }

    @Test
    fun pullingTheFeedDownReloadsTheChannel() {
        val refresh = main.binding.mainRefreshSrl
        // SwipeRefreshLayout keeps its listener in the private field mListener; reflection reaches
        // it so onRefresh can run without a drag gesture.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Right after onRefresh the layout must already be refreshing, so this checks that the
        // listener sets that state itself.
        assertTrue(refresh.isRefreshing)
        // When refreshing ends, the feed holds at least 12 items and the expected headline.
        idleUntil { !refresh.isRefreshing }
        assertTrue(rows(main.requireView().findViewById(R.id.newsList), 12).contains("A new bridge opens"))
    }

    @Test
    fun theToolbarMenuOpensSearchSettingsAndNewChat() {
        menu(R.id.menu_search)
        idleUntil { app.screen is SearchFragment }
        // Popping the back stack rebuilds the main screen, so the test waits for its view before
        // the next step.
        app.navigation.popBackStack()
        idleUntil { app.screen is MainFragment && main.view != null }

        // The chats tab must be selected first, since the next menu item is used from that tab.
        tab<ChatTabsFragment>(R.id.nav_tab_chats)
        menu(R.id.menuCrateChat)
        // Checked without waiting, so the navigation must already have happened when the action
        // returns.
        assertEquals(R.id.usersFragment, app.navigation.currentDestination?.id)
        app.navigation.popBackStack()
        idleUntil { app.screen is MainFragment && main.view != null }

        tab<MeTabFragment>(R.id.nav_tab_profile)
        menu(R.id.menu_settings)
        assertEquals(R.id.settings, app.navigation.currentDestination?.id)
    }

    @Test
    fun aFeedCardOpensItsPost() {
        val list = main.requireView().findViewById<RecyclerView>(R.id.newsList)
        val shown = rows(list, 12)
        // The shown texts serve as the failure message, listing what the feed did contain.
        assertTrue(shown.toString(), shown.containsAll(listOf("A new bridge opens", "Posted in Top stories")))
        val card = (0 until list.childCount).map { list.getChildAt(it) }.first { "A new bridge opens" in texts(it) }
        card.findViewById<View>(R.id.articleView).performClick()
        idleUntil { app.navigation.currentDestination?.id == R.id.articleDetail }
    }

    @Test
    fun aStoryFromTheStoriesTabListsItsPosts() {
        val stories = tab<StoriesFragment>(R.id.nav_tab_stories).requireView().findViewById<RecyclerView>(R.id.storiesList)
        assertTrue(rows(stories, 2).containsAll(listOf("Top stories", "Media")))
        (0 until stories.childCount).map { stories.getChildAt(it) }.first { "Top stories" in texts(it) }.performClick()
        idleUntil { app.screen is StoryFragment && app.screen.view != null }
        val posts = rows(app.screen.requireView().findViewById(R.id.newsList), 4)
        assertTrue(posts.toString(), posts.containsAll(listOf("A new bridge opens", "From the editor")))
        // The story lists only its own posts; a post outside it must be absent.
        assertFalse("The bridge in one minute" in posts)
        // Back on the rebuilt main screen the bar marks Stories, and Feed can be picked.
        app.activity.onBackPressedDispatcher.onBackPressed()
        // Back rebuilds the main screen; the bar must still mark Stories, and Feed must still be
        // selectable afterwards.
        idleUntil { app.screen is MainFragment && main.view != null }
        idleUntil { bar.menu.findItem(R.id.nav_tab_stories)?.isChecked == true }
        tab<FeedFragment>(R.id.nav_tab_feed)
    }

    @Test
    fun thePinnedTabShowsThePinnedStorysPosts() {
        val pinned = tab<PinnedFragment>(R.id.nav_tab_pinned)
        // The pinned tab lists the pinned story's posts.
        val posts = rows(pinned.requireView().findViewById(R.id.newsList), 2)
        assertTrue(posts.toString(), posts.containsAll(listOf("Ask the team", "House rules")))
    }

    @Test
    fun theChatsTabListsTheUsersChats() {
        val chats = tab<ChatTabsFragment>(R.id.nav_tab_chats)
        val pager = chats.requireView().findViewById<ViewPager>(R.id.chatPager)
        // The ViewPager adds its pages as child views only after its adapter is set; the first
        // child is the first page's list.
        idleUntil { pager.childCount > 0 }
        val shown = rows(pager.getChildAt(0) as RecyclerView, 4)
        assertTrue(shown.toString(), shown.containsAll(listOf("Newsroom chat", "Ann and Cleo", "Announcements", "Editors")))
    }

    @Test
    fun theMeTabListsTheNotesAndMarksThemRead() {
        val me = tab<MeTabFragment>(R.id.nav_tab_profile)
        val notes = rows(me.requireView().findViewById(R.id.recycler), 3)
        assertTrue(notes.toString(), notes.containsAll(listOf("Welcome", "New article")))
        // Read up to 10 May 2024: the later note is unread until the tab is shown again.
        runBlocking { app.activity.getViewModel<MainViewModel>().notesLocal.saveReadTime(1, Date(1715299200000)) }
        // One note is later than the stored time, so the profile tab's badge shows 1.
        idleUntil { bar.getBadge(R.id.nav_tab_profile)?.let { it.isVisible && it.number == 1 } == true }
        // Switching to another tab and back to the profile hides the badge.
        tab<FeedFragment>(R.id.nav_tab_feed)
        tab<MeTabFragment>(R.id.nav_tab_profile)
        idleUntil { bar.getBadge(R.id.nav_tab_profile)?.isVisible == false }
    }

    @Test
    fun postSearchFindsTheQuerysPostsOrShowsTheEmptyView() {
        menu(R.id.menu_search)
        idleUntil { app.screen is SearchFragment && app.screen.view != null }
        val view = app.screen.requireView()
        val list = view.findViewById<RecyclerView>(R.id.newsList)
        val placeholder = view.findViewById<View>(R.id.placeholder)
        // The placeholder is shown while the query is empty.
        idleUntil { placeholder.isShown }
        view.findViewById<EditText>(R.id.search).setText("b")
        // A one-letter query still leaves the placeholder in place.
        idleUntil { placeholder.isShown }
        view.findViewById<EditText>(R.id.search).setText("bridge")
        // Waits for at least four results, then lays them out so their texts can be read.
        val shown = rows(list, 4)
        listOf("A new bridge opens", "From the editor", "How the bridge was built", "Posted in Top stories", "2 people", "2 comments")
            .forEach { assertTrue("$it in $shown", it in shown) }

        view.findViewById<EditText>(R.id.search).setText("no such words")
        // A query with no matches empties the adapter and shows the empty view, and the
        // placeholder is hidden.
        idleUntil { list.adapter?.itemCount == 0 && view.findViewById<View>(R.id.empty).visibility == View.VISIBLE }
        assertFalse(placeholder.isShown)
        // Clearing the query brings the placeholder back in place of "No posts found".
        view.findViewById<EditText>(R.id.search).setText("")
        idleUntil { placeholder.isShown && !view.findViewById<View>(R.id.empty).isShown }
    }
}
