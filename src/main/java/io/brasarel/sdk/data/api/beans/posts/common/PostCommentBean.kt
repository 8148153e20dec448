/*
 * Jackson reads one post comment from JSON into this immutable bean, ignoring unknown keys at the
 * top level and in the nested Reactions and Author beans. Several JSON keys map to different
 * Kotlin names, so callers use the Kotlin names.
 */
package io.brasarel.sdk.data.api.beans.posts.common

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import io.brasarel.sdk.data.api.beans.media.ImageBean
import java.util.Date

/**
 * Renamed keys: JSON content fills text, and repliesCount fills replies. The nullable parentId and
 * contentUpdatedAt may be absent from a comment.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PostCommentBean(
    @JsonProperty("id") val id: Long,
    @JsonProperty("parentId") val parentId: Long?,
    @JsonProperty("itemId") val itemId: Long,
    @JsonProperty("storyId") val storyId: Long,
    @JsonProperty("content") val text: String,
    @JsonProperty("createdAt") val createdAt: Date,
    @JsonProperty("updatedAt") val updatedAt: Date,
    @JsonProperty("reactions") val reactions: Reactions,
    @JsonProperty("author") val author: Author,
    @JsonProperty("repliesCount") val replies: Int,
    @JsonProperty("contentUpdatedAt") val contentUpdatedAt: Date?
) {
    /**
     * The like count comes from like, and own is read from myReaction and may be null.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Reactions(
        @JsonProperty("like") val like: Int,
        @JsonProperty("myReaction") val own: String?
    )

    /**
     * The avatar image is optional, while id, name and email are non-null.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Author(
        @JsonProperty("id") val id: Long,
        @JsonProperty("name") val name: String,
        @JsonProperty("email") val email: String,
        @JsonProperty("avatar") val avatar: ImageBean?
    )
}
