package io.brasarel.sdk.messaging.events

import com.google.gson.JsonElement

/**
 * A message of a chat's channels as PubNubDeserializer reads it; id is its timetoken.
 */
abstract class Event {
    abstract val id: Long
}

/** A message that matches none of the known kinds. */
class UnknownEvent(override val id: Long, val json: JsonElement) : Event()

/** Another member read the chat up to lastReadMessage (channel read-receipts.<chatId>). */
class ChatReadReceiptsEvent : Event() {
    override val id: Long = 0L
    val chatId: Long = 0L
    val lastReadMessage: Long = 0L
}
