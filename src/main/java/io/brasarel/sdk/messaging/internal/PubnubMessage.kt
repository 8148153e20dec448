package io.brasarel.sdk.messaging.internal

import com.google.gson.JsonObject
import io.brasarel.sdk.messaging.PubnubDeserializer

/** A raw chat message with the channel (descriptor) and timetoken (id, timestamp) added to it. */
data class PubnubMessage(
    val id: Long,
    val timestamp: Long,
    val descriptor: String?,
    val chatId: Long?,
    val type: String?,
    val text: String?,
)

fun JsonObject.asPubnubMessage(): PubnubMessage = PubnubDeserializer.instance.fromJson(this, PubnubMessage::class.java)
