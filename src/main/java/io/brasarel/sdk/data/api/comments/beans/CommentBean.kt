/*
 * Describes the JSON shape of one comment for Jackson: each constructor parameter binds to the key
 * in its @JsonProperty, and the nested reactions and author objects map onto the inner classes.
 * Every property is nullable, so readers must cope with any field, id included, being absent.
 */
package io.brasarel.sdk.data.api.comments.beans

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

data class CommentBean(
    @JsonProperty("id") val id: Long?,
    @JsonProperty("storyId") val storyId: Long?,
    @JsonProperty("itemId") val itemId: Long?,
    @JsonProperty("parentId") val parentId: Long?,
    @JsonProperty("hidden") val hidden: Boolean?,
    @JsonProperty("content") val content: String?,
    @JsonProperty("createdAt") val createdAt: Date?,
    @JsonProperty("updatedAt") val updatedAt: Date?,
    @JsonProperty("contentUpdatedAt") val contentUpdatedAt: Date?,
    @JsonProperty("reactions") val reactions: CommentBean.Reactions?,
    @JsonProperty("author") val author: CommentBean.Author?
) {
    /**
     * The wire key "like" fills the property named likes.
     */
    data class Reactions(
        @JsonProperty("like") val likes: Int?,
        @JsonProperty("myReaction") val myReaction: CommentBean.Reaction?
    )

    enum class Reaction {
        @JsonProperty("like") Like
    }

    data class Author(
        @JsonProperty("id") val id: Long?,
        @JsonProperty("email") val email: String?,
        @JsonProperty("name") val name: String?,
        @JsonProperty("avatar") val avatar: CommentBean.Author.Image?
    ) {
        data class Image(
            @JsonProperty("width") val width: Int?,
            @JsonProperty("height") val height: Int?,
            @JsonProperty("url") val url: String?
        )
    }
}
