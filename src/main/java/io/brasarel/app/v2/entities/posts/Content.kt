/*
 * Models the kinds of content a post can carry as a closed hierarchy, so a when over Content can
 * cover every kind without an else branch; gallery posts derive their display kind from how many
 * pages they hold.
 */
package io.brasarel.app.v2.entities.posts

import io.brasarel.app.v2.entities.media.Image
import java.util.Date

/**
 * What a post shows.
 */
sealed class Content {
    data class Article(
        val sourse: String?,
        val title: String?,
        val abstract: String?,
        val url: String?,
        val image: Image?,
        val style: Style,
    ) : Content() {
        enum class Style { Default, Small, Big, SmallNoText }
    }

    data class Social(
        val quoteUrl: String?,
        val quotePersonName: String?,
        val quotePersonHandle: String?,
        val quotePersonImage: Image?,
        val quoteSource: String?,
        val quoteText: String?,
        val quoteImage: Image?,
        val quoteCreated: Date?,
    ) : Content()

    data class Gallery(
        val sourse: String?,
        val text: String?,
        val abstract: String?,
        val gallery: List<GalleryPage>,
    ) : Content() {
        enum class Type { Image, Video, Audio, Gallery }

        /**
         * A single page gives its own kind (a video post is a gallery of one video); several pages
         * make a Gallery.
         */
        val type: Type
            get() = when (gallery.singleOrNull()) {
                is GalleryPage.Image -> Type.Image
                is GalleryPage.Video -> Type.Video
                is GalleryPage.Audio -> Type.Audio
                // An empty list also lands here, as singleOrNull gives null for zero pages as well
                // as for two or more; e.g. one video page gives Video, three pages give Gallery.
                null -> Type.Gallery
            }
    }

    data class Text(val sourse: String?, val text: String?, val abstract: String?) : Content()
}
