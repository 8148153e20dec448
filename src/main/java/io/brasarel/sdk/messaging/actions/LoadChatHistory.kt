/*
 * Fetches a room's message and change events from the last stored message id (used as a timetoken)
 * up to now, plus every message action from time zero. It saves the message events and actions in
 * one database transaction and returns the messages followed by the changes. Any exception is
 * logged and yields an empty list.
 */
package io.brasarel.sdk.messaging.actions

import android.util.Log
import androidx.room.withTransaction
import io.brasarel.messaging.Messaging
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.messaging.Room
import io.brasarel.sdk.messaging.Timetoken
import io.brasarel.sdk.messaging.asTable
import io.brasarel.sdk.messaging.events.Event
import io.brasarel.sdk.messaging.events.messages.MessageEvent
import io.brasarel.sdk.messaging.utils.loadActions
import io.brasarel.sdk.messaging.utils.loadAll
import io.brasarel.sdk.printToLog

@Deprecated("")
class LoadChatHistory (
    private val db: AppDatabase,
) {
    private val pubnub: Messaging = Brasarel.messaging.mPubNub

    suspend operator fun invoke(room: Room): List<Event> {

        try {
            // Taken once so the three loads share the same upper bound and no event slips between
            // them.
            val timetoken = Timetoken.now()

            // With no stored message for the room this falls back to 0, so the full channel
            // history is fetched.
            val lastTimetoken =
                db.messagesDao().getLastMessageId(room.id)
                    ?: 0

            val messages =
                pubnub.loadAll(
                    room.descriptors.messages,
                    Timetoken.fromTimetoken(lastTimetoken),
                    timetoken,
                    { true },
                )

            val changes =
                pubnub.loadAll(
                    room.descriptors.changes,
                    Timetoken.fromTimetoken(lastTimetoken),
                    timetoken,
                    { true },
                )

            // Actions are always loaded from the beginning of the channel
            val actions =
                pubnub.loadActions(
                    room.descriptors.messages,
                    Timetoken.fromMillis(0L),
                    timetoken,
                ).mapNotNull { it.asTable() }.sortedBy { it.timetoken }

            "loaded ${actions.size}".printToLog("LoadChatHistory")

            // Change events are returned but not saved; only MessageEvent items from messages are
            // turned into entities below.
            val data = messages + changes

            val newMessages = messages
                .filterIsInstance<MessageEvent>()
                .map { it.toEntity() }

            // Both inserts run in one transaction, so messages and actions are written together or
            // not at all.
            db.withTransaction {
                db.messagesDao().insert(newMessages)
                db.actionsDao().insert(actions)
            }

            return data

        } catch (e: Exception) {
            Log.e("PN", "LoadChatHistory failed", e)
            return emptyList()
        }
    }
}
