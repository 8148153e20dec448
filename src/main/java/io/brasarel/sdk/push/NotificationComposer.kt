package io.brasarel.sdk.push

import android.app.Notification
import android.content.Context
import com.google.firebase.messaging.RemoteMessage

/**
 * Turns one kind of push message into a system notification. The push service shows a message
 * with the first composer that matches it.
 */
interface NotificationComposer {
    fun match(rm: RemoteMessage): Boolean

    fun notificationId(context: Context, rm: RemoteMessage): Int

    fun process(context: Context, rm: RemoteMessage): Notification
}
