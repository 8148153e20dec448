package io.brasarel.sdk.messaging.actions

import io.brasarel.sdk.messaging.PubnubMessaging
import io.brasarel.sdk.messaging.Room
import io.brasarel.sdk.messaging.Timetoken

/**
 * Stores each room's history: the newest page, or with fetchDown everything after the last stored
 * message. cb runs when all rooms are done.
 */
suspend fun fetchMessages(messaging: PubnubMessaging, fetchDown: Boolean, roomIds: List<Long>, cb: () -> Unit) {
    roomIds.forEach {
        if (fetchDown) LoadChatHistory(messaging.db)(Room(it))
        else loadHistory(messaging, it, Timetoken.now().timetoken)
    }
    cb()
}
