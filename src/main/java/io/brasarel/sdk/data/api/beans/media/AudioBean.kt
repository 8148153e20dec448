/*
 * Holds an audio file's details as a mutable Jackson bean. Each property stays null when its key
 * is absent, and status is read from ok, error or processing.
 */
package io.brasarel.sdk.data.api.beans.media

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class AudioBean {
    @JsonProperty("width")
    var width: Int? = null
    @JsonProperty("height")
    var height: Int? = null
    @JsonProperty("url")
    var url: String? = null
    @JsonProperty("rightholder")
    var rightholder: String? = null
    @JsonProperty("thumb")
    var thumb: String? = null
    /** Length in seconds. */
    @JsonProperty("duration")
    var duration: Long? = null
    @JsonProperty("status")
    var status: Status? = null

    enum class Status {
        @JsonProperty("ok")
        Ok,
        @JsonProperty("error")
        Error,
        @JsonProperty("processing")
        Processing
    }
}
