/*
 * Feeds InAppMessageRepositoryImpl four message beans through an inline InAppMessageApi and a
 * SharedPreferences file. It checks which messages are pending and how colours and actions are
 * mapped. Times are offsets of one hour from the test's start: message 3 is not yet delivered and
 * message 4 has expired, so only 1 and 2 are pending. Completing 1 removes it from pending, while
 * getInAppMessage still finds it.
 */
package io.brasarel.iam.data.repo

import android.content.Context
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import io.brasarel.iam.data.api.InAppMessageApi
import io.brasarel.iam.data.api.InAppMessageBean
import io.brasarel.iam.domain.model.InAppMessage
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InAppMessageRepositoryTest {

    /**
     * One hour in milliseconds, 60 × 60 × 1000.
     */
    private val hour = 3_600_000L
    /**
     * Read once per test instance, so the beans and the repository's checks share the same
     * reference time.
     */
    private val now = System.currentTimeMillis()

    /**
     * Every bean shares the same colours, texts and action label; only id, delivery, expiry and
     * the action uri vary, and a null expiry gives a null Date.
     */
    private fun bean(id: Long, delivery: Long, expire: Long?, action: String) = InAppMessageBean(
        id, Date(now), Date(delivery), expire?.let(::Date), "card", "#FFFFFF", "#000000", "Title", "Text",
        null, InAppMessageBean.Action("Open", action, "#FF0000", "#FFFFFF"), null,
    )

    /**
     * Message 1 is delivered with no expiry, 2 is delivered and expires in an hour, 3 is delivered
     * an hour from now, and 4 expired an hour ago.
     */
    private val beans = listOf(
        bean(1, now - hour, null, "action://open-url?url=https%3A%2F%2Fa.test%2Fp%3Fq%3D1"),
        bean(2, now - hour, now + hour, "action://share"),
        bean(3, now + hour, null, "action://cancel"),
        bean(4, now - 2 * hour, now - hour, "action://cancel"),
    )

    private val repo = InAppMessageRepositoryImpl(
        object : InAppMessageApi {
            // The same list is returned on every call, so each getPending call sees all four beans
            // again.
            override suspend fun getInAppMessages() = beans
        },
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("iam", Context.MODE_PRIVATE),
    )

    @Test
    fun pendingMessagesAreDeliveredUnexpiredAndNotCompleted() = runBlocking {
        val pending = repo.getPending()
        assertEquals(listOf(1L, 2L), pending.map { it.id })
        val first = pending[0]
        assertEquals(Color.WHITE, first.backgroundColor)
        // The url query parameter of the action uri is expected to come out percent-decoded in
        // OpenUrl.
        assertEquals(InAppMessage.Action.OpenUrl("https://a.test/p?q=1"), first.primaryAction!!.action)
        // A share action without its url parameter is dropped.
        assertNull(pending[1].primaryAction)

        repo.setInAppMessageComplete(1)
        assertEquals(listOf(2L), repo.getPending().map { it.id })
        // Completion only filters pending; the message stays readable by id.
        assertTrue(repo.getInAppMessage(1) != null)
    }
}
