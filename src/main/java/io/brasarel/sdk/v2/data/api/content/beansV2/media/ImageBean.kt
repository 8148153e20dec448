/*
 * Jackson binds an image's url, width and height, each nullable, and ignores any other JSON keys.
 */
package io.brasarel.sdk.v2.data.api.content.beansV2.media

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ImageBean(
    @JsonProperty("url") val url: String?,
    @JsonProperty("width") val width: Int?,
    @JsonProperty("height") val height: Int?,
)
