/*
 * Converts PubNub message actions into MessageActionBean and beans into MessageActionEntity rows,
 * returning null at either step for input that cannot be mapped. The first step needs an action
 * timetoken and a numeric uuid; the second accepts only "reaction" actions with a known lowercase
 * value.
 */
package io.brasarel.sdk.messaging

import com.pubnub.api.models.consumer.message_actions.PNMessageAction

import io.brasarel.sdk.data.db.tables.MessageActionEntity

/**
 * Returns null when the action timetoken is missing or the uuid does not parse as a Long; the
 * message timetoken becomes messageId.
 */
fun PNMessageAction.asBean(): MessageActionBean? =
    actionTimetoken?.let { actionTimetoken ->
        uuid?.toLongOrNull()?.let { userId ->
            MessageActionBean(
                actionTimetoken,
                messageTimetoken,
                userId,
                type,
                value
            )
        }
    }

/**
 * Only type "reaction" with one of six lowercase values maps to an entity; "Like" or type
 * "receipt" returns null. The inner return null leaves asTable itself, not just the lambda.
 */
fun MessageActionBean.asTable(): MessageActionEntity? = when (type) {
    "reaction" -> MessageActionEntity.Type.Reactions to value
    else -> null
}?.let { (type, value) ->
    val action = when (value){
        "like" -> MessageActionEntity.Action.Like
        "angry" -> MessageActionEntity.Action.Angry
        "haha" -> MessageActionEntity.Action.Haha
        "wow" -> MessageActionEntity.Action.Wow
        "sad" -> MessageActionEntity.Action.Sad
        "love" -> MessageActionEntity.Action.Love
        else -> null
    } ?: return null
    MessageActionEntity(
        messageId = messageId,
        userId = userId,
        type = type,
        action = action,
        timetoken = timetoken
    )
}

/** A message action as PubNub reports it: the action's and the message's timetokens. */
data class MessageActionBean(
    val timetoken: Long,
    val messageId: Long,
    val userId: Long,
    val type: String,
    val value: String,
)
