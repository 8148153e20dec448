package io.brasarel.sdk.data.db.tables

/**
 * Reaction counts of one post and the user's own reaction, if any.
 */
data class ReactionsTable(val postId: Long, val reactions: Reactions) {

    data class Reactions(
        val like: Int,
        val love: Int,
        val haha: Int,
        val wow: Int,
        val sad: Int,
        val angry: Int,
        val own: Reaction?,
    )

    enum class Reaction {
        Like, Love, Haha, Wow, Sad, Angry;

        /** Stored by constant name; null stays null. */
        class Converter {
            fun to(reaction: Reaction?): String? = reaction?.name
            fun from(value: String?): Reaction? = value?.let { v -> values().firstOrNull { it.name == v } }
        }
    }
}
