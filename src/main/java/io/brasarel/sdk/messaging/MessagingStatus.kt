package io.brasarel.sdk.messaging

/** Whether the realtime connection is up. */
enum class MessagingStatus { Disconnected, Connected }
