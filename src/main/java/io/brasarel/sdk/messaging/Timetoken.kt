package io.brasarel.sdk.messaging

/** A PubNub timetoken: 17 digits, in units of 100 ns since the epoch. */
data class Timetoken(val timetoken: Long) {
    val millis: Long get() = timetoken / 10_000

    companion object {
        fun now() = fromMillis(System.currentTimeMillis())
        fun fromTimetoken(timetoken: Long) = Timetoken(timetoken)
        fun fromMillis(millis: Long) = Timetoken(millis * 10_000)
    }
}
