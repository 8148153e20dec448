/*
 * Builds the notification for push messages whose data "type" is "comment", and tapping it reopens
 * MainActivity. match decides whether the message is handled, notificationId picks the id, and
 * process builds the notification. Unlike the sibling composers, the body text comes from
 * getStringByName using the payload's localization key and args, not its plain body. The payload
 * is read with safe calls, so process does not throw when the notification is absent.
 */
package io.brasarel.app.notifications.composers

import android.app.Notification
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.RemoteMessage

import io.brasarel.app.MainActivity
import io.brasarel.app.NotificationUtil
import io.brasarel.app.R
import io.brasarel.sdk.push.NotificationComposer
import io.brasarel.sdk.util.getStringByName

import kotlin.random.Random

class CommentNotificationComposer : NotificationComposer {
    /**
     * Tests the "type" key, not "itemType", so a comment message without itemType also satisfies
     * SimpleNotificationComposer.match.
     */
    override fun match(rm: RemoteMessage) = rm.notification != null && rm.data["type"] == "comment"

    /**
     * A numeric commentId becomes the id, so two pushes for comment "42" both get id 42. Without
     * commentId a random id in 0..9999 is used, and a non-numeric value makes toInt throw
     * NumberFormatException.
     */
    override fun notificationId(context: Context, rm: RemoteMessage): Int =
        rm.data["commentId"]?.toInt() ?: Random.nextInt(10000)

    override fun process(context: Context, rm: RemoteMessage): Notification {
        val notificationIntent = rm.toIntent()
        notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        notificationIntent.component = ComponentName(
            context, MainActivity::class.java
        )
        // A unique action keeps each pending intent distinct
        notificationIntent.action = System.currentTimeMillis().toString()
        val intent = PendingIntent.getActivity(
            context, 0, notificationIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        return NotificationCompat.Builder(
            context, context.getString(R.string.default_notification_channel_id)
        ).apply {
            setContentTitle(rm.notification?.title)
            // A missing key falls back to "" and missing args to an empty array. The same lookup
            // runs again below for the expanded BigTextStyle text.
            setContentText(
                getStringByName(
                    context, rm.notification?.bodyLocalizationKey ?: "",
                    rm.notification?.bodyLocalizationArgs ?: arrayOf()
                )
            )
            setStyle(
                NotificationCompat.BigTextStyle().bigText(
                    getStringByName(
                        context,
                        rm.notification?.bodyLocalizationKey ?: "",
                        rm.notification?.bodyLocalizationArgs ?: arrayOf()
                    )
                )
            )
            setAutoCancel(true)
            setSmallIcon(R.drawable.brasarel_message_notification_small)
            setContentIntent(intent)
            NotificationUtil.getDefaultSound(context)?.let {
                setSound(it)
            }
        }.build()
    }
}
