/*
 * Jackson bean for one entry of the channel list, with the caller's role and a short summary of
 * its stories. Unknown properties are skipped at both levels, but the enums accept only the names
 * listed.
 */
package io.brasarel.sdk.v2.data.api.content.beansV2

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * A channel as GET channels sends it (Jackson), with the caller's role in it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ChannelBeanV2(
    @JsonProperty("id") val id: Long,
    @JsonProperty("name") val name: String,
    @JsonProperty("subdomain") val subdomain: String?,
    @JsonProperty("ownerId") val ownerId: Long?,
    @JsonProperty("ownerName") val ownerName: String?,
    @JsonProperty("ownerEmail") val ownerEmail: String?,
    @JsonProperty("organisationId") val organisationId: Long?,
    @JsonProperty("organisationName") val organisationName: String?,
    @JsonProperty("created") val created: Date?,
    @JsonProperty("pinnedStoryId") val pinnedStoryId: Long?,
    @JsonProperty("url") val url: String?,
    @JsonProperty("role") val role: Role,
    @JsonProperty("stories") val stories: List<StoryInfoBean>,
) {
    /**
     * Each constant reads from the lowercase name in its JsonProperty, so "staff-access" becomes
     * Staff and "editor-limited" becomes EditorLimited. ignoreUnknown covers only properties, so
     * under Jackson's default settings any unlisted role string fails the whole channel.
     */
    enum class Role {
        @JsonProperty("owner") Owner,
        @JsonProperty("admin") Admin,
        @JsonProperty("editor") Editor,
        @JsonProperty("staff-access") Staff,
        @JsonProperty("editor-limited") EditorLimited,
        @JsonProperty("reader") Reader,
    }

    /**
     * Keeps only the id, title, status and limited-editor flag of each story; here the flag is
     * nullable, unlike the plain Boolean in StoryBean.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class StoryInfoBean(
        @JsonProperty("id") val id: Long,
        @JsonProperty("title") val title: String?,
        @JsonProperty("status") val status: Status,
        @JsonProperty("allowAccessToEditorLimited") val allowAccessToEditorLimited: Boolean?,
    ) {
        /**
         * The same rule applies as for Role: the status must be exactly "published" or
         * "unpublished".
         */
        enum class Status {
            @JsonProperty("published") Published,
            @JsonProperty("unpublished") Unpublished,
        }
    }
}
