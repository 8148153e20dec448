/*
 * Fetches the newest message from a user's service channel and from per-chat read-receipt
 * channels, then merges them with stored receipts. featchReadReceipts builds the channel names,
 * fetches them in parallel chunks of 500 and parses them with asChatReceipts and getUserReceipts.
 * Each chat keeps the larger stored or fetched value, for its own side and for the other side.
 */
package io.brasarel.sdk.messaging.actions

import com.google.gson.JsonObject
import com.pubnub.api.models.consumer.PNBoundedPage
import com.pubnub.api.models.consumer.history.PNFetchMessageItem
import io.brasarel.messaging.fetchMessages
import io.brasarel.messaging.pmap
import io.brasarel.sdk.data.db.tables.ReceiptsEntity
import io.brasarel.sdk.messaging.PubnubDeserializer
import io.brasarel.sdk.messaging.PubnubMessaging
import io.brasarel.sdk.messaging.utils.await
import io.brasarel.sdk.other.optLong
import io.brasarel.sdk.other.optString

/**
 * Returns null unless the message is a readReceipt with both chatId and lastReadMessage; chatId 7
 * and lastReadMessage 120 give 7 to 120.
 */
fun PNFetchMessageItem.asChatReceipts(): Pair<Long, Long>? {
    val msg = message as JsonObject
    if (msg.optString("serviceType") != "readReceipt") return null
    val chatId = msg.optLong("chatId") ?: return null
    val lastReadMessage = msg.optLong("lastReadMessage") ?: return null

    return chatId to lastReadMessage
}

suspend fun PubnubMessaging.featchReadReceipts(
    userId: Long? = null,
    ids: List<Long>? = null,
): List<ReceiptsEntity> {
    val channels = buildList {
        if (userId != null) add("user-service.$userId")
        if (ids != null) addAll(ids.map { "read-receipts.$it" })
    }

    // With neither userId nor ids, no request is made.
    if (channels.isEmpty()) return emptyList()

    // Only the latest message of each channel is needed
    val all = channels.chunked(500).pmap {
        mPubNub.fetchMessages(
            it,
            PNBoundedPage(null, null, 1),
        ).await()
    }.flatMap { it.channels.values.flatten() }

    // toMap keeps the last pair when a chatId repeats.
    val fromTopic = all.mapNotNull { it.asChatReceipts() }.toMap()
    val fromUser = all.getUserReceipts() ?: emptyMap()

    val combineKeys = fromUser.keys + fromTopic.keys

    val dao = db.receiptsDao()
    val oldReceipts = dao.all()

    // Only chats seen in this fetch are returned; a stored self of 100 against a fetched 90 stays
    // 100.
    return combineKeys.map { chatId ->
        val prev = oldReceipts.find { it.chatId == chatId }

        ReceiptsEntity(
            chatId = chatId,
            self = listOfNotNull(prev?.self, fromUser[chatId]).maxOrNull(),
            other = listOfNotNull(prev?.other, fromTopic[chatId]).maxOrNull(),
        )
    }
}

fun List<PNFetchMessageItem>.getUserReceipts(): Map<Long, Long>? {
    // find takes the first readReceiptChange in list order.
    val last = filter { it.message.optString("serviceType") == "user" }
        .find { it.message.optString("action") == "readReceiptChange" }
        ?: return null

    val receipts = PubnubDeserializer.run { last.message.opt("readReceipts") }
        ?.asJsonObject ?: return null

    // Entries with non-numeric keys or non-primitive values are dropped.
    return receipts.entrySet()
        .filter { (_, value) -> value.isJsonPrimitive && !value.isJsonNull }
        .mapNotNull { (key, value) -> (key.toLongOrNull() to value.asLong).takeIf { it.first != null } }
        .map { (chatId, lastRead) -> chatId!! to lastRead }
        .toMap()
}
