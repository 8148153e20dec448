/*
 * Carries one chat as the REST API returns it. Every field is nullable, so a key missing from the
 * JSON reads as null, and keys not declared here are skipped.
 */
package io.brasarel.sdk.data.api.beans.chat

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import io.brasarel.sdk.data.api.Types
import io.brasarel.sdk.data.api.beans.media.ImageBean
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
data class ChatBean(
    @JsonProperty("id") val chatId: Long?,
    @JsonProperty("channelId") val channelId: Long?,
    @JsonProperty("name") val name: String?,
    @JsonProperty("payload") val payload: String?,
    @JsonProperty("type") val type: Types.Chats.Type?,
    @JsonProperty("accessType") val accessType: Types.Chats.AccessType?,
    @JsonProperty("access") val access: Types.Chats.Access?,
    @JsonProperty("created") val created: Date?,
    @JsonProperty("updated") val updated: Date?,
    @JsonProperty("receivePushes") val receivePushes: Boolean?,
    @JsonProperty("thumbnails") val thumbnails: List<Thumbnail>?,
    @JsonProperty("image") val image: ImageBean?,
    @JsonProperty("usersCount") val usersCount: Int?,
    @JsonProperty("recipientId") val recipientId: Long?,
) {
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Thumbnail(@JsonProperty("image") val image: String?)
}
