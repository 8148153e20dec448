/*
 * Models a stored note whose payload is kept in the database as JSON text. NotesTable holds the
 * row fields and a polymorphic Content. TypeAdapter turns that Content into a string and back
 * through DbJsonMapper. Jackson picks the concrete class from a "type" property, "text" or
 * "comment". A Text's Action is resolved the same way.
 */
package io.brasarel.sdk.data.db.notes

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import io.brasarel.sdk.data.db.DbJsonMapper
import java.util.Date

data class NotesTable(
    val id: Long,
    val channel: Long?,
    val postedAt: Date,

    val content: Content
) {
    /**
     * With defaultImpl set to Void, Jackson yields null instead of throwing when "type" is missing
     * or names no listed subtype.
     */
    @JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "type",
        defaultImpl = Void::class
    )
    @JsonSubTypes(
        JsonSubTypes.Type(name = "text", value = Content.Text::class),
        JsonSubTypes.Type(name = "comment", value = Content.Comment::class)
    )
    sealed class Content {
        data class Text(@JsonProperty("title") val title: String,
                        @JsonProperty("message") val message: String,
                        @JsonProperty("action") val action: Action) : Content() {
            @JsonTypeInfo(
                use = JsonTypeInfo.Id.NAME,
                include = JsonTypeInfo.As.PROPERTY,
                property = "type",
                defaultImpl = Void::class
            )
            @JsonSubTypes(
                JsonSubTypes.Type(name = "none", value = Action.None::class),
                JsonSubTypes.Type(name = "link", value = Action.Link::class),
                JsonSubTypes.Type(name = "post", value = Action.Post::class)
            )
            sealed class Action {
                /**
                 * Has no fields, so it is written as just {"type":"none"}. It is not a data class,
                 * so two instances are never equal.
                 */
                class None : Action()
                data class Link(@JsonProperty("url") val url: String) : Action()
                data class Post(@JsonProperty("storyId") val storyId: Long,
                                @JsonProperty("postId") val postId: Long) : Action()
            }
        }

        /**
         * Inside this class the name Content resolves to the nested Comment.Content below, which
         * is why the superclass is spelled NotesTable.Content.
         */
        data class Comment(@JsonProperty("action") val action: Action,
                           @JsonProperty("author") val author: Author,
                           @JsonProperty("comment") val comment: Content,
                           @JsonProperty("parent") val parent: Content?) : NotesTable.Content() {
            enum class Action {
                /**
                 * The JSON names match the constant names, so any other spelling fails to parse.
                 */
                @JsonProperty("Like") Like,
                @JsonProperty("Reply") Reply,
                @JsonProperty("Commented") Commented
            }


            data class Author(@JsonProperty("id") val id: Long,
                              @JsonProperty("name") val name: String,
                              @JsonProperty("email") val email: String,
                              @JsonProperty("avatar") val avatar: String?)
            data class Content(@JsonProperty("id") val id: Long,
                               @JsonProperty("channelId") val channelId: Long,
                               @JsonProperty("comment") val comment: String,
                               @JsonProperty("parentId") val parentId: Long?,
                               @JsonProperty("itemId") val itemId: Long,
                               @JsonProperty("storyId") val storyId: Long)
        }
    }

    class TypeAdapter {
        /**
         * For example, {"type":"text","title":"a","message":"b","action":{"type":"none"}} parses
         * into Content.Text with Action.None.
         */
        fun fromDb(string: String): Content = DbJsonMapper.readValue(string, Content::class.java)

        /**
         * The output carries the "type" id taken from the runtime subclass, so fromDb can read it
         * back.
         */
        fun toDb(content: Content): String = DbJsonMapper.writeValueAsString(content)
    }
}
