package io.brasarel.sdk.chat.domain.entity

/** The realtime service's keys for the signed-in user, as the chats response gives them. */
data class Keys(val token: String?, val pubKey: String, val subKey: String)
