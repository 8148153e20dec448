/*
 * Opens the itemUrl of a notification whose itemType is "url" through the OpenLink deeplink, first
 * switching the channel when one is given.
 */
package io.brasarel.app.notifications.receivers

import androidx.navigation.NavController
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.Brasarel

class LinkNotificationReceiver : NotificationReceiver {
    override fun conforms(args: Map<String, String>): Boolean {
        return args["title"] != null && args["message"] != null && args["itemType"] == "url" && args["itemUrl"] != null
    }

    override fun handle(navController: NavController, args: Map<String, String>): Boolean {
        val itemUrl = args["itemUrl"] ?: return false
        // channelId is optional here: a missing or non-numeric value like "abc" only skips the
        // channel switch.
        args["channelId"]?.toLongOrNull()?.let {
            Brasarel.setActiveChannel(it)
        }
        navController.navigate(Deeplinks.OpenLink(url = itemUrl))
        return true
    }
}
