/*
 * Drives the post comments screen end to end under Robolectric, reaching it through the feed card
 * of one fixed article in a freshly signed-in app. The helpers all read the lateinit app, so each
 * test must assign it before calling any of them. Most steps click a view and then call idleUntil
 * on a navigation or text condition, because screens load their data after the click and a direct
 * assertion would run too early. The tests cover reply indentation, posting and replying, a tapped
 * link's intent, liking, editing and confirmed deletion, the kept draft, profile and report
 * navigation, and the state offered to an unregistered user.
 */
package io.brasarel.app.journeys

import android.content.DialogInterface
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.BrasarelApp
import io.brasarel.app.FromLauncher
import io.brasarel.app.R
import io.brasarel.app.v2.presentation.ui.comments.PostCommentsFragment
import io.brasarel.app.v2.presentation.ui.user.UserProfileFragment
import io.brasarel.app.v2.presentation.ui.idleUntil
import io.brasarel.app.v2.presentation.ui.scrolledTo
import io.brasarel.app.v2.presentation.ui.main.MainFragment
import io.brasarel.app.v2.presentation.ui.previews.article.ArticleDetailFragment
import io.brasarel.app.v2.presentation.ui.texts
import io.brasarel.app.v2.signup.popups.SignUpDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.time.Duration

