/*
 * Posts a reaction to a chat message over PubNub, using the locally stored reactions to decide
 * whether to replace or withdraw the previous one.
 */
package io.brasarel.sdk.messaging

import android.util.Log

import com.pubnub.api.models.consumer.message_actions.PNMessageAction

import io.brasarel.messaging.Messaging
import io.brasarel.sdk.data.db.dao.MessageActionDao
import io.brasarel.sdk.messaging.utils.awaitResult
import io.brasarel.sdk.models.MessageReaction
import io.brasarel.sdk.models.value

internal class MessageReactionsService(
    private val pubnub: Messaging,
    private val actionsDao: MessageActionDao
) {

    companion object {
        private val TAG = MessageReactionsService::class.java.simpleName
    }

    /**
     * Acts as a toggle: an existing last reaction is removed first. If the removal fails nothing
     * is added, and if it equals the new reaction the call ends there, so posting the same
     * reaction twice withdraws it.
     */
    suspend fun postReactions(chatId: Long, messageId: Long, reaction: MessageReaction) {
        Log.d(TAG, "postReactions: ")
        // Same channel format as Descriptor.CHAT.descriptor(chatId).
        val channel = "chat.$chatId"
        val find = actionsDao.getLastMessageReaction(messageId)
        if (find != null) {
            pubnub.removeMessageAction(channel, messageId, find.timetoken)
                .awaitResult()
                .onFailure { return }

            if (find.action.name == reaction.name) {
                return
            }
        }
        // The outcome of the add is awaited but not checked.
        pubnub.addMessageAction(channel, PNMessageAction().setType("reaction").setValue(reaction.value).setMessageTimetoken(messageId))
            .awaitResult()
    }
}
