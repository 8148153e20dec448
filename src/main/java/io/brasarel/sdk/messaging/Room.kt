package io.brasarel.sdk.messaging

data class Room(val id: Long) {

    val descriptors = Descriptors(id)

    // all room descriptors
    class Descriptors(roomId: Long) {
        // channel name for receiving new messages
        val messages = "chat.$roomId"
        // channel name for receiving messages events eg(deleting, editing)
        val changes = "$messages.changes"

        val receipts = "read-receipts.$roomId"

        // receipts is left out, so subscribing to all skips read receipts.
        val all = listOf(messages, changes)
    }
}
