/*
 * Holds video metadata read by Jackson. Every field is nullable and unknown JSON keys are ignored,
 * so a field missing from the payload stays null instead of failing deserialization.
 */
package io.brasarel.sdk.data.api.beans.media

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class VideoBean {
    @JsonProperty("brightcoveId")
    var brightcoveId: String? = null
    @JsonProperty("height")
    var height: Int? = null
    @JsonProperty("originalThumb")
    var originalThumb: String? = null
    @JsonProperty("rightholder")
    var rightholder: String? = null
    @JsonProperty("status")
    var status: Status? = null
    @JsonProperty("thumb")
    var thumb: String? = null
    @JsonProperty("url")
    var url: String? = null
    @JsonProperty("width")
    var width: Int? = null

    /**
     * Status is read from a lowercase string, and isProcessing checks it for Processing on video
     * posts.
     */
    enum class Status {
        @JsonProperty("ok")
        Ok,
        @JsonProperty("error")
        Error,
        @JsonProperty("processing")
        Processing
    }
}
