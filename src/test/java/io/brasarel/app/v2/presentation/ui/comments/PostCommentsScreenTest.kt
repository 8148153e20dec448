package io.brasarel.app.v2.presentation.ui.comments

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.R
import io.brasarel.app.v2.presentation.ui.DetailsKoin
import io.brasarel.app.v2.presentation.ui.idleUntil
import io.brasarel.app.v2.presentation.ui.open
import io.brasarel.app.v2.presentation.ui.screen
import io.brasarel.app.v2.presentation.ui.shows
import io.brasarel.app.v2.presentation.ui.texts
import io.brasarel.navigation.Deeplinks
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The comments screen of a post, driven through its views against the stub server. */
@RunWith(RobolectricTestRunner::class)
class PostCommentsScreenTest {
    @Before
    fun start() {
        DetailsKoin.start()
    }

    @After
    fun stop() = DetailsKoin.stop()

    private fun View.row(text: String): View {
        val list = findViewById<RecyclerView>(R.id.recycler)
        lateinit var found: View
        list.scrollToPosition(0)
        idleUntil { (0 until list.childCount).map(list::getChildAt).firstOrNull { row -> texts(row).any { text in it } }?.also { found = it } != null }
        return found
    }

    @Test
    fun aCommentIsPostedAndRepliedToButAnEmptyOneIsNot() {
        val host = open(Deeplinks.Comments.Comments(1, 1, 101))
        host.shows("Finally!")
        host.shows("Thanks for reading.")
        val view = host.screen.requireView()
        val input = view.findViewById<EditText>(R.id.commentInput)
        val send = view.findViewById<View>(R.id.send)
        assertFalse(send.isEnabled)

        input.setText("Great bridge")
        send.performClick()
        host.shows("Great bridge")

        view.row("Finally!").findViewById<View>(R.id.reply).performClick()
        assertTrue(view.findViewById<View>(R.id.modeLayout).isShown)
        input.setText("Me too")
        send.performClick()
        host.shows("Me too")
        assertFalse(view.findViewById<View>(R.id.modeLayout).isShown)
    }

    @Test
    fun ownCommentIsDeletedOnlyOnceConfirmed() {
        val host = open(Deeplinks.Comments.Comments(1, 1, 101))
        val view = host.screen.requireView()
        view.row("Thanks for reading.").findViewById<View>(R.id.action_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        host.shows("Thanks for reading.")

        view.row("Thanks for reading.").findViewById<View>(R.id.action_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { texts(view).none { "Thanks for reading." in it } }
    }
}
