/*
 * Immutable value holding one comment's ids, visibility, text, timestamps and like state, with a
 * nested record for its author.
 */
package io.brasarel.sdk.data.entity

import java.util.Date

data class Comment(
    val id: Long,
    val storyId: Long,
    val itemId: Long,
    val parentId: Long?,
    val hidden: Boolean,
    val content: String,
    val createdAt: Date,
    val updatedAt: Date,
    val contentUpdatedAt: Date?,
    val likes: Int,
    val liked: Boolean,
    val author: Author
) {
    /**
     * Data class, so equality and hashing compare all four fields; avatar may be null.
     */
    data class Author(
        val id: Long,
        val email: String,
        val name: String,
        val avatar: String?
    )
}
