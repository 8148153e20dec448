/*
 * Keeps a set of typing user ids per chat id, with every map access guarded by one lock, and
 * publishes the local typing flag as presence state on the chat descriptor.
 */
package io.brasarel.sdk.messaging

import io.brasarel.messaging.Messaging
import io.brasarel.sdk.messaging.internal.TypingPresence

class TypingManager {
    private val lock = Object()
    private val typing = mutableMapOf<Long, HashSet<Long>>()
    @Deprecated("")
    fun sendTyping(mPubNub: Messaging, chatId: Long, enabled: Boolean) {
        // The async callback ignores both of its arguments, so send failures are dropped.
        mPubNub.setPresenceState(listOf(Descriptor.CHAT.descriptor(chatId)), mapOf("isTyping" to enabled)).async { _, _ -> }
    }
    @Deprecated("")
    fun list(chatId: Long): List<Long> = synchronized(lock) {
        // Returns a copy taken under the lock, and leaves an empty set registered for a chat not
        // seen before.
        typing.getOrPut(chatId) { hashSetOf() }.toList()
    }
    @Deprecated("")
    fun add(chatId: Long, userId: Long) : Boolean = synchronized(lock) {
        typing.getOrPut(chatId) { hashSetOf() }.add(userId)
    }

    @Deprecated("")
    fun remove(chatId: Long, userId: Long) : Boolean = synchronized(lock) {
        typing.getOrPut(chatId) { hashSetOf() }.remove(userId)
    }
    @Deprecated("")
    fun set(presence: TypingPresence) = if (presence.isTyping) add(presence.descriptor, presence.id) else remove(presence.descriptor, presence.id)
}
