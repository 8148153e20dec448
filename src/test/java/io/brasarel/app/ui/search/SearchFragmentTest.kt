/*
 * Hosts SearchFragment for channel 999 in a themed activity on MainScreenKoin's test setup. It
 * types a query into the search field and waits until the error view is visible. It then checks
 * that the results list holds no items.
 */
package io.brasarel.app.ui.search

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.R
import io.brasarel.app.v2.presentation.ui.idleUntil
import io.brasarel.app.v2.presentation.ui.main.MainScreenKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Post search in a channel that the server refuses: the error state. */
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
        // The theme goes on before setup creates the activity, since the fragment's AppCompat
        // views need an AppCompat theme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = SearchFragment().apply { arguments = SearchFragmentArgs(channel).toBundle() }
        // commitNow adds the fragment synchronously, so its views exist when open returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    /**
     * True only for VISIBLE, so both GONE and INVISIBLE count as not shown.
     */
    private fun AppCompatActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun aFailedSearchShowsTheErrorView() {
        val activity = open(999)
        val search = activity.findViewById<EditText>(R.id.search)
        // Setting the text is the only input; the search starts from the text change without any
        // submit action.
        search.setText("bridge")
        // idleUntil keeps idling until the error view is visible.
        idleUntil { activity.shown(R.id.error) }
        // adapter?.itemCount is null when no adapter is set, which would also fail the comparison
        // with 0.
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.newsList).adapter?.itemCount)
    }
}
