/*
 * Models one entry of a composed feed as a sealed hierarchy that Jackson picks by the JSON "type"
 * field, so each section carries its own data shape: a single post, a horizontal row of posts, or
 * a row of promoted chats.
 */
package io.brasarel.sdk.data.api.posts.beans

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import io.brasarel.sdk.data.api.beans.chat.ChatBean
import io.brasarel.sdk.data.api.beans.posts.common.PostBean

/**
 * Entries whose type id is missing or unlisted are mapped to null through the Void default rather
 * than to any subclass.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "type",
    defaultImpl = Void::class
)
/**
 * A new section kind needs both a subclass and its type string here; for example "chat-promotions"
 * yields HorizontalChatsSection.
 */
@JsonSubTypes(
    JsonSubTypes.Type(value = ComposedItemBean.PostSection::class, name = "story-card-item"),
    JsonSubTypes.Type(value = ComposedItemBean.HorizontalStorySection::class, name = "horizontal-story-feed"),
    JsonSubTypes.Type(value = ComposedItemBean.HorizontalChatsSection::class, name = "chat-promotions"),
)
sealed class ComposedItemBean {

    data class PostSection(
        @JsonProperty("data") val data: DataBean?
    ) : ComposedItemBean() {

        data class DataBean(
            @JsonProperty("item") val item: PostBean?
        )

    }

    data class HorizontalStorySection(
        @JsonProperty("data") val data: DataBean?
    ) : ComposedItemBean() {

        data class DataBean(
            @JsonProperty("storyId") val storyId: Long?,
            @JsonProperty("count")   val count: Int?,
            @JsonProperty("items")   val items: List<PostBean>
        )

    }

    data class HorizontalChatsSection(
        @JsonProperty("data") val data: DataBean?
    ) : ComposedItemBean() {

        data class DataBean(
            @JsonProperty("count") val count: Int?,
            @JsonProperty("chats") val chats: List<ChatBean>
        )

    }

}
