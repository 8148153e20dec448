/*
 * Holds the JSON shapes of post media. Image, video and audio each carry a holder, a url, and a
 * width and height that default to 16 by 9 when a caller omits them. Video and audio add an
 * optional thumbnail.
 */
package io.brasarel.sdk.data.db.tables

import com.fasterxml.jackson.annotation.JsonProperty

class PostTableMedia {

    data class Image(
        @JsonProperty("holder") val holder: String,
        @JsonProperty("width") val width: Int = 16,
        @JsonProperty("height") val height: Int = 9,
        @JsonProperty("url") val url: String
    )

    data class Video(
        @JsonProperty("holder") val holder: String,
        @JsonProperty("width") val width: Int = 16,
        @JsonProperty("height") val height: Int = 9,
        @JsonProperty("url") val url: String,
        @JsonProperty("thumb") val thumb: String?,
        @JsonProperty("brightcoveId") val brightcoveId: String?
    )

    /**
     * Duration is a required Long, while thumb may be null.
     */
    data class Audio(
        @JsonProperty("holder") val holder: String,
        @JsonProperty("width") val width: Int = 16,
        @JsonProperty("height") val height: Int = 9,
        @JsonProperty("url") val url: String,
        @JsonProperty("thumb") val thumb: String?,
        @JsonProperty("duration") val duration: Long
    )

    /**
     * Every field here may be null, and there is no holder or size.
     */
    data class Pdf(
        @JsonProperty("url") val url: String?,
        @JsonProperty("name") val name: String?,
        @JsonProperty("link") val link: String?
    )

}
