/*
 * Sealed set of list entries (info lines, chat messages and debug values), each of which exposes a
 * date.
 */
package io.brasarel.messaging.ui.models

import java.util.Date

sealed class Item {
    abstract val date: Date

    data class Info(val id: Long, val text: CharSequence, override val date: Date) : Item()

    data class Message(val id: Long,
                       val chatId: Long,
                       val self: Boolean,
                       val isSeen: Boolean,
                       val createdAt: Date,
                       val createdBy: MessageAuthor,
                       val reactions: MessageReactions,
                       val message: String?,
                       val content: MessageContent
    ) : Item() {
        /**
         * A message's date is always its creation time.
         */
        override val date: Date = createdAt
    }

    class Debug(val value: Any) : Item() {
        /**
         * Set once when the Debug item is built; as a plain class, two Debug items are equal only
         * if they are the same object.
         */
        override val date: Date = Date()
    }
}
