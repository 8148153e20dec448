package io.brasarel.sdk.messaging

import io.kit.base.extentions.each
import io.kit.base.extentions.get

class ReadReceiptsCache {

    /**
     * Both maps key chat id to a message id: chatReceipts for chat receipts, myReadReceipts for
     * the user's own.
     */
    private val chatReceipts = mutableMapOf<Long, Long>()
    private val myReadReceipts = mutableMapOf<Long, Long>()

    /**
     * Ids become decimal strings; a fresh map is built each call.
     */
    fun getMyReadReceipts(): Map<String, String> = LinkedHashMap<String, String>().also { map ->
        myReadReceipts.each { chatId, messageId ->
            map[chatId.toString()] = messageId.toString()
        }
    }

    fun onReceiveMyReadReceipts(receipts: List<Pair<Long, Long>>) {
        // Overwrites without comparing, so a lower id here can move the stored value back.
        receipts.each { chatId, messageId ->
            myReadReceipts[chatId] = messageId
        }
    }

    fun onReceiveReadReceipt(chatId: Long, messageId: Long) {
        // Overwrites even with a lower id; only setLastReadMessageIdInChat enforces increase.
        chatReceipts[chatId] = messageId
    }

    /**
     * update cache as [messageId] for [chatId] if the given value is greater
     * than current value
     *
     * @return true if updated else false
     * @param chatId - Chat Id
     * @param messageId - Message Id
     */
    fun setLastReadMessageIdInChat(
        chatId: Long,
        messageId: Long
    ) = chatReceipts.get(chatId, 0L).let { current ->
        if (current < messageId) {
            // A chat with no entry counts as 0, so its first positive id is stored.
            chatReceipts[chatId] = messageId
            true
        } else {
            false
        }
    }

    /**
     * update my self read receipts in cache
     *
     * @param chatId
     * @param messageId
     * @return true if update happen else false
     */
    fun setMyLastReadReceipts(chatId: Long, messageId: Long): Boolean =
        myReadReceipts.get(chatId, 0L).let { current ->
            if (current < messageId) {
                myReadReceipts[chatId] = messageId
                true
            } else
                false
        }
}
