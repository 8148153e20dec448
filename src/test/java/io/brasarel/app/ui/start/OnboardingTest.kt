package io.brasarel.app.ui.start

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.OktaSSOHelper
import io.brasarel.app.R
import io.brasarel.app.ui.auth.TwoFAData
import io.brasarel.app.ui.start.login.LoginViewModel
import io.brasarel.app.ui.start.login.RegisterDialog
import io.brasarel.app.v2.presentation.ui.idleUntil
import io.brasarel.app.v2.presentation.ui.openInAppGraph
import io.brasarel.sdk.Auth2FASetupRequired
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.errors.CredentialsUnknownException
import io.brasarel.sdk.v2.domain.repos.UserRepository
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    @Before
    fun start() = SignInKoin.start()

    @After
    fun stop() {
        System.clearProperty(OktaSSOHelper.TOKEN_PROPERTY)
        SignInKoin.stop()
    }

    /** The main screen has its own tests; here a plain fragment stands at its place. */
    private fun NavHostFragment.mainAsPlainFragment() =
        (navController.graph.findNode(R.id.nav_main) as FragmentNavigator.Destination).setClassName(Fragment::class.java.name)

    private fun me() = runBlocking(Dispatchers.IO) { get<UserRepository>(UserRepository::class.java).getMe() }

    @Test
    fun getStartedSignsInThroughOktaAndOpensTheChannelPicker() {
        System.setProperty(OktaSSOHelper.TOKEN_PROPERTY, "okta-token-cleo")
        val host = openInAppGraph(R.id.signUpWelcomeFragment, null)
        host.requireView().findViewById<View>(R.id.btn_get_started).performClick()
        idleUntil { host.navController.currentDestination?.id == R.id.ScreenStartChannel }
        assertEquals("Cleo Crane", me()!!.name)
    }

    @Test
    fun thePickerListsTheChannelsAndMakesTheChosenOneActive() {
        runBlocking(Dispatchers.IO) {
            get<SignInOld>(SignInOld::class.java)(SignInOld.Method.Email("ann@brasarel.example", "ann-pass-1"))
        }
        Brasarel.activeChannel = 1
        val host = openInAppGraph(R.id.ScreenStartChannel, null).apply { mainAsPlainFragment() }
        val list = host.requireView().findViewById<RecyclerView>(R.id.channelsRecyclerRv)
        idleUntil { list.childCount == 2 }
        val names = (0 until 2).map { list.getChildAt(it).findViewById<TextView>(R.id.channelName).text.toString() }
        assertEquals(listOf("Newsroom", "Sports"), names)
        list.getChildAt(1).performClick()
        assertEquals(2L, Brasarel.activeChannel)
        assertEquals(R.id.nav_main, host.navController.currentDestination!!.id)
    }

    /** The authenticator's code for the base32 [secret] now (RFC 6238), away from a period's end. */
    private fun totp(secret: String): String {
        while (System.currentTimeMillis() % 30_000 > 25_000) Thread.sleep(100)
        val bits = secret.map { "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".indexOf(it).toString(2).padStart(5, '0') }.joinToString("")
        val key = bits.chunked(8).filter { it.length == 8 }.map { it.toInt(2).toByte() }.toByteArray()
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(key, "HmacSHA1")) }
        val h = mac.doFinal(ByteBuffer.allocate(8).putLong(System.currentTimeMillis() / 30_000).array())
        return "%06d".format((ByteBuffer.wrap(h, h.last().toInt() and 15, 4).int and 0x7fffffff) % 1_000_000)
    }

    @Test
    fun aTwoFactorAccountSignsInWithTheAuthenticatorsCodeAfterARefusedOne() {
        val args = bundleOf("email" to "cleo@brasarel.example", "password" to "cleo-pass-3")
        val host = openInAppGraph(R.id.twoFaVerification, args).apply { mainAsPlainFragment() }
        val view = host.requireView()
        val code = view.findViewById<EditText>(R.id.verification_passcode)
        code.setText("12345")
        view.findViewById<View>(R.id.verification_action_validate).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        assertEquals("The code is not valid", message)
        assertEquals(null, me())
        ShadowDialog.getLatestDialog().dismiss()
        code.setText(totp("JBSWY3DPEHPK3PXP"))
        view.findViewById<View>(R.id.verification_action_validate).performClick()
        idleUntil { host.navController.currentDestination?.id == R.id.nav_main }
        assertEquals("Cleo Crane", me()!!.name)
    }

    @Test
    fun anAccountWithoutTwoFactorSetupGetsItsSecretAndSignsInWithItsFirstCode() {
        val vm = LoginViewModel()
        val errors = mutableListOf<Throwable>()
        vm.login("eve@brasarel.example", "wrong", false, { _, _ -> }, { errors += it })
        vm.login("eve@brasarel.example", "eve-pass-6", false, { _, _ -> }, { errors += it })
        idleUntil { errors.size == 2 }
        assertTrue(errors.any { it is CredentialsUnknownException } && errors.any { it is Auth2FASetupRequired })
        var data: TwoFAData? = null
        vm.loadTwoFactorAuthData("eve@brasarel.example", "eve-pass-6", { data = it }, { throw it })
        idleUntil { data != null }
        val host = openInAppGraph(R.id.twoFaSetup, bundleOf("data" to data)).apply { mainAsPlainFragment() }
        val view = host.requireView()
        val shown = (view.findViewById<android.view.ViewGroup>(R.id.first_step_container).getChildAt(0) as TextView).text
        assertTrue(shown.contains(data!!.secret!!))
        view.findViewById<EditText>(R.id.auth_otp_code).setText(totp(data!!.secret!!))
        view.findViewById<View>(R.id.auth_action_login).performClick()
        idleUntil { host.navController.currentDestination?.id == R.id.nav_main }
        assertEquals("Eve East", me()!!.name)
    }

    @Test
    fun theRegistrationDialogLoadsTheRegistrationPage() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .apply { get().setTheme(R.style.AppTheme) }.setup().get()
        val web = shadowOf(RegisterDialog.show(activity.supportFragmentManager).apply { idleUntil { isResumed } }.mWebView)
        idleUntil { web.lastLoadedUrl != null }
        assertEquals("https://brasarel.io/register", web.lastLoadedUrl)
    }
}
