package io.brasarel.app.v2.presentation.ui.main.notes

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.R
import io.brasarel.app.v2.presentation.ui.idleUntil
import io.brasarel.app.v2.presentation.ui.main.MainScreenKoin
import io.brasarel.app.v2.presentation.ui.main.MainViewModel
import io.brasarel.app.v2.presentation.ui.await
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.util.Date
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Me tab's notes list of the active channel, from the server through the local store. */
@RunWith(RobolectricTestRunner::class)
class NotesFragmentTest {
    @Before
    fun start() {
        MainScreenKoin.start()
    }

    @After
    fun stop() = MainScreenKoin.stop()

    @Test
    fun theActiveChannelsNotesShowUnderTheirPeriodAndCanBeMarkedRead() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, NotesFragment()).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.recycler)
        idleUntil { (list.adapter?.itemCount ?: 0) == 3 }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val texts = (0 until list.childCount).map { i ->
            list.getChildAt(i).findViewById<TextView>(R.id.title)?.text?.toString()
                ?: list.getChildAt(i).findViewById<TextView>(R.id.label)?.text?.toString()
        }
        assertEquals(activity.getString(R.string.note_earlier), texts.first())
        assertTrue("Welcome" in texts)

        // Read up to 10 May 2024: the later note is unread until the tab marks them read.
        val main = activity.getViewModel<MainViewModel>()
        runBlocking { main.notesLocal.saveReadTime(1, Date(1715299200000)) }
        assertEquals(1, main.unreadNotes.await { it == 1 })
        main.notesVM.setNotesRead()
        assertEquals(0, main.unreadNotes.await { it == 0 })
    }
}
