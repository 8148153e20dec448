/*
 * Routes incoming PubNub messages by channel name: user-service.<digits> goes to the user handler,
 * chat.<digits> to the chat handler, and any other channel is ignored. Both handlers drop payloads
 * that are not JSON objects, then switch on a string field and log the access change or ban they
 * find.
 */
package io.brasarel.sdk.messaging

import com.google.gson.JsonObject
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import io.kit.base.LOG
import io.brasarel.sdk.other.optLong
import io.brasarel.sdk.other.optString
import io.brasarel.sdk.types.DB

class UserService {
    companion object {
        /**
         * Both patterns must cover the whole name, so "chat.42" matches but "chat.42.changes" does
         * not and change channels never reach the chat handler.
         */
        private val USER_SERVICE = Regex("^user-service\\.\\b\\d+$")
        private val CHAT_SERVICE = Regex("^chat\\.\\b\\d+$")
    }
    /**
     * Handle Chat channel messages
     *
     * @param result - pub nub message result
     */
    private fun onChatServiceMessage(result: PNMessageResult) {
        val msg = (result.message as? JsonObject) ?: return
        val subtype = msg.optString("subtype")
        // chatId is read directly, while a missing channel falls back to 0.
        val chatId = msg.get("chatId").asLong
        val channelId = msg.optLong("channel") ?: 0L
        // For changeUsersAccess, each entry of data.users becomes an (id, parsed access) pair and
        // is reported on its own; other subtypes are ignored.
        when(subtype) {
            "changeUsersAccess" -> msg["data"].asJsonObject["users"].asJsonArray
                .let { it.map { it as JsonObject } }
                .let { it.map { it["id"].asLong to it["access"].asString } }
                .map { (id, access) -> id to DB.MemberAccess.parse(access) }
                .each { userId, access ->
                    onUserAccessChanged(channelId, chatId, userId, access)
                }
        }
    }

    private fun onUserAccessChanged(channelId: Long, chatId: Long, userId: Long, access: DB.MemberAccess) {
        LOG.d("UserManager", "onUserAccessChanged channelId:$channelId\tchatId:$chatId\tuserId:$userId\taccess:$access\t")
    }

    private fun onUserBannedInChat(channelId: Long, chatId: Long) {
        LOG.d("UserManager", "onUserBannedInChat channelId:$channelId\tchatId:$chatId")
    }

    /**
     * Handle user messages
     *
     * @param result
     */
    private fun onUserServiceMessage(result: PNMessageResult) {
        val msg = (result.message as? JsonObject) ?: return
        // Only changeUsersAccessBanned is handled, passing -1 as the channel id.
        when(msg.optString("action")) {
            "changeUsersAccessBanned" -> onUserBannedInChat(-1, msg["chatId"].asLong)
        }
    }

    /**
     * Spreads each pair into the block's two arguments; as a member extension it can only be
     * called inside this class.
     */
    fun <T1, T2> List<Pair<T1,T2>>.each(block: (T1, T2) -> Unit) {
        this.forEach { block.invoke(it.first, it.second) }
    }

    /**
     * Handle all incoming messages
     *
     * @param message
     */
    fun onMessage(message: PNMessageResult) {
        val channel = message.channel
        when {
            channel.matches(USER_SERVICE) -> onUserServiceMessage(message)
            channel.matches(CHAT_SERVICE) -> onChatServiceMessage(message)
        }
    }
}
