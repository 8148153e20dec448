/*
 * Signs in through FromLauncher and reaches profile and settings screens the way a user does: by a
 * feed card's author name, or by the main screen's profile tab. shown finds a fragment of a given
 * type among the children of both the nav host and the main fragment, waiting until its view
 * exists. annsProfile scrolls the feed until a card with the target author name is laid out, taps
 * it and returns the profile. meTab selects the profile tab and waits for its menu. The tests then
 * read shown text with texts, tap rows or menu items, and check the intents the activity started
 * or the navigation destination.
 */
package io.brasarel.app.journeys

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.BrasarelApp
import io.brasarel.app.FromLauncher
import io.brasarel.app.R
import io.brasarel.app.v2.presentation.ui.idleUntil
import io.brasarel.app.v2.presentation.ui.profile.edit.ProfileEditFragment
import io.brasarel.app.v2.presentation.ui.settings.SettingsFragment
import io.brasarel.app.v2.presentation.ui.texts
import io.brasarel.app.v2.presentation.ui.user.UserProfileFragment
import io.brasarel.tooltip.ui.Tooltip
import io.brasarel.tooltip.ui.TooltipManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Profiles and settings, reached from the app's start the user's way. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrasarelApp::class)
class ProfileJourneysTest {

    /**
     * Runs every task now due on the main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The dialog of type [T] that the screen or its navigation shows, once its view is there. */
    private inline fun <reified T : Fragment> FromLauncher.shown(): T {
        // A lambda, so each poll looks again at both managers and takes the first fragment of type
        // T whose view is created.
        val find = { (host.childFragmentManager.fragments + main.childFragmentManager.fragments)
            .filterIsInstance<T>().firstOrNull { it.view != null } }
        idleUntil { find() != null }
        return find()!!
    }

