/*
 * Holds the authenticated user's data as read from JSON through Jackson, with each property bound
 * to the key named in its @JsonProperty annotation. Settings, Links and Location are nested beans
 * for the JSON objects under the same keys, and the auth package's mapper turns the whole tree
 * into the domain AuthUser.
 */
package io.brasarel.sdk.data.api.beans

import com.fasterxml.jackson.annotation.JsonProperty

import io.brasarel.sdk.data.api.beans.enums.Role

/**
 * Only id is non-nullable; every other property, including the nested blocks, may be null, and
 * toEntity supplies the defaults.
 */
data class AuthBean(
    @JsonProperty("id")
    val id: Long,
    @JsonProperty("username")
    val username: String?,
    @JsonProperty("email")
    val email: String?,
    @JsonProperty("token")
    val token: String?,
    @JsonProperty("avatar")
    val avatar: String?,
    @JsonProperty("url")
    val url: String?,
    @JsonProperty("phone")
    val phone: String?,
    @JsonProperty("department")
    val department: String?,
    @JsonProperty("bio")
    val bio: String?,
    @JsonProperty("position")
    val position: String?,
    @JsonProperty("personality")
    val personality: String?,
    @JsonProperty("majorUserRole")
    val majorUserRole: Role?,
    @JsonProperty("settings")
    val settings: Settings?,
    @JsonProperty("links")
    val links: Links?,
    @JsonProperty("location")
    val location: Location?
){
    /**
     * isAppLocked is nullable, so an absent value stays null here; the mapper later turns null
     * into false.
     */
    data class Settings(
        @JsonProperty("isAppLocked")
        val isAppLocked: Boolean?
    )

    data class Links(
        @JsonProperty("facebook")
        val facebook: String?,
        @JsonProperty("instagram")
        val instagram: String?,
        @JsonProperty("youtube")
        val youtube: String?,
        @JsonProperty("tiktok")
        val tiktok: String?,
        @JsonProperty("twitter")
        val twitter: String?,
        @JsonProperty("snapchat")
        val snapchat: String?,
        @JsonProperty("linkedin")
        val linkedin: String?
    )

    data class Location(
        @JsonProperty("text")
        val text: String?,
        @JsonProperty("country")
        val country: String?,
        @JsonProperty("state")
        val state: String?,
        @JsonProperty("city")
        val city: String?
    )

}
