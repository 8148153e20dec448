/*
 * Applies incoming PubNub message-action events to the local reactions table. handle() routes by
 * event and action type, the add and remove paths both convert the action into a
 * MessageActionEntity, and the result is saved or deleted through the DAO. Actions that fail
 * conversion are dropped silently; events other than reaction adds and removes are only logged.
 */
package io.brasarel.sdk.messaging

import android.util.Log

import com.pubnub.api.models.consumer.message_actions.PNMessageAction
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult

import io.brasarel.sdk.data.db.dao.MessageActionDao
import io.brasarel.sdk.data.db.tables.MessageActionEntity
import io.brasarel.sdk.pretty

internal class MessageActionEventHandler(
    private val actionsDao: MessageActionDao
) {

    companion object {
        const val TAG = "MessageActionEventH..."
    }

    /**
     * A null entity skips the save, so malformed actions never reach the DAO.
     */
    private suspend fun messageReactionsAdded(action:PNMessageAction) {
        action.toMessageActionEntity()
            ?.let { actionsDao.save(it) }
    }

    private suspend fun messageReactionsRemoved(action: PNMessageAction) {
        // Deletes with an entity built from the removal event's own fields, so the match depends
        // on how the DAO identifies rows.
        action.toMessageActionEntity()
            ?.let { actionsDao.delete(it) }
    }

    /**
     * Convert pubnub message action object to [MessageActionEntity]
     * entity
     */
    private fun PNMessageAction.toMessageActionEntity(): MessageActionEntity? {
        // The message timetoken is used as the message id.
        val messageId = messageTimetoken
        val actionTimetoken = actionTimetoken ?: return null
        val userId = uuid?.toLongOrNull() ?: return null
        val type = MessageActionEntity.Type.Reactions
        // Unlike asTable(), this accepts both lowercase and capitalised values; any other
        // spelling, such as "LIKE", returns null.
        val action = when (value) {
            "like" -> MessageActionEntity.Action.Like
            "Like" -> MessageActionEntity.Action.Like
            "love" -> MessageActionEntity.Action.Love
            "Love" -> MessageActionEntity.Action.Love
            "wow" -> MessageActionEntity.Action.Wow
            "Wow" -> MessageActionEntity.Action.Wow
            "sad" -> MessageActionEntity.Action.Sad
            "Sad" -> MessageActionEntity.Action.Sad
            "angry" -> MessageActionEntity.Action.Angry
            "Angry" -> MessageActionEntity.Action.Angry
            "haha" -> MessageActionEntity.Action.Haha
            "Haha" -> MessageActionEntity.Action.Haha
            else -> return null
        }

        return MessageActionEntity(
            messageId = messageId,
            userId = userId,
            type = type,
            action = action,
            timetoken = actionTimetoken
        )
    }

    suspend fun handle(action: PNMessageActionResult) {
        // Pairs the event with the action type, so ("added", "reaction") saves, ("removed",
        // "reaction") deletes, and any other pair only produces a debug log.
        when (action.event to action.messageAction.type) {
            "added" to "reaction" -> messageReactionsAdded(action.messageAction)
            "removed" to "reaction" -> messageReactionsRemoved(action.messageAction)
            else -> Log.d(TAG, "unknown message action: ${pretty(action)}")
        }
    }
}