/** The comments of a post, reached from its feed card or its detail screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrasarelApp::class)
class CommentsJourneysTest {
    /**
     * Assigned as the first step of every test; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var app: FromLauncher

    /**
     * Advances the main looper's clock by 100 ms and runs what falls due. It is used only where
     * nothing visible changes, so there is no condition to wait for.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * A getter, so each use looks up the main fragment's current view, which is a new one after
     * returning from another screen.
     */
    private val feed get() = app.main.requireView().findViewById<RecyclerView>(R.id.newsList)

    /** The item of [list] whose texts hold [text], scrolled into view. */
    private fun row(list: RecyclerView, text: String): View = list.scrolledTo { row -> row.takeIf { texts(it).any { text in it } } }

    /** The comments screen, opened from the comments button of the article's feed card. */
    private fun comments(): View {
        // Opens the comments from the card's own button, not from the card body.
        row(feed, "City bridge opens after three years").findViewById<View>(R.id.tvComments).performClick()
        // Waits for the fragment's view as well, since requireView on the next line throws while
        // it is still null.
        idleUntil { app.screen is PostCommentsFragment && app.screen.view != null }
        return app.screen.requireView()
    }

    private val View.list get() = findViewById<RecyclerView>(R.id.recycler)

    /**
     * Waits until some text under this view contains text as a substring, so a shorter text also
     * matches inside a longer one.
     */
    private fun View.shows(text: String) = idleUntil { texts(this).any { text in it } }

    /**
     * Sends back through the activity's dispatcher, as a system back does, then waits for done.
     */
    private fun back(done: () -> Boolean) {
        app.activity.onBackPressedDispatcher.onBackPressed()
        idleUntil(done = done)
    }

    @Test
    fun theCommentsAndTheirRepliesOpenFromTheCardAndFromTheDetailScreen() {
        app = FromLauncher.signedIn()
        val screen = comments()
        val top = row(screen.list, "Finally!")
        val reply = row(screen.list, "Thanks for reading.")
        // A top-level comment has no left padding and a reply has some; this padding is how
        // nesting is checked.
        assertEquals(0, top.findViewById<View>(R.id.content).paddingLeft)
        assertTrue(reply.findViewById<View>(R.id.content).paddingLeft > 0)
        // The second route starts from the card body, which opens the article's detail screen
        // instead of the comments.
        back { app.screen is MainFragment }

        row(feed, "City bridge opens after three years").findViewById<View>(R.id.articleView).performClick()
        idleUntil { app.screen is ArticleDetailFragment && app.screen.view != null }
        app.screen.requireView().findViewById<View>(R.id.tvComments).performClick()
        idleUntil { app.screen is PostCommentsFragment && app.screen.view != null }
        app.screen.requireView().shows("Finally!")
    }

    @Test
    fun aCommentIsPostedAndRepliedToButAnEmptyOneIsNot() {
        app = FromLauncher.signedIn()
        val screen = comments()
        screen.shows("Finally!")
        val input = screen.findViewById<EditText>(R.id.commentInput)
        val send = screen.findViewById<View>(R.id.send)
        // Input of only spaces must leave send disabled, so blank text counts as empty.
        input.setText("   ")
        assertFalse(send.isEnabled)

        input.setText("Great bridge")
        send.performClick()
        screen.shows("Great bridge")
        // The comment reaches the analytics, which mark the user as one who commented.
        idleUntil { app.activity.getSharedPreferences("${app.activity.packageName}.tracking", 0).getString("prop.retention_commented", null) == "yes" }

        // Reply shows the reply-mode bar; after sending, the bar hides and the new comment is
        // indented like a reply.
        row(screen.list, "Finally!").findViewById<View>(R.id.reply).performClick()
        assertTrue(screen.findViewById<View>(R.id.modeLayout).isShown)
        input.setText("Me too")
        send.performClick()
        screen.shows("Me too")
        assertFalse(screen.findViewById<View>(R.id.modeLayout).isShown)
        val reply = row(screen.list, "Me too")
        assertTrue(reply.findViewById<View>(R.id.content).paddingLeft > 0)
    }

    @Test
    fun aTappedWebLinkInACommentKeepsAllItsParameters() {
        app = FromLauncher.signedIn()
        val screen = comments()
        screen.shows("Finally!")
        // Two query parameters, so losing the part after the ampersand would fail the final
        // assertion.
        val url = "https://news.brasarel.com/search?q=bridge&lang=en"
        screen.findViewById<EditText>(R.id.commentInput).setText("See $url")
        screen.findViewById<View>(R.id.send).performClick()
        screen.shows(url)
        val text = row(screen.list, url).findViewById<TextView>(R.id.text)
        val spanned = text.text as Spanned
        // One character past the start of the first https span, so the touch lands inside the link
        // and not on its edge.
        val at = spanned.getSpanStart(spanned.getSpans(0, spanned.length, URLSpan::class.java).first { it.url.startsWith("https") }) + 1
        // Screen position of that character: its horizontal offset plus the padding, and one pixel
        // below the top of its line.
        val x = text.totalPaddingLeft + text.layout.getPrimaryHorizontal(at)
        val y = text.totalPaddingTop + text.layout.getLineTop(text.layout.getLineForOffset(at)) + 1f
        // A down and an up at the same point with no time between them, which the text view
        // handles as a tap.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { text.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0)) }
        idleUntil { shadowOf(app.activity).peekNextStartedActivity() != null }
        // The started intent's data must be the whole URL with both parameters.
        assertEquals(url, shadowOf(app.activity).nextStartedActivity.dataString)
    }

    @Test
    fun ownCommentIsLikedEditedAndDeletedOnlyOnceConfirmed() {
        app = FromLauncher.signedIn()
        val screen = comments()
        row(screen.list, "Thanks for reading.").findViewById<View>(R.id.like).performClick()
        // Re-finds the row on every check, as the list may rebind a new view for it after the
        // like.
        idleUntil { texts(row(screen.list, "Thanks for reading.")).contains("1 like") }

        // Edit fills the input with the comment's current text; sending then replaces that
        // comment.
        row(screen.list, "Thanks for reading.").findViewById<View>(R.id.action_edit).performClick()
        val input = screen.findViewById<EditText>(R.id.commentInput)
        assertEquals("Thanks for reading.", input.text.toString())
        input.setText("Thanks for reading, all.")
        screen.findViewById<View>(R.id.send).performClick()
        screen.shows("Thanks for reading, all.")

        // Delete asks for confirmation; the negative button must leave the comment in place.
        row(screen.list, "Thanks for reading, all.").findViewById<View>(R.id.action_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        settle()
        screen.shows("Thanks for reading, all.")
        row(screen.list, "Thanks for reading, all.").findViewById<View>(R.id.action_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Checks the shared prefix, so neither the original nor the edited text remains.
        idleUntil { texts(screen).none { "Thanks for reading" in it } }
    }

    @Test
    fun theDraftIsKeptWhenTheScreenIsLeftAndOpenedAgain() {
        app = FromLauncher.signedIn()
        // Each call to comments opens the screen again from the feed and returns a new view; the
        // text must survive leaving it.
        comments().findViewById<EditText>(R.id.commentInput).setText("Half a thought")
        back { app.screen is MainFragment }
        assertEquals("Half a thought", comments().findViewById<EditText>(R.id.commentInput).text.toString())
    }

    @Test
    fun aCommentersNameOpensTheirProfileAndALongPressReportsTheComment() {
        app = FromLauncher.signedIn()
        val screen = comments()
        val text = row(screen.list, "Finally!").findViewById<TextView>(R.id.text)
        (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java).first().onClick(text)
        // The first clickable span of the comment's text leads to the user profile, with userId 2
        // in its arguments.
        idleUntil { app.navigation.currentDestination?.id == R.id.userProfile }
        assertEquals(2L, app.navigation.currentBackStackEntry!!.arguments!!.getLong("userId"))
        // Waits for a dialog fragment on top of the host and closes it with back before the
        // comments destination returns.
        idleUntil { app.host.childFragmentManager.fragments.lastOrNull() is androidx.fragment.app.DialogFragment }
        (app.host.childFragmentManager.fragments.last() as androidx.fragment.app.DialogFragment).requireDialog().onBackPressed()
        idleUntil { app.navigation.currentDestination?.id == R.id.postComments }

        // A long press opens a popup; the Report item is picked by title, and the report screen
        // gets target_id 201.
        row(screen.list, "Finally!").performLongClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        val report = (0 until popup.menu.size()).map(popup.menu::getItem).first { it.title == "Report" }
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(report)
        idleUntil { app.navigation.currentDestination?.id == R.id.abuseReport }
        assertEquals(201L, app.navigation.currentBackStackEntry!!.arguments!!.getLong("target_id"))

        // A chat opened from the commenter's profile leads back to the comments.
        idleUntil { app.host.childFragmentManager.fragments.lastOrNull() is androidx.fragment.app.DialogFragment }
        (app.host.childFragmentManager.fragments.last() as androidx.fragment.app.DialogFragment).requireDialog().onBackPressed()
        idleUntil { app.navigation.currentDestination?.id == R.id.postComments }
        (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java).first().onClick(text)
        // The profile is reached again and waited for as the host's last child fragment with a
        // view.
        idleUntil { (app.host.childFragmentManager.fragments.lastOrNull() as? UserProfileFragment)?.view != null }
        val profile = app.host.childFragmentManager.fragments.last().requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        // The create-chat item appears in the profile toolbar only after it loads, so the test
        // waits for it.
        idleUntil { profile.menu.findItem(R.id.create_chat) != null }
        profile.menu.performIdentifierAction(R.id.create_chat, 0)
        idleUntil { app.navigation.currentDestination?.id == R.id.nav_chat }
        // Back from the chat lands on the comments screen, which still lists the comment.
        back { app.screen is PostCommentsFragment && app.screen.view != null }
        app.screen.requireView().shows("Finally!")
    }

    @Test
    fun anUnregisteredUserIsAskedToRegisterInsteadOfWriting() {
        // The demo account, as the login's "continue free" signs it in.
        app = FromLauncher.signedIn("demo@company.example", "<DEMO_PASSWORD>", demo = true)
        val screen = comments()
        screen.shows("Finally!")
        // For this account the input is hidden, a register bar is shown, and comments offer no
        // reply button.
        assertFalse(screen.findViewById<View>(R.id.commentInputLayout).isShown)
        assertTrue(screen.findViewById<View>(R.id.registerLayout).isShown)
        assertFalse(row(screen.list, "Finally!").findViewById<View>(R.id.reply).isShown)
        screen.findViewById<View>(R.id.tvRegistreButton).performClick()
        // The register button starts the SignUpDialog activity, checked by the started intent's
        // class name.
        idleUntil { shadowOf(app.activity).peekNextStartedActivity()?.component?.className == SignUpDialog::class.java.name }
    }
}
