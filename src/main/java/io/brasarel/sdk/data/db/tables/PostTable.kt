package io.brasarel.sdk.data.db.tables

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import io.brasarel.sdk.data.db.DbJsonMapper
import io.brasarel.sdk.data.db.deserialiseList
import io.brasarel.sdk.data.db.serialiseList
import java.util.Date

/**
 * A cached card, stored with the same columns in the posts, feed and items tables.
 */
data class PostTable(
    val id: Long,
    var position: Int = 0,
    var channel: Long = 0,
    val createdAt: Date,
    val updatedAt: Date,
    val publishedAt: Date,
    val headline: String?,
    val options: Options,
    val story: Story,
    val author: Author?,
    val content: PostTableContent,
    val comments: List<PostComment>,
    val commentsCount: Int,
    val locale: String,
    val version: String,
) {
    data class Options(val showAuthor: Boolean, val showComments: Boolean, val showReactions: Boolean)

    data class Story(var id: Long, val name: String)

    data class Author(val id: Long, val email: String?, val name: String?, val image: String?)

    /**
     * The latest comments shown under a card, stored as JSON in the comments column.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class PostComment(
        val id: Long,
        val parentId: Long?,
        val postId: Long,
        val storyId: Long,
        val createdAt: Date,
        val updatedAt: Date,
        val text: String,
        val author: Author,
        val replies: Int,
        val likes: Int,
        val liked: Boolean,
        val contentUpdatedAt: Date?,
    ) {
        data class Author(val id: Long, val name: String, val email: String, val avatar: String?)

        class Converter {
            fun to(comments: List<PostComment>): String = DbJsonMapper.serialiseList(comments)
            fun from(value: String): List<PostComment> = DbJsonMapper.deserialiseList(value)
        }
    }
}

typealias PostsTable = PostTable

typealias FeedPostsTable = PostTable

/** A chat attachment row of the items table. */
typealias ItemEntity = PostTable
