package io.brasarel.app

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsService
import androidx.navigation.Navigation
import io.brasarel.stubs.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start: the launcher activity with the Application and its Koin graph, on the stub
 * server, to its first screen (the login, or the welcome screen when Okta sign-in is available).
 * Prints that screen's visible texts and saves it as target/app-start.png (README: the start command).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrasarelApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun aSignedOutUserStartsAtTheLogin() {
        StubServer.reset()
        // No browser answers the web screens' Custom Tabs binding here.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val navigation = Navigation.findNavController(activity, R.id.nav_host_fragment)
        val until = System.currentTimeMillis() + 10_000
        while (navigation.currentDestination?.id == R.id.splash && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Okta sign-in is available when its token is set (-Dbrasarel.okta_token=…, README).
        assertEquals(if (OktaSSOHelper.isAvailable) R.id.signUpWelcomeFragment else R.id.ScreenLogin, navigation.currentDestination?.id)

        val screen = activity.window.decorView
        println("First screen: ${navigation.currentDestination?.label ?: navigation.currentDestination?.displayName}")
        texts(screen).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File("target/app-start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
