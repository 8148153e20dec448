/*
 * Models a gallery page as one of three closed kinds, each with a shared id, title and
 * description; only the image page requires an image, while video and audio pages may lack one.
 */
package io.brasarel.app.v2.entities.posts


/**
 * One page of a gallery post.
 */
sealed class GalleryPage {
    /**
     * Every kind overrides these, so code can read them without checking the kind.
     */
    abstract val id: Long
    abstract val title: String?
    abstract val description: String?

    data class Image(
        override val id: Long,
        override val title: String?,
        override val description: String?,
        val image: io.brasarel.app.v2.entities.media.Image,
    ) : GalleryPage()

    data class Video(
        override val id: Long,
        override val title: String?,
        override val description: String?,
        val image: io.brasarel.app.v2.entities.media.Image?,
        val video: io.brasarel.app.v2.entities.media.Video,
    ) : GalleryPage()

    data class Audio(
        override val id: Long,
        override val title: String?,
        override val description: String?,
        val image: io.brasarel.app.v2.entities.media.Image?,
        val audio: io.brasarel.app.v2.entities.media.Audio,
    ) : GalleryPage()
}
