/*
 * Holds promoted chats; the JSON field chatsCount is read into the count property.
 */
package io.brasarel.sdk.data.api.posts.beans

import com.fasterxml.jackson.annotation.JsonProperty
import io.brasarel.sdk.data.api.beans.chat.ChatBean

data class PromotedChatsResponse(
    @JsonProperty("chats") val chats: List<ChatBean>,
    @JsonProperty("chatsCount") val count: Int?
)
