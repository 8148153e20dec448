package io.brasarel.app.ui.main.stories

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.R
import io.brasarel.app.v2.presentation.ui.idleUntil
import io.brasarel.app.v2.presentation.ui.main.MainScreenKoin
import io.brasarel.testing.testNavController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The stories tab: the active channel's stories, and a tap on one opens its screen. */
@RunWith(RobolectricTestRunner::class)
class StoriesFragmentTest {
    @Before
    fun start() {
        MainScreenKoin.start()
    }

    @After
    fun stop() = MainScreenKoin.stop()

    @Test
    fun theChannelsStoriesAreListedAndATapOpensTheStory() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = StoriesFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val nav = testNavController(activity, 1 to "nav://main", 2 to "nav://story/{channelId}/{storyId}?title={title}")
        Navigation.setViewNavController(fragment.requireView(), nav)

        val list = activity.findViewById<RecyclerView>(R.id.storiesList)
        idleUntil { (list.adapter?.itemCount ?: 0) >= 2 }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        val titles = rows.map { it.findViewById<TextView>(R.id.storyTitle).text.toString() }
        assertTrue(titles.toString(), titles.containsAll(listOf("Top stories", "Media")))

        rows[titles.indexOf("Top stories")].performClick()
        assertEquals(2, nav.currentDestination!!.id)
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals("1", args.getString("channelId"))
        assertEquals("1", args.getString("storyId"))
    }
}