    /** Ben (or the user of [email]) on the feed taps the name on a card of Ann's. */
    private fun annsProfile(email: String = "ben@brasarel.example", password: String = "ben-pass-2"): Pair<FromLauncher, UserProfileFragment> {
        val app = FromLauncher.signedIn(email, password)
        val list = app.main.requireView().findViewById<RecyclerView>(R.id.newsList)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Scrolls one position at a time and idles so the holders are bound. firstNotNullOf throws
        // if no laid-out card ever shows the name.
        val name = (0 until list.adapter!!.itemCount).firstNotNullOf { i ->
            list.scrollToPosition(i)
            idle()
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.cardAuthorName) }
                .firstOrNull { it?.text == "Ann Archer" }
        }
        (name.parent as View).performClick()
        // The type argument of shown is taken from the return type, so it waits for a
        // UserProfileFragment.
        return app to app.shown()
    }

    @Test
    fun anAuthorsProfileOpensFromAFeedCardWithItsRowsAndLinks() {
        val (app, profile) = annsProfile()
        idleUntil { "Ann Archer" in texts(profile.requireView()) }
        val shown = texts(profile.requireView())
        listOf("Admin", "Editor in chief", "+1 555 0101", "Editor", "Newsroom", "Lisbon", "ann@brasarel.example")
            .forEach { assertTrue(it, it in shown) }
        profile.requireView().findViewById<View>(R.id.imTwitter).performClick()
        assertEquals("https://twitter.example/ann", shadowOf(app.activity).nextStartedActivity.dataString)
        // Another user's profile offers a chat, not the own profile's editing.
        val menu = profile.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu
        // Another user's profile offers a chat item, has no edit item and hides the edit button.
        assertTrue(menu.findItem(R.id.create_chat).isVisible)
        assertEquals(null, menu.findItem(R.id.edit_profile))
        assertFalse(profile.requireView().findViewById<View>(R.id.editProfile).isShown)
    }

    @Test
    fun theOwnProfileFromACardOffersItsEditor() {
        // Signing in as the author makes the card's profile the user's own, which shows the edit
        // button.
        val (_, profile) = annsProfile("ann@brasarel.example", "ann-pass-1")
        val edit = profile.requireView().findViewById<View>(R.id.editProfile)
        idleUntil { edit.isShown }
        edit.performClick()
        idleUntil { profile.childFragmentManager.fragments.any { it is ProfileEditFragment && it.view != null } }
    }

    @Test
    fun aOneToOneChatIsCreatedFromTheProfile() {
        val (app, profile) = annsProfile()
        idleUntil { profile.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.findItem(R.id.create_chat) != null }
        profile.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu
            .performIdentifierAction(R.id.create_chat, 0)
        idleUntil { app.navigation.currentDestination?.id == R.id.nav_chat }
        // Opening the chat removes the profile, and the chat screen gets a positive chatId.
        assertFalse(profile.isAdded)
        assertTrue(app.navigation.currentBackStackEntry!!.arguments!!.getLong("chatId") > 0)
    }

    /** Ann's Me tab, picked on the main screen's tab bar. */
    private fun meTab() = FromLauncher.signedIn().apply {
        // Selecting the item through the binding has the same effect as tapping the tab.
        main.binding.mainTabsNavigation.selectedItemId = R.id.nav_tab_profile
        idleUntil { main.binding.toolbar.menu.findItem(R.id.menu_edit) != null && "Ann Archer" in texts(main.requireView()) }
    }

    @Test
    fun theOwnProfileIsEditedAndTheChangeShows() {
        val app = meTab()
        app.main.binding.toolbar.menu.performIdentifierAction(R.id.menu_edit, 0)
        val edit = app.shown<ProfileEditFragment>()
        val view = edit.requireView()
        idleUntil { "Editor in chief" in texts(view) }
        // The e-mail, which the build does not let one edit, stays read-only.
        assertFalse(view.findViewById<View>(R.id.userEmail).isEnabled)
        view.findViewById<View>(R.id.userBio).performClick()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        // Searches the dialog's view tree depth-first and returns the first EditText.
        fun input(v: View): EditText? = v as? EditText
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { input(g.getChildAt(it)) } }
        input(ask.window!!.decorView)!!.setText("Writes about bridges")
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling lets the dialog's answer reach the form before the confirm tap.
        idle()
        view.findViewById<View>(R.id.btnConfirm).performClick()
        // After confirming, the editor closes and the tab shows the new bio.
        idleUntil { !edit.isAdded }
        idleUntil { "Writes about bridges" in texts(app.main.requireView()) }
    }

    @Test
    fun settingsOpenFromTheMainMenuWithTheirRows() {
        val app = meTab()
        app.main.binding.toolbar.menu.performIdentifierAction(R.id.menu_settings, 0)
        idleUntil { app.screen is SettingsFragment }
        val list = app.screen.requireView().findViewById<RecyclerView>(R.id.settingsList)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Scrolls to a position and idles so its holder exists; !! fails if the row is still not
        // laid out.
        fun at(i: Int): View { list.scrollToPosition(i); idle(); return list.findViewHolderForAdapterPosition(i)!!.itemView }
        // Looks at the rows in order, lazily, and stops at the first one whose text contains the
        // given text.
        fun row(text: String) = (0 until list.adapter!!.itemCount).asSequence().map(::at).first { v -> texts(v).any { text in it } }
        // Returns the intent the tap started and takes it off the queue, so each call sees only
        // its own row's intent.
        fun open(text: String) = row(text).performClick().let { shadowOf(app.activity).nextStartedActivity }

        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, open("Notifications").action)
        assertEquals("https://brasarel.io/privacy", open("Privacy policy").dataString)
        assertTrue(open("Contact support").dataString!!.startsWith("mailto:support@brasarel.io"))
        assertEquals(Intent.ACTION_CHOOSER, open("Invite friends").action)
        // Ann is registered and the build lets accounts be deactivated.
        assertEquals("https://brasarel.io/deactivate-account", open("Deactivate account").dataString)

        // The feed tooltip is marked skipped first, so the assert shows that a long press on the
        // last row's app icon makes it showable again.
        TooltipManager.skip(Tooltip.Feed)
        at(list.adapter!!.itemCount - 1).findViewById<View>(R.id.app_icon).performLongClick()
        assertTrue(Tooltip.Feed.canShow())
    }
}
