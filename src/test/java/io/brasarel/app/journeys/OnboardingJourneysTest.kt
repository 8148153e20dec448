/*
 * Drives the signed-out app from its launcher under Robolectric and checks each way a user gets
 * from the start screen to the main screen, or to an error. Most tests begin with atLogin, which
 * waits for LoginScreen. They then fill the form with logIn or tap with click, and wait with
 * idleUntil for the next screen. They check the stored user with me() and the SDK's flags.
 * message() reads the text of the latest dialog that is showing, and totp computes the one-time
 * codes the two-factor screens ask for. The SSO test sets a system property that clearOkta removes
 * after every test. signInOffer builds a demo session, restarts the app and runs the sign-up
 * activity that the restart requests.
 */
package io.brasarel.app.journeys

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.brasarel.app.BrasarelApp
import io.brasarel.app.FromLauncher
import io.brasarel.app.OktaSSOHelper
import io.brasarel.app.R
import io.brasarel.app.ui.auth.TwoFARecoveryScreen
import io.brasarel.app.ui.auth.TwoFASetupScreen
import io.brasarel.app.ui.auth.TwoFAVerificationScreen
import io.brasarel.app.ui.start.channels.SelectChannelFragment
import io.brasarel.app.ui.start.login.LoginScreen
import io.brasarel.app.ui.start.login.RegisterDialog
import io.brasarel.app.ui.welcome.WelcomeFragment
import io.brasarel.app.v2.presentation.ui.idleUntil
import io.brasarel.app.v2.signup.TermsOfUseDialog
import io.brasarel.app.v2.signup.popups.SignUpDialog
import io.brasarel.app.views.FormInput
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.v2.domain.repos.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** Sign-in from the launcher, signed out: login, 2FA, channel picker, welcome and the sign-in offer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrasarelApp::class)
class OnboardingJourneysTest {

    @After
    fun clearOkta() {
        // The property is global to the JVM, so without clearing it every later test would start
        // on the welcome screen instead of the login.
        System.clearProperty(OktaSSOHelper.TOKEN_PROPERTY)
    }

    /**
     * Returns the FromLauncher itself so callers keep the handle, and the wait makes sure screen
     * is the login before any field is looked up.
     */
    private fun atLogin() = FromLauncher.signedOut().apply { idleUntil { screen is LoginScreen } }

    /**
     * Must run while screen is LoginScreen; on any other screen findViewById finds no form fields
     * and the call fails.
     */
    private fun FromLauncher.logIn(email: String, password: String) = screen.requireView().run {
        findViewById<FormInput>(R.id.email).text = email
        findViewById<FormInput>(R.id.password).text = password
        findViewById<View>(R.id.loginLoginBtn).performClick()
    }

    /**
     * Taps a view by id in the current screen only; an id missing from that screen's view makes
     * the call fail.
     */
    private fun FromLauncher.click(id: Int) = screen.requireView().findViewById<View>(id).performClick()

    /** The main screen is on the back stack (the in-app message may open over it). */
    private fun FromLauncher.onMain() = navigation.currentBackStack.value.any { it.destination.id == R.id.nav_main }

