/*
 * Callback interface for messaging events; every method has an empty default body, so implementers
 * override only the events they need.
 */
package io.brasarel.sdk.messaging

import io.brasarel.sdk.types.DB

@Deprecated("")
interface MessagingCallback {

    fun onConnected() {}

    fun onDisconnected() {}

    fun onChatsChange(vararg ids: Long) {}
    fun onChatsJoin(vararg ids: Long) {}
    fun onChatsLeave(vararg ids: Long) {}

    fun onAccessChanged(chatId: Long, access: DB.MemberAccess) {}

    fun onTypingReceived(senderId: Long) {}

    fun onMessageDeleted(chatId: Long, messageId: Long) {}
}
