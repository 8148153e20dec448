package io.brasarel.sdk.models

/** A reaction on a chat message; the names match MessageActionEntity.Action. */
enum class MessageReaction { Like, Love, Haha, Wow, Sad, Angry }

/** The value of the PubNub "reaction" action, e.g. "like". */
val MessageReaction.value: String get() = name.lowercase()