    /**
     * Gives null when no dialog was ever shown, when the latest one is dismissed or when it has no
     * message view. Waiting for non-null therefore waits for a dialog with text that is still on
     * screen.
     */
    private fun message(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * Reads the current user from the repository registered in Koin, blocking the test thread on
     * the IO dispatcher; a null result is how the tests show that nobody is signed in.
     */
    private fun me() = runBlocking(Dispatchers.IO) { GlobalContext.get().get<UserRepository>().getMe() }

    /** The authenticator's code for the base32 [secret] now (RFC 6238), away from a period's end. */
    private fun totp(secret: String): String {
        // A code belongs to one 30-second step. Skipping the last 5 seconds keeps it valid while
        // the screen sends it: at 27.3 s into a step the loop sleeps in 100 ms slices until the
        // next step begins.
        while (System.currentTimeMillis() % 30_000 > 25_000) Thread.sleep(100)
        // Each base32 character becomes its index in the alphabet written as 5 bits, so a
        // 16-character secret gives 80 bits.
        val bits = secret.map { "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".indexOf(it).toString(2).padStart(5, '0') }.joinToString("")
        // The bits are cut into whole bytes and a short last chunk is dropped; 80 bits make a
        // 10-byte HMAC key.
        val key = bits.chunked(8).filter { it.length == 8 }.map { it.toInt(2).toByte() }.toByteArray()
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(key, "HmacSHA1")) }
        // The message is the number of 30-second steps since the epoch, as an 8-byte big-endian
        // long, which is ByteBuffer's default order.
        val h = mac.doFinal(ByteBuffer.allocate(8).putLong(System.currentTimeMillis() / 30_000).array())
        // The low 4 bits of the last HMAC byte pick an offset, and the 4 bytes there are read as
        // an int. The sign bit is masked off, the value is taken modulo one million and
        // zero-padded, so 1234 becomes "001234".
        return "%06d".format((ByteBuffer.wrap(h, h.last().toInt() and 15, 4).int and 0x7fffffff) % 1_000_000)
    }

    @Test
    fun aUserWithSeveralChannelsSignsInAndThePickerMakesTheChosenOneActive() {
        val app = atLogin()
        app.logIn("ann@brasarel.example", "ann-pass-1")
        // The account has more than one channel, so a successful login stops at the channel picker
        // and not at the main screen.
        idleUntil { app.screen is SelectChannelFragment }
        assertEquals("Ann Archer", me()!!.name)
        assertTrue(Brasarel.isUserRegistered())
        val list = app.screen.requireView().findViewById<RecyclerView>(R.id.channelsRecyclerRv)
        // The rows exist only once the adapter has laid them out; their names are then read in
        // display order.
        idleUntil { list.childCount == 2 }
        val names = (0 until 2).map { list.getChildAt(it).findViewById<TextView>(R.id.channelName).text.toString() }
        assertEquals(listOf("Newsroom", "Sports"), names)
        // Tapping the second row must set the SDK's active channel at once, before the navigation
        // to the main screen completes.
        list.getChildAt(1).performClick()
        assertEquals(2L, Brasarel.activeChannel)
        idleUntil { app.onMain() }
    }

    @Test
    fun continueFreeSignsInAsTheDemoUserAndItsOnlyChannelOpensTheMainScreen() {
        val app = atLogin()
        app.click(R.id.tvContinueFree)
        // The demo user has a single channel, so the picker is skipped; the next assert checks
        // that it never entered the back stack.
        idleUntil { app.onMain() }
        assertFalse(app.navigation.currentBackStack.value.any { it.destination.id == R.id.ScreenStartChannel })
        assertEquals("Demo Reader", me()!!.name)
        assertTrue(Brasarel.isUserDemo())
        assertEquals(1L, Brasarel.activeChannel)
        // The main screen loads the channel's feed.
        val feed = app.main.requireView().findViewById<RecyclerView>(R.id.newsList)
        // The feed counts as loaded once its adapter has any item; a missing adapter counts as
        // zero items.
        idleUntil { (feed.adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun wrongOrEmptyCredentialsAndAUserWithoutChannelsShowTheirErrorsOnTheLogin() {
        val app = atLogin()
        // All cases share one login screen: a failed login keeps it and the next case types over
        // the same fields. Empty credentials get the same unknown-credentials text as a wrong
        // password, and an account without channels is refused with the empty-channel text.
        for ((email, password, error) in listOf(
            Triple("ann@brasarel.example", "wrong", R.string.brasarel_error_unknown_credentials),
            Triple("", "", R.string.brasarel_error_unknown_credentials),
            Triple("dan@brasarel.example", "dan-pass-5", R.string.error_empty_channel_list),
        )) {
            app.logIn(email, password)
            idleUntil { message() != null }
            assertEquals(app.activity.getString(error), message())
            // message() reads the latest dialog, so an undismissed one would let the next case's
            // wait pass at once with the old text.
            ShadowDialog.getLatestDialog().dismiss()
            assertTrue(app.screen is LoginScreen)
            // A failed login, including one refused for having no channels, must leave no stored
            // user.
            assertNull(me())
        }
    }

    @Test
    fun registerOpensTheRegistrationPageAndForgotPasswordWritesToSupport() {
        val app = atLogin()
        app.click(R.id.tvRegister)
        // The dialog is found by its tag among the login screen's children; waiting for the
        // resumed state makes sure its web view exists before it is read.
        idleUntil { (app.screen.childFragmentManager.findFragmentByTag("RegisterDialog") as RegisterDialog?)?.isResumed == true }
        val dialog = app.screen.childFragmentManager.findFragmentByTag("RegisterDialog") as RegisterDialog
        val web = shadowOf(dialog.mWebView)
        // The shadow records the URL the web view was asked to load; no page is fetched.
        idleUntil { web.lastLoadedUrl != null }
        assertEquals("https://brasarel.io/register", web.lastLoadedUrl)
        dialog.dismiss()
        // The forgot-password link lies under the dialog on the login screen, so the dialog is
        // gone before the tap.
        idleUntil { !dialog.isAdded }
        app.click(R.id.loginForgotPassword)
        // nextStartedActivity takes the oldest started intent that the test has not yet read off
        // the shadow's queue.
        val mail = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, mail.action)
        assertEquals("mailto:support@brasarel.io", mail.dataString)
    }

    @Test
    fun aPasscodeAccountAsksForTheCodeRefusesAWrongOneAndSignsInThroughRecovery() {
        val app = atLogin()
        app.logIn("cleo@brasarel.example", "cleo-pass-3")
        // This account has two-factor sign-in set up, so the login stops at verification and no
        // user is stored yet.
        idleUntil { app.screen is TwoFAVerificationScreen }
        assertNull(me())
        // A code that cannot match brings up the error dialog, whose text is checked word for
        // word, and still no user is stored.
        app.screen.requireView().findViewById<EditText>(R.id.verification_passcode).setText("12345")
        app.click(R.id.verification_action_validate)
        idleUntil { message() != null }
        assertEquals("The code is not valid", message())
        ShadowDialog.getLatestDialog().dismiss()
        assertNull(me())
        app.click(R.id.verification_action_help)
        idleUntil { app.screen is TwoFARecoveryScreen }
        // Recovery takes the current code of the account's fixed secret, computed by totp at the
        // moment of typing.
        app.screen.requireView().findViewById<EditText>(R.id.recovery_passcode).setText(totp("JBSWY3DPEHPK3PXP"))
        app.click(R.id.recovery_action_validate)
        idleUntil { app.onMain() }
        assertEquals("Cleo Crane", me()!!.name)
    }

    @Test
    fun anAccountWithoutTwoFactorSetupGetsItsSecretAndSignsInWithItsFirstCode() {
        val app = atLogin()
        app.logIn("eve@brasarel.example", "eve-pass-6")
        idleUntil { app.screen is TwoFASetupScreen }
        // The setup screen shows the new secret as text in the first child of its first step.
        val shown = (app.screen.requireView().findViewById<android.view.ViewGroup>(R.id.first_step_container).getChildAt(0) as TextView).text
        // Takes the first run of 16 or more base32 characters in that text; the test fails if
        // there is none.
        val secret = Regex("[A-Z2-7]{16,}").find(shown)!!.value
        // The first code from the shown secret finishes the setup and signs in.
        app.screen.requireView().findViewById<EditText>(R.id.auth_otp_code).setText(totp(secret))
        app.click(R.id.auth_action_login)
        idleUntil { app.onMain() }
        assertEquals("Eve East", me()!!.name)
    }

    /** With Okta sign-in available the launcher opens the welcome screen instead of the login. */
    @Test
    fun getStartedOnTheWelcomeScreenSignsInThroughOktaAndOpensThePicker() {
        // The token has to be set before the launcher starts, because the start decides whether to
        // show the welcome screen.
        System.setProperty(OktaSSOHelper.TOKEN_PROPERTY, "okta-token-cleo")
        val app = FromLauncher.signedOut()
        // The wait covers the view too, since click looks the button up in it.
        idleUntil { app.screen is WelcomeFragment && app.screen.view != null }
        app.click(R.id.btn_get_started)
        idleUntil { app.screen is SelectChannelFragment }
        assertEquals("Cleo Crane", me()!!.name)
    }

    /**
     * A demo user's later start offers sign-in once (the first start shows the in-app message):
     * the launched SignUpDialog, started here from MainActivity's request.
     */
    private fun signInOffer(): Triple<FromLauncher, Intent, SignUpDialog> {
        // The first start from the login with the demo option opens the in-app message and not the
        // sign-in offer.
        val first = atLogin()
        first.click(R.id.tvContinueFree)
        idleUntil { first.navigation.currentDestination?.id == R.id.inAppMessage }
        // The message is the single DialogFragment in the nav host's children; single() fails if
        // there are none or several.
        first.host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dismiss()
        val app = FromLauncher.restarted()
        // peek leaves the intent in the queue so the next line can take it along with its request.
        idleUntil { shadowOf(app.activity).peekNextStartedActivityForResult() != null }
        val offer = shadowOf(app.activity).nextStartedActivityForResult.intent
        assertEquals(SignUpDialog::class.java.name, offer.component!!.className)
        // Robolectric does not start activities from intents, so the test builds the requested
        // activity from the captured intent and runs it through setup.
        val dialog = Robolectric.buildActivity(SignUpDialog::class.java, offer).setup().get()
        idleUntil { dialog.findViewById<View>(R.id.tvOptionEmail) != null }
        return Triple(app, offer, dialog)
    }

    @Test
    fun theSignInOfferSignsInWithEmailAndTheMainScreenOffersChats() {
        val (app, offer, dialog) = signInOffer()
        val tabs = app.main.requireView().findViewById<BottomNavigationView>(R.id.mainTabsNavigation).menu
        // Passes whether the chats item is missing or hidden, which is how the demo session's tab
        // bar is expected to look.
        assertFalse(tabs.findItem(R.id.nav_tab_chats)?.isVisible == true)
        dialog.findViewById<EditText>(R.id.etEmail).setText("ben@brasarel.example")
        dialog.findViewById<EditText>(R.id.etPassword).setText("ben-pass-2")
        dialog.findViewById<View>(R.id.tvOptionEmail).performClick()
        // A successful email sign-in finishes the activity with RESULT_OK.
        idleUntil { dialog.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).resultCode)
        // The result is not routed back by itself, so the test hands it to the main activity with
        // the same request intent.
        shadowOf(app.activity).receiveResult(offer, Activity.RESULT_OK, null)
        assertEquals("Ben Brook", me()!!.name)
        assertTrue(Brasarel.isUserRegistered())
        // After the result the registered user's tab bar shows the chats tab.
        idleUntil { tabs.findItem(R.id.nav_tab_chats)?.isVisible == true }
    }

    @Test
    fun registeringFromTheSignInOfferNeedsTheTermsAccepted() {
        val (_, _, dialog) = signInOffer()
        dialog.findViewById<View>(R.id.tvRegister).performClick()
        idleUntil { dialog.findViewById<View>(R.id.tvCreateAccount) != null }
        dialog.findViewById<EditText>(R.id.etName).setText("Fay Fern")
        dialog.findViewById<EditText>(R.id.etEmail).setText("fay@brasarel.example")
        // Declining comes first and accepting second; each tap on create account asks again
        // through a new terms activity.
        for (answer in listOf(R.id.disagree, R.id.agree)) {
            dialog.findViewById<View>(R.id.tvCreateAccount).performClick()
            idleUntil { shadowOf(dialog).peekNextStartedActivityForResult() != null }
            val ask = shadowOf(dialog).nextStartedActivityForResult.intent
            val terms = Robolectric.buildActivity(TermsOfUseDialog::class.java, ask).setup().get()
            terms.findViewById<View>(answer).performClick()
            assertTrue(terms.isFinishing)
            // The terms activity's own result code is passed back to the sign-up activity, as the
            // system would.
            shadowOf(dialog).receiveResult(ask, shadowOf(terms).resultCode, null)
            // Running the main looper lets the sign-up activity handle the result before the check
            // below.
            shadowOf(Looper.getMainLooper()).idle()
            // Declining must bring up no dialog; only the accepted pass goes on to the link-sent
            // message.
            if (answer == R.id.disagree) assertNull(message())
        }
        idleUntil { message() != null }
        assertEquals(dialog.getString(R.string.sign_up_link_sent), message())
    }
}
