/*
 * Builds RemoteMessage objects from Bundles in the shape Firebase delivers and checks which of
 * PushService.composers claims each one, running under the app's Application class through
 * Robolectric. The composers are tried in list order and the first whose match returns true wins,
 * so the order of that list settles overlaps such as a comment push that also carries an itemType.
 */
package io.brasarel.sdk.push

import android.app.Notification
import android.app.NotificationManager
import androidx.core.os.bundleOf
import com.google.firebase.messaging.RemoteMessage
import io.brasarel.app.BrasarelApp
import io.brasarel.app.MainActivity
import io.brasarel.app.R
import io.brasarel.app.notifications.composers.CommentNotificationComposer
import io.brasarel.app.notifications.composers.LinkNotificationComposer
import io.brasarel.app.notifications.composers.PostNotificationComposer
import io.brasarel.app.notifications.composers.SimpleNotificationComposer
import io.brasarel.stubs.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Pushes as Firebase hands them to the app's service, in the app's own Application. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrasarelApp::class)
class PushServiceTest {

    /** A message with a notification part (title, body) and the given data. */
    private fun push(vararg data: Pair<String, String>) =
        RemoteMessage(bundleOf("gcm.n.e" to "1", "gcm.n.title" to "New link", "gcm.n.body" to "Read it", *data))

    @Test
    fun eachPushGoesToTheFirstComposerThatMatchesIt() {
        // Mirrors the service's choice: the first match in list order, or null when no composer
        // claims the message.
        fun composer(rm: RemoteMessage) = PushService.composers.firstOrNull { it.match(rm) }?.javaClass
        // A push with type comment goes to the comment composer even though it also carries an
        // itemType.
        assertEquals(CommentNotificationComposer::class.java, composer(push("type" to "comment", "itemType" to "thread")))
        assertEquals(PostNotificationComposer::class.java, composer(push("itemType" to "article")))
        assertEquals(LinkNotificationComposer::class.java, composer(push("itemType" to "url")))
        // With no data keys only the simple composer matches; an unrecognised itemType matches
        // none, so that message gets no composer at all.
        assertEquals(SimpleNotificationComposer::class.java, composer(push()))
        assertNull(composer(push("itemType" to "unknown")))
        // A data-only message shows nothing.
        assertNull(composer(RemoteMessage(bundleOf("itemType" to "article"))))
        val app = RuntimeEnvironment.getApplication()
        // The comment composer uses the commentId value, parsed as an int, as the notification id,
        // so a second push about the same comment reuses that id.
        assertEquals(77, CommentNotificationComposer().notificationId(app, push("type" to "comment", "commentId" to "77")))
    }
}
