/*
 * Turns PubNub history items into SDK types. The message and deleteEvent extensions pass the
 * item's JSON through PubnubDeserializer's Event dispatch and return the result only when it is of
 * the requested subclass; otherwise they return null. reactions flattens the item's "reaction"
 * actions into MessageActionEntity rows, one row per kept action.
 */
package io.brasarel.sdk.messaging

import com.pubnub.api.models.consumer.history.PNFetchMessageItem.Action
import com.pubnub.api.models.consumer.history.PNFetchMessageItem
import com.pubnub.api.models.consumer.history.PNHistoryItemResult
import io.brasarel.sdk.data.db.tables.MessageActionEntity
import io.brasarel.sdk.messaging.events.Event
import io.brasarel.sdk.messaging.events.messages.DeleteMessageEvent
import io.brasarel.sdk.messaging.events.messages.MessageEvent
import io.brasarel.sdk.messaging.utils.json

fun PNFetchMessageItem.message(): MessageEvent? = PubnubDeserializer
    .fromJson<Event>(json(this)) as? MessageEvent

fun PNFetchMessageItem.deleteEvent(): DeleteMessageEvent? = PubnubDeserializer
    .fromJson<Event>(json(this)) as? DeleteMessageEvent

fun PNHistoryItemResult.deleteEvent(): DeleteMessageEvent? = PubnubDeserializer
    .fromJson<Event>(json(this)) as? DeleteMessageEvent

fun PNFetchMessageItem.reactions(): List<MessageActionEntity> {
    // Only the six listed keys under "reaction" are read; any other key is ignored. A missing
    // actions map, a missing "reaction" entry or an absent key yields no rows. For example,
    // {"like":[a,b],"sad":[c]} yields three rows: Like, Like and Sad.
    return this.actions?.let { actions ->
        actions["reaction"]?.let { reactions ->
            mapOf<MessageActionEntity.Action, List<Action>?>(
                    MessageActionEntity.Action.Angry to reactions["angry"],
                    MessageActionEntity.Action.Sad to reactions["sad"],
                    MessageActionEntity.Action.Wow to reactions["wow"],
                    MessageActionEntity.Action.Haha to reactions["haha"],
                    MessageActionEntity.Action.Like to reactions["like"],
                    MessageActionEntity.Action.Love to reactions["love"],
            ).map { (type, actions) ->
                actions?.mapNotNull { action ->
                    toMessageActionItem(this, action, type)
                }
            }.filterNotNull().flatten()
        }
    } ?: emptyList()
}

/**
 * Returns null, so that mapNotNull drops the action, when the action's uuid does not parse as a
 * Long. messageId comes from the item's timetoken and timetoken from the action's own timetoken.
 */
private fun toMessageActionItem(
        item: PNFetchMessageItem,
        action: Action,
        reaction: MessageActionEntity.Action,
): MessageActionEntity? {
    val timestamp = action.actionTimetoken.toLong()
    return MessageActionEntity(
            messageId = item.timetoken,
            userId = action.uuid.toLongOrNull() ?: return null,
            type = MessageActionEntity.Type.Reactions,
            action = reaction,
            timetoken = timestamp,
    )
}
