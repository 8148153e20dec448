/*
 * Holds an image's details. Every constructor parameter has a null default, so ImageBean() is an
 * empty image and an absent key reads as null; status is read from ok, error or processing.
 */
package io.brasarel.sdk.data.api.beans.media

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ImageBean(
    @JsonProperty("id") val id: Long? = null,
    @JsonProperty("width") val width: Int? = null,
    @JsonProperty("height") val height: Int? = null,
    @JsonProperty("url") val url: String? = null,
    @JsonProperty("rightholder") val rightholder: String? = null,
    @JsonProperty("thumb") val thumb: String? = null,
    @JsonProperty("status") val status: Status? = null,
) {
    enum class Status {
        @JsonProperty("ok")
        Ok,
        @JsonProperty("error")
        Error,
        @JsonProperty("processing")
        Processing
    }
}
