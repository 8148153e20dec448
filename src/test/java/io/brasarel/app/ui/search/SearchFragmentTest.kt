package io.brasarel.app.ui.search

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.R
import io.brasarel.app.v2.presentation.ui.main.MainScreenKoin
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Post search in a channel: the typed query's posts as cards under their stories, empty and error states. */
@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    @Before
    fun start() {
        MainScreenKoin.start()
    }

    @After
    fun stop() = MainScreenKoin.stop()

    private fun open(channel: Long): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = SearchFragment().apply { arguments = SearchFragmentArgs(channel).toBundle() }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    /** Lets the 300 ms typing pause and the page loads pass until [done]. */
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    private fun AppCompatActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    private fun texts(list: RecyclerView): List<String> {
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView && v.visibility == View.VISIBLE) out += v.text.toString()
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(list)
        return out
    }

    @Test
    fun theQuerysPostsShowAsCardsUnderTheirStoriesAndANoMatchShowsTheEmptyView() {
        val activity = open(1)
        val search = activity.findViewById<EditText>(R.id.search)
        val list = activity.findViewById<RecyclerView>(R.id.newsList)

        search.setText("bridge")
        waitFor { list.adapter?.itemCount == 4 }
        val shown = texts(list)
        // The article, the editorial and the rich-text post, after one divider for their story.
        listOf("A new bridge opens", "From the editor", "How the bridge was built", "Posted in Top stories")
            .forEach { assertTrue("$it in $shown", it in shown) }
        // The article's two reactions (like and love, neither the reader's own) and its comment count.
        assertTrue(shown.toString(), "2 people" in shown)
        assertTrue("2 comments" in shown)
        assertFalse(activity.shown(R.id.placeholder))

        search.setText("no such words")
        waitFor { list.adapter?.itemCount == 0 && activity.shown(R.id.empty) }
        assertFalse(activity.shown(R.id.error))
    }

    @Test
    fun aFailedSearchShowsTheErrorView() {
        val activity = open(999)
        val search = activity.findViewById<EditText>(R.id.search)
        search.setText("bridge")
        waitFor { activity.shown(R.id.error) }
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.newsList).adapter?.itemCount)
    }
}
