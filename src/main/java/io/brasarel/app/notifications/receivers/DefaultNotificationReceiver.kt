/*
 * Fallback receiver for notifications with a numeric channelId, a title and a message: it only
 * switches the active channel and does no navigation.
 */
package io.brasarel.app.notifications.receivers

import android.util.Log
import androidx.navigation.NavController
import io.brasarel.sdk.Brasarel

class DefaultNotificationReceiver : NotificationReceiver {
    override fun conforms(args: Map<String, String>): Boolean {
        return args["channelId"] != null && args["channelId"]?.toLongOrNull() != null &&
                args["title"] != null && args["message"] != null
    }

    override fun handle(navController: NavController, args: Map<String, String>): Boolean {
        Log.d("NotificationHandler", "handle notification args = $args")
        // conforms has already checked this, so null appears only if handle is called without
        // conforms.
        val channelId = args["channelId"]?.toLongOrNull()
        channelId?.let {
            Brasarel.setActiveChannel(channelId)
        }

        return true
    }
}
