/*
 * Maps a PubNub presence event to a Presence. A state-change on a channel matching Descriptor.CHAT
 * becomes a TypingPresence, and every other event or channel yields UnknownPresence.
 */
package io.brasarel.sdk.messaging.internal

import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import io.brasarel.sdk.messaging.Descriptor

fun PNPresenceEventResult.toPresence(): Presence{
    if(Descriptor.CHAT.match(channel?:"")){
        val descriptor = Descriptor.CHAT.raw(channel?:"")
        // A missing uuid gives id -1.
        val id = uuid?.toLong() ?: -1

        return when(event){
            "state-change" -> {
                TypingPresence(
                    id = id,
                    descriptor = descriptor,
                    isTyping = state?.asJsonObject?.get("isTyping")?.asBoolean ?: false
                )
            }
            else -> UnknownPresence
        }
    }
    return UnknownPresence
}
