/*
 * Turns PubNub fetched, history and live messages into JSON with the timetoken stamped in, and
 * pages backwards through stored history. loadItems repeats fetchMessages until a page comes back
 * empty, and loadAll and loadActions reuse those items to build events or flattened message
 * actions.
 */
package io.brasarel.sdk.messaging.utils

import com.google.gson.JsonElement
import com.pubnub.api.models.consumer.PNBoundedPage
import com.pubnub.api.models.consumer.history.PNFetchMessageItem
import com.pubnub.api.models.consumer.history.PNHistoryItemResult
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import io.brasarel.messaging.Messaging
import io.brasarel.messaging.fetchMessages
import io.brasarel.sdk.messaging.MessageActionBean
import io.brasarel.sdk.messaging.PubnubDeserializer
import io.brasarel.sdk.messaging.Timetoken
import io.brasarel.sdk.messaging.events.Event

/** The item's message with its timetoken as id and timestamp. */
fun json(item: PNFetchMessageItem): JsonElement = withId(item.message, item.timetoken)

fun json(item: PNHistoryItemResult): JsonElement = withId(item.entry, item.timetoken)

fun json(result: PNMessageResult): JsonElement = withId(result.message, result.timetoken)

/**
 * The deep copy leaves the PubNub item's own message untouched; a message that is not an object,
 * such as a plain string, comes back as a copy with no id or timestamp.
 */
private fun withId(message: JsonElement, timetoken: Long): JsonElement = message.deepCopy().apply {
    if (isJsonObject) {
        asJsonObject.addProperty("timestamp", timetoken)
        asJsonObject.addProperty("id", timetoken)
    }
}

/**
 * JvmName avoids a JVM signature clash, because this extension and the top-level
 * json(PNFetchMessageItem) would both compile to the same static method.
 */
@JvmName("itemJson")
fun PNFetchMessageItem.json(): JsonElement = json(this)

/** Every message of the channel published after [from] up to [to], oldest first. */
private suspend fun Messaging.loadItems(channel: String, from: Timetoken, to: Timetoken, actions: Boolean): List<PNFetchMessageItem> {
    val items = mutableListOf<PNFetchMessageItem>()
    // to + 1 as the start and from + 1 as the end take in a message stamped exactly at to and
    // leave out one at from, which matches the doc comment.
    var start = to.timetoken + 1
    while (true) {
        val page = fetchMessages(listOf(channel), PNBoundedPage(start, from.timetoken + 1, null), actions)
            .await().channels[channel].orEmpty()
        // Each page is older than everything gathered so far, so it goes in at the front to keep
        // the list oldest first.
        items.addAll(0, page)
        // The next request starts at this page's oldest timetoken. Example: if pages end at 500
        // and then 300, the next starts are 500 and 300, and an empty page stops the loop.
        start = page.minOfOrNull { it.timetoken } ?: break
    }
    return items
}

/**
 * Actions are not requested here; each item is read as an Event through PubnubDeserializer before
 * the filter is applied.
 */
suspend fun Messaging.loadAll(channel: String, from: Timetoken, to: Timetoken, filter: (Event) -> Boolean): List<Event> =
    loadItems(channel, from, to, false)
        .map { PubnubDeserializer.fromJson<Event>(json(it)) }
        .filter(filter)

/** The actions on the channel's messages of that time, as PubNub stores them with the messages. */
suspend fun Messaging.loadActions(channel: String, from: Timetoken, to: Timetoken): List<MessageActionBean> =
    loadItems(channel, from, to, true).flatMap { item ->
        item.actions.orEmpty().flatMap { (type, values) ->
            values.flatMap { (value, actions) ->
                actions.mapNotNull { action ->
                    action.uuid.toLongOrNull()?.let {
                        // Actions whose uuid is not a number are dropped; each kept one records
                        // its own timetoken, the message's timetoken, the numeric user, type and
                        // value.
                        MessageActionBean(action.actionTimetoken.toLong(), item.timetoken, it, type, value)
                    }
                }
            }
        }
    }
