/*
 * Gathers one story item with its author, dates, options, reactions, comments and body. The body
 * is a ContentEntity, which decides the layout, while this class carries the social data around
 * it.
 */
package io.brasarel.sdk.v2.domain.entities

import java.util.Date

/**
 * commentsCount and the comments list are separate fields, and nothing here ties the count to the
 * size of the list.
 */
data class PostEntity(
    val id: Long,
    val storyId: Long,
    val storyName: String?,
    val published: Boolean,
    val author: UserEntity?,
    val options: Options,
    val created: Date?,
    val updated: Date?,
    val posted: Date?,
    val healine: String?,
    val reactions: Reactions,
    val commentsCount: Int,
    val comments: List<Comment>,
    val content: ContentEntity,
) {
    data class Options(val allowComment: Boolean, val showAuthor: Boolean)

    enum class Reaction { Like, Love, Haha, Wow, Sad, Angry }

    /**
     * Holds one count per Reaction entry, and own holds a single Reaction value or null.
     */
    data class Reactions(
        val like: Int,
        val love: Int,
        val haha: Int,
        val wow: Int,
        val sad: Int,
        val angry: Int,
        val own: Reaction?,
    )

    data class Comment(
        val id: Long,
        val itemId: Long,
        val storyId: Long,
        val parentId: Long?,
        val text: String,
        val createdAt: Date?,
        val updatedAt: Date?,
        val likes: Int,
        val liked: Boolean,
        val author: UserEntity,
        val replies: Int,
    )
}
