package io.brasarel.sdk.push

import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.brasarel.app.notifications.composers.CommentNotificationComposer
import io.brasarel.app.notifications.composers.LinkNotificationComposer
import io.brasarel.app.notifications.composers.PostNotificationComposer
import io.brasarel.app.notifications.composers.SimpleNotificationComposer
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.v2.domain.repos.UserRepository
import io.brasarel.sdk.v2.domain.usecases.FirebaseRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Receives the app's pushes: a message is shown with the first composer that matches it (a
 * message none matches is not shown), and a new token is sent to the server (`fcm_token`) while
 * a user is signed in; sign-in sends it otherwise.
 */
class PushService : FirebaseMessagingService(), KoinComponent {

    private val userRepo: UserRepository by inject()
    private val firebase: FirebaseRepository by inject()

    override fun onMessageReceived(rm: RemoteMessage) {
        val composer = composers.firstOrNull { it.match(rm) } ?: return
        NotificationManagerCompat.from(this).notify(composer.notificationId(this, rm), composer.process(this, rm))
    }

    override fun onNewToken(token: String) {
        if (!Brasarel.userState.value.isSignedIn) return
        scope.launch {
            runCatching { userRepo.updateFcmToken(token, firebase.getFcmId().orEmpty()) }
        }
    }

    companion object {
        /** Narrower matches first: the simple composer takes any message without an item type. */
        val composers: List<NotificationComposer> = listOf(
            CommentNotificationComposer(),
            PostNotificationComposer(),
            LinkNotificationComposer(),
            SimpleNotificationComposer(),
        )

        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
