package io.brasarel.iam.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import io.brasarel.analytics.UserEventTracker
import io.brasarel.app.analytic.AnalyticBridge
import io.brasarel.iam.domain.interactors.GetInAppMessageUseCase
import io.brasarel.sdk.TestApi
import io.brasarel.testing.testNavController
import io.kit.iam.data.inAppMessageDataModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class InAppMessageDialogTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val nav = testNavController(activity, 1 to "nav://main", 2 to "nav://web-page?title={title}&url={url}")

    @Before
    fun setUp() {
        TestApi.signIn()
        startKoin {
            androidContext(activity.application)
            modules(inAppMessageDataModule, module {
                single<Retrofit>(StringQualifier("retrofit_jackson")) { TestApi.retrofit() }
                single<UserEventTracker> { AnalyticBridge() }
            })
        }
    }

    @After
    fun tearDown() = stopKoin()

    private fun nextMessage() = runBlocking { GlobalContext.get().get<GetInAppMessageUseCase>()() }

    private fun open(id: Long) = InAppMessageDialog().apply { arguments = InAppMessageDialogArgs(id).toBundle() }.also {
        it.showNow(activity.supportFragmentManager, "iam")
        Navigation.setViewNavController(it.requireDialog().window!!.decorView, nav)
    }

    @Test
    fun theMessageOpensItsLinkOrSharesItAndIsDoneOnceDismissed() {
        val message = nextMessage()!!
        val dialog = open(message.id)
        val window = dialog.requireView()
        assertEquals("Our new chat", window.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Read more", window.findViewById<TextView>(R.id.btnPrimary).text.toString())

        window.findViewById<View>(R.id.btnPrimary).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, nav.currentDestination!!.id)
        assertEquals("https://news.brasarel.example/chat", nav.currentBackStackEntry!!.arguments!!.getString("url"))
        assertFalse(dialog.isAdded)
        assertNull(nextMessage())

        open(message.id).requireView().findViewById<View>(R.id.btnSecondary).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://news.brasarel.example/chat", share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
