/*
 * Fans out every MessagingCallback event to all registered listeners, and acts itself as one
 * MessagingCallback. register and unregister change the list under the instance lock. Each event
 * copies the list under that same lock and then calls the listeners without holding it. A listener
 * may therefore register or unregister during delivery, and the change takes effect from the next
 * event on.
 */
package io.brasarel.sdk.messaging

import io.brasarel.sdk.types.DB
import java.util.Vector

@Suppress("spellCheckingInspection")
@Deprecated("")
class MessagingCallbacks
    : MessagingCallback {

    private val mCallbacks = Vector<MessagingCallback>()

    // Snapshots the registered callbacks under the lock and invokes them outside of it
    private fun sync(callback: ((callback: MessagingCallback) -> Unit)) {
        val callbacks: Array<MessagingCallback>

        synchronized(this) {
            callbacks = mCallbacks.toTypedArray()
        }

        callbacks.forEach { callback(it) }
    }

    override fun onAccessChanged(chatId: Long, access: DB.MemberAccess) =
            sync { it.onAccessChanged(chatId, access) }

    override fun onChatsChange(vararg ids: Long) =
            sync { it.onChatsChange(*ids) }

    override fun onChatsJoin(vararg ids: Long) =
            sync { it.onChatsJoin(*ids) }

    override fun onChatsLeave(vararg ids: Long) =
            sync { it.onChatsLeave(*ids) }

    override fun onConnected() =
            sync { it.onConnected() }

    override fun onDisconnected() =
            sync { it.onDisconnected() }

    override fun onMessageDeleted(chatId: Long, messageId: Long) =
            sync { it.onMessageDeleted(chatId, messageId) }

    override fun onTypingReceived(chatId: Long) =
            sync { it.onTypingReceived(chatId) }

    @Synchronized
    fun register(callback: MessagingCallback) {
        // A listener already present is not added again, so it gets each event once, and a single
        // unregister removes it fully.
        if (!mCallbacks.contains(callback)) {
            mCallbacks.addElement(callback)
        }
    }

    @Synchronized
    fun unregister(callback: MessagingCallback) {
        mCallbacks.remove(callback)
    }
}
