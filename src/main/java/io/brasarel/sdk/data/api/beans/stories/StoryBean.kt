/*
 * Carries a story as the API returns it: its own metadata and image, plus the list of post beans
 * it contains. Only id is declared non-null; every other key may be absent and reads as null, and
 * status is read from published or unpublished.
 */
package io.brasarel.sdk.data.api.beans.stories

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import io.brasarel.sdk.data.api.beans.media.ImageBean
import io.brasarel.sdk.data.api.beans.posts.common.PostBean
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
data class StoryBean(
    @JsonProperty("id") val id: Long,
    @JsonProperty("channelId") val channelId: Long?,
    @JsonProperty("title") val title: String?,
    @JsonProperty("subtitle") val subtitle: String?,
    @JsonProperty("status") val status: Status?,
    @JsonProperty("created") val created: Date?,
    @JsonProperty("updated") val updated: Date?,
    @JsonProperty("position") val position: Int?,
    @JsonProperty("includeInNewsFeed") val includeInNewsFeed: Boolean?,
    @JsonProperty("includeInMixTab") val includeInMixTab: Boolean?,
    @JsonProperty("allowAccessToEditorLimited") val allowAccessToEditorLimited: Boolean?,
    @JsonProperty("readOnly") val readOnly: Boolean?,
    @JsonProperty("image") val image: ImageBean?,
    @JsonProperty("items") val items: List<PostBean>?,
) {
    enum class Status {
        @JsonProperty("published")
        Published,
        @JsonProperty("unpublished")
        Unpublished
    }
}
