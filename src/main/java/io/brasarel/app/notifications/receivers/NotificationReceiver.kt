/*
 * Contract for notification receivers: conforms tests the args, and handle then acts on them.
 */
package io.brasarel.app.notifications.receivers

import androidx.navigation.NavController

interface NotificationReceiver {
    fun conforms(args: Map<String, String>): Boolean
    fun handle(navController: NavController, args: Map<String, String>): Boolean
}
