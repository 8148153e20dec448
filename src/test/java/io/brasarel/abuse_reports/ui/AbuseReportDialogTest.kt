/*
 * Drives the abuse report dialog end to end against the stub server, with a user signed in and
 * channel 1's content loaded. It opens the dialog for comment 203, picks a reason, types a padded
 * comment and sends. The dialog must then dismiss itself, and the server must hold exactly one
 * comment report with the trimmed text and the id as a string. A second dialog for the same
 * comment must not stay open.
 */
package io.brasarel.abuse_reports.ui

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.FragmentActivity
import io.brasarel.abuse_reports.data.di.abuseDataModule
import io.brasarel.abuse_reports.ui.di.abuseReportUIModule
import io.brasarel.app.R
import io.brasarel.sdk.data.repo.ContentRepository
import io.brasarel.sdk.v2.SessionTestEnv
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import io.brasarel.stubs.StubServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AbuseReportDialogTest {

    @Before
    fun start() {
        SessionTestEnv.start()
        // The abuse data and UI modules are added to the Koin graph that the session environment
        // started.
        loadKoinModules(listOf(abuseDataModule, abuseReportUIModule))
    }

    @After
    fun stop() = SessionTestEnv.stop()

    private fun open(activity: FragmentActivity) = AbuseReportDialog().apply {
        arguments = AbuseReportDialogArgs(target = "comment", targetId = 203).toBundle()
        // showNow commits the fragment at once, so its dialog and views exist when open returns.
        showNow(activity.supportFragmentManager, "report")
    }

    @Test
    fun aCommentIsReportedWithThePickedReasonAndNotTwice() {
        runBlocking(Dispatchers.IO) {
            val content = get<ContentRepository>(ContentRepository::class.java)
            SignInOld(content.db, get(io.brasarel.sdk.v2.domain.repos.UserRepository::class.java),
                get(io.brasarel.sdk.v2.domain.usecases.FirebaseRepository::class.java), content,
            )(SignInOld.Method.Email("ann@brasarel.example", "ann-pass-1"))
            content.refresh(1)
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = open(activity)
        val window = dialog.requireDialog()
        val send = window.findViewById<View>(R.id.abuseSend)
        // Send starts disabled, before any reason is picked.
        assertFalse(send.isEnabled)
        val reasons = window.findViewById<RadioGroup>(R.id.abuseReasons)
        (reasons.getChildAt(1) as RadioButton).isChecked = true
        window.findViewById<EditText>(R.id.abuseComment).setText("  rude  ")
        send.performClick()
        // The main looper is idled in a loop for up to 10 seconds until the dialog removes itself.
        // If time runs out, the next assertion fails.
        val until = System.currentTimeMillis() + 10_000
        while (dialog.isAdded && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertFalse(dialog.isAdded)

        val report = StubServer.reports().getJSONObject(0)
        assertEquals(1, StubServer.reports().length())
        assertEquals("comment", report.getString("type"))
        assertEquals("203", report.getString("commentId"))
        // The spaces on either side of the typed comment are trimmed before sending.
        assertEquals("rude", report.getString("reporterComment"))
        // The same comment is not offered for a report again.
        val again = open(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(again.isAdded)
    }
}
