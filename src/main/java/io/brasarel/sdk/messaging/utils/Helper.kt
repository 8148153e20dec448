/*
 * Turns PubNub live, history and fetch results into JsonObject entries or PubnubMessage values.
 * Each adds timestamp and id, both set to the timetoken, and the live and paired-history forms
 * also add the channel as descriptor. The entry functions build the JSON, and message and messages
 * then convert it through asPubnubMessage or Gson. The properties are written into the JsonObject
 * taken from the result's payload, so that object itself is changed.
 */
package io.brasarel.sdk.messaging.utils

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.pubnub.api.models.consumer.history.PNFetchMessageItem
import com.pubnub.api.models.consumer.history.PNFetchMessagesResult
import com.pubnub.api.models.consumer.history.PNHistoryItemResult
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import io.brasarel.sdk.GSON
import io.brasarel.sdk.messaging.internal.PubnubMessage
import io.brasarel.sdk.messaging.internal.asPubnubMessage
import kotlin.Pair

@Deprecated("")
fun PNMessageResult.entry() : JsonObject{
    val entry = message.asJsonObject
    entry.addProperty("descriptor",channel)
    entry.addProperty("timestamp",timetoken)
    entry.addProperty("id",timetoken)
    return entry
}

@Deprecated("")
fun Pair<String, PNHistoryItemResult>.message() : PubnubMessage {
    val entry = second.entry.asJsonObject
    entry.addProperty("descriptor",first)
    entry.addProperty("timestamp", second.timetoken)
    entry.addProperty("id", second.timetoken)
    return entry.asPubnubMessage()
}

@Deprecated("")
fun PNFetchMessagesResult.messages() : Map<String, List<PubnubMessage>> = channels.mapValues { item ->
    item.value.map {
        // Map keys stay channel names. Each item goes through PNFetchMessageItem.entry, so these
        // messages get no descriptor property.
        GSON.instance().fromJson(
            it.entry(), PubnubMessage::class.java
        )!!
    }
}

fun PNFetchMessageItem.entry() : JsonObject{
    val entry = message.asJsonObject
    entry.addProperty("timestamp",timetoken)
    entry.addProperty("id",timetoken)
    return entry
}

@Deprecated("")
fun PNMessageResult.message() : PubnubMessage = entry().asPubnubMessage()

@Deprecated("")
fun PNHistoryItemResult.entry() : JsonElement{
    val obj = (entry.asJsonObject)
    obj.addProperty("timestamp",timetoken)
    obj.addProperty("id",timetoken)
    return obj
}
