package io.brasarel.app.v2.entities.media

/**
 * An image of a post, with its size and the holder of its copyright.
 */
data class Image(
    val id: Long,
    val url: String?,
    val thumb: String?,
    val size: Size,
    val holder: String?,
)

data class Video(val id: Long, val url: String?)

data class Audio(val id: Long, val url: String?)
