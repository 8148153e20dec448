/*
 * Holds notification entries that Jackson builds from JSON, where each entry's "type" property
 * picks the subclass: "default" yields a Note and "comment" yields a Comment. Both kinds share a
 * required id, while all other fields are nullable. A Comment groups its action, author and the
 * comment texts as nested records.
 */
package io.brasarel.sdk.data.api.notes.notes

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import java.util.Date

/**
 * With defaultImpl set to Void, Jackson deserializes an entry whose type id is missing or unknown
 * as null rather than as either subclass.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, defaultImpl = Void::class, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes(
    JsonSubTypes.Type(Notes.Note::class, name = "default"),
    JsonSubTypes.Type(Notes.Comment::class, name = "comment"),
)
sealed class Notes {
    abstract val id: Long

    /**
     * The JSON keys "created" and "itemId" are read into createdAt and postId, so Kotlin names
     * differ from the wire names here.
     */
    data class Note(
        @JsonProperty("id") override val id: Long,
        @JsonProperty("channelId") val channelId: Long?,
        @JsonProperty("title") val title: String?,
        @JsonProperty("message") val message: String?,
        @JsonProperty("created") val createdAt: Date?,
        @JsonProperty("deliveringTime") val deliveringTime: Date?,
        @JsonProperty("expirationTime") val expirationTime: Date?,
        @JsonProperty("url") val url: String?,
        @JsonProperty("itemId") val postId: Long?,
        @JsonProperty("storyId") val storyId: Long?,
    ) : Notes()

    data class Comment(
        @JsonProperty("id") override val id: Long,
        @JsonProperty("postedAt") val postedAt: Date?,
        @JsonProperty("action") val action: Action?,
        @JsonProperty("author") val author: Author?,
        @JsonProperty("comment") val comment: Content?,
        @JsonProperty("parentComment") val parent: Content?,
    ) : Notes() {

        /**
         * Each constant is matched by its lowercase JSON string, for example "reply" becomes
         * Reply.
         */
        enum class Action {
            @JsonProperty("like") Like,
            @JsonProperty("reply") Reply,
            @JsonProperty("commented") Commented,
            ;

        }

        data class Content(
            @JsonProperty("id") val id: Long?,
            @JsonProperty("channelId") val channelId: Long?,
            @JsonProperty("comment") val comment: String?,
            @JsonProperty("parentId") val parentId: Long?,
            @JsonProperty("itemId") val itemId: Long?,
            @JsonProperty("storyId") val storyId: Long?,
        )

        data class Author(
            @JsonProperty("id") val id: Long?,
            @JsonProperty("name") val name: String?,
            @JsonProperty("avatar") val avatar: String?,
            @JsonProperty("email") val email: String?,
        )
    }
}
