/*
 * Holds one comment's display data; of all its fields, only authorAvatar may be null.
 */
package io.brasarel.app.v2.presentation.ui.comments

import java.util.Date

data class UIComment(
    val id: Long,
    val postId: Long,
    val storyId: Long,
    val authorId: String,
    val authorName: String,
    val authorAvatar: String?,
    val text: String,
    val postedAt: Date,
    val editedAt: Date,
    val likes: Int,
    val liked: Boolean
)
