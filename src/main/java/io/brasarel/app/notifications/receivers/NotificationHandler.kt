/*
 * Dispatches a tapped notification's intent extras to the first receiver in a fixed list that
 * accepts them, after navigating to the main destination.
 */
package io.brasarel.app.notifications.receivers

import android.content.Intent
import android.util.Log
import androidx.navigation.NavController
import io.kit.base.android.getStringMap
import io.brasarel.app.R

object NotificationHandler {
    /**
     * Order matters: a "comment" notification that also has post fields reaches the comments
     * receiver first, and the default receiver only sees what the others reject.
     */
    private val receivers: List<NotificationReceiver> = listOf(
        CommentsNotificationReceiver(),
        PostNotificationReceiver(),
        LinkNotificationReceiver(),
        DefaultNotificationReceiver()
    )

    fun handle(navigation: NavController, intent: Intent?): Boolean {
        Log.d("NotificationHandler", "handle() called with: navigation = $navigation, intent = $intent")
        // An intent with a data URI is not handled here and false is returned.
        if (intent?.data != null) return false

        intent?.extras?.let { extras ->
            extras.getStringMap().filterValues { it != null }.mapValues { it.value!! }.let { args ->
                Log.d("NotificationHandler", "args: $args")
                navigation.navigate(R.id.nav_main)
                receivers.forEach { receiver ->
                    if (receiver.conforms(args)) {
                        receiver.handle(navigation, args)
                        return true
                    }
                }
            }
        }

        return false
    }

}
