package io.brasarel.sdk.messaging.internal

/** A presence event of a chat channel. */
sealed class Presence

object UnknownPresence : Presence()

/** User id started or stopped typing in the chat descriptor. */
data class TypingPresence(val id: Long, val descriptor: Long, val isTyping: Boolean) : Presence()
