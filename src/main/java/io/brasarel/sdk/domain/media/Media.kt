/*
 * Describes post media: each type has a pixel size, holder and url; video and audio add an
 * optional thumb, and audio adds a duration.
 */
package io.brasarel.sdk.domain.media

data class Image(val width: Int, val height: Int, val holder: String, val url: String)

data class Video(val width: Int, val height: Int, val holder: String, val url: String, val thumb: String?)

data class Audio(
    val width: Int,
    val height: Int,
    val holder: String,
    val url: String,
    val thumb: String?,
    val duration: Long,
)
