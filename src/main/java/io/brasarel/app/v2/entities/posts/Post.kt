/*
 * Holds a post with its author, timestamps, reaction tallies, comments and optional content, as
 * one immutable value for the v2 screens.
 */
package io.brasarel.app.v2.entities.posts

import io.brasarel.app.v2.entities.User
import java.util.Date

/**
 * A post of a story as the v2 screens show it.
 */
data class Post(
    val id: Long,
    val storyId: Long,
    val storyName: String,
    val published: Boolean,
    val author: User?,
    val options: Options,
    val created: Date?,
    val updated: Date?,
    val posted: Date?,
    val headline: String?,
    val reactions: Reactions,
    val commentsCount: Int,
    val content: Content?,
    val comments: List<Comment>,
) {
    data class Options(val allowComment: Boolean, val showAuthor: Boolean)

    enum class Reaction { Like, Love, Haha, Wow, Sad, Angry }

    /**
     * One tally per reaction kind, plus the user's own reaction or null when the user has not
     * reacted; e.g. like 3 and love 2 give a count of 5.
     */
    data class Reactions(
        val like: Int,
        val love: Int,
        val haha: Int,
        val wow: Int,
        val sad: Int,
        val angry: Int,
        val own: Reaction?,
    ) {
        /** All reactions, the user's own included. */
        val count: Int
            get() = like + love + haha + wow + sad + angry
    }

    /**
     * replies holds a count, not the reply comments themselves.
     */
    data class Comment(
        val id: Long,
        val parentId: Long?,
        val text: String,
        val createdAt: Date?,
        val author: User,
        val likes: Int,
        val liked: Boolean,
        val replies: Int,
    )
}
