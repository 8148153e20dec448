package io.brasarel.messaging.beans.user

/** An event of the user's service channel. */
sealed class ServiceEvent {
    sealed class User : ServiceEvent() {
        /** The user's own last read message per chat, as (chat id, message timetoken). */
        data class ReadReceipts(val receipts: List<Pair<Long, Long>>) : User()
    }
}
