package io.brasarel.sdk.v2.domain.entities

/**
 * A media file of a post.
 */
sealed class MediaEntity {
    /**
     * Either dimension is null when it is unknown.
     */
    data class Size(val width: Int?, val height: Int?)
    data class Copiright(val holder: String?, val status: String?)
}

data class ImageEntity(
    val id: Long,
    val url: String?,
    val thumb: String?,
    val size: MediaEntity.Size,
    val copyright: MediaEntity.Copiright,
) : MediaEntity()

data class VideoEntity(val id: Long, val url: String?) : MediaEntity()

data class AudioEntity(val id: Long, val url: String?) : MediaEntity()
