/*
 * Holds one in-app message as Jackson reads it from JSON, with nested types for an optional image
 * and up to two optional actions. The annotations map JSON keys to properties, so some property
 * names differ from their keys, such as intro to message and expire to exprireTime.
 */
package io.brasarel.iam.data.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * Unknown JSON fields are skipped rather than failing the read. Expire, image, primary and
 * secondary are typed as nullable, and colors are kept as raw strings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
internal data class InAppMessageBean(
    @JsonProperty("id") val id: Long,
    @JsonProperty("created") val createdTime: Date,
    @JsonProperty("delivery") val deliveryTime: Date,
    @JsonProperty("expire") val exprireTime: Date?,
    @JsonProperty("layout") val layout: String,
    @JsonProperty("bgColor") val backgroundColor: String,
    @JsonProperty("textColor") val textColor: String,
    @JsonProperty("title") val title: String,
    @JsonProperty("intro") val message: String,
    @JsonProperty("image") val image: Image?,
    @JsonProperty("primary") val primaryAction: Action?,
    @JsonProperty("secondary") val secondaryAction: Action?
) {
    /**
     * An image attached to the message: its width, height and source url.
     */
    internal data class Image(
        @JsonProperty("width") val width: Int,
        @JsonProperty("height") val height: Int,
        @JsonProperty("url") val url: String?
    )

    /**
     * An action of the message: its text, action and colors.
     */
    internal data class Action(
        @JsonProperty("text") val text: String,
        @JsonProperty("action") val action: String,
        @JsonProperty("bgColor") val backgroundColor: String,
        @JsonProperty("textColor") val textColor: String
    )
}
