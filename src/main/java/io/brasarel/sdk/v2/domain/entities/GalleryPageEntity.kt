/*
 * Models one gallery page as an image, video or audio page. The shared id, title and description
 * let a pager treat pages alike, while the media fields need a when on the subclass.
 */
package io.brasarel.sdk.v2.domain.entities

sealed class GalleryPageEntity {
    abstract val id: Long
    abstract val title: String?
    abstract val description: String?

    data class Image(
        override val id: Long,
        override val title: String?,
        override val description: String?,
        val image: ImageEntity,
    ) : GalleryPageEntity()

    /**
     * Unlike an Image page, the image here may be null, so a player may have no preview.
     */
    data class Video(
        override val id: Long,
        override val title: String?,
        override val description: String?,
        val image: ImageEntity?,
        val video: VideoEntity,
    ) : GalleryPageEntity()

    data class Audio(
        override val id: Long,
        override val title: String?,
        override val description: String?,
        val image: ImageEntity?,
        val audio: AudioEntity,
    ) : GalleryPageEntity()
}
